/*
 * Runs one of two deferred book actions, picked by the constructor used. The adapter form sends a
 * request that adds the book to or removes it from favorites. The audio-helper form hands a
 * position and value to the helper's callback. All fields are final, so the task acts on the book
 * and position captured when it was built, even if the list changes before it runs.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj;
import air.ltm.Ireadarabic.entities.models.books.Book;
import air.ltm.Ireadarabic.entities.models.books.FavoriteBooksListResp;
import air.ltm.Ireadarabic.utilities.AudioPlayerHelper;


import app.listeners.ItemCallback;

import app.network.ApiRequest;

import java.io.Serializable;
import java.util.HashMap;
import air.ltm.Ireadarabic.MyApplication;

public final class BookActionTask implements Runnable {

    /**
     * 0 selects the favorites request and 1 the audio callback; only the constructors set it.
     */
    public final int type;
    public final Object target;
    public final Object payload;
    public final int position;

    public BookActionTask(BooksAdapter target, Book payload, int position) {
        this.type = 0;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    public BookActionTask(AudioPlayerHelper target, int position, Serializable payload) {
        this.type = 1;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object bookData = payload;
        int position = this.position;
        Object target = this.target;
        // Any type but 0 takes the callback branch, which casts target to AudioPlayerHelper; only
        // the second constructor sets a type other than 0.
        switch (type) {
            case 0: {
                // Adds the book to or removes it from the user's favorites
                BookListFragment fragment = ((BooksAdapter) target).fragment;
                // Book is assigned to a BookItemObj variable, so getBook_id is called through that
                // type.
                BookItemObj book = (Book) bookData;
                HashMap map = new HashMap<>();
                map.put("book_id", book.getBook_id());
                // The saved language goes to buildApiUrl together with an empty parameter map.
                String language = fragment.mContext.appPreferences.getString("language");
                // Only book_id goes in the body, with the student token attached. Success goes to
                // VideoWatchedCallback with this position and book. Errors go to
                // BookTaskCallback with 10.
                ApiRequest request = new ApiRequest(1,
                        BookListFragment.buildApiUrl("FavoriteBooks", "addRemoveBooksFavorites", new HashMap<>(), language),
                        FavoriteBooksListResp.class, map, fragment.mContext.getStudentToken(),
                        new VideoWatchedCallback(fragment, position, book), new BookTaskCallback(fragment, 10));
                // Retry settings are applied before the request is queued under the tag "t".
                request.applyRetryPolicy();
                MyApplication.getInstance().addToRequestQueue(request, "t");
                break;
            }
            default:
                ((ItemCallback) ((AudioPlayerHelper) target).callback).onResult(position, (Serializable) bookData);
                break;
        }
    }
}

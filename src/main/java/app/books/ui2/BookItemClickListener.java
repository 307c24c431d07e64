/*
 * Routes clicks on one book row to an action picked by the type given at construction. Types 0 to
 * 2 delegate to the adapter's handleItemClick with 1 to 3. Type 3 reads the book's details from
 * the clicked view's tags and posts a task that opens it. Any other type posts a BookActionTask
 * that toggles the book in favorites. Posted tasks run after onClick returns, using the book found
 * at the holder's current position.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.entities.models.books.Book;

import android.text.TextUtils;
import android.view.View;

public final class BookItemClickListener implements View.OnClickListener {

    public final int type;
    public final BooksAdapter adapter;
    public final BookViewHolder holder;

    public BookItemClickListener(BooksAdapter adapter, BookViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                adapter.handleItemClick(holder, v, 1);
                break;
            case 1:
                adapter.handleItemClick(holder, v, 2);
                break;
            case 2:
                adapter.handleItemClick(holder, v, 3);
                break;
            case 3: {
                BooksAdapter ad = adapter;
                BookViewHolder h = holder;
                // -1 means the holder is not bound to an adapter position; the size check also
                // skips a position left past the end of a shrunk list, such as position 5 in a
                // 3-item list.
                int pos = h.getBindingAdapterPosition();
                if (pos != -1 && pos < ad.books.size()) {
                    Book b = (Book) ad.books.get(pos);
                    if (b != null) {
                        boolean isArticle = b.getIs_article();
                        String articleAudio = b.getArticle_audio();
                        // Book details are carried as tags on the clicked view
                        Object imageUrlObj = v.getTag(R.id.cover_url_tag);
                        // A missing or non-Boolean tag under cover_url_tag counts as false.
                        boolean isLandingObj =
                                imageUrlObj instanceof Boolean
                                        ? (boolean) imageUrlObj
                                        : false;
                        String bookUrl = (String) v.getTag(R.id.read_url_key);
                        String bookName = (String) v.getTag(R.id.title_key);
                        String bookImageUrl = (String) v.getTag(R.id.book_id_key);
                        Boolean isFavoriteObj = (Boolean) v.getTag(R.id.favorite);
                        // A missing favorite tag reads as not favorite.
                        boolean isFavorite = isFavoriteObj != null && isFavoriteObj;
                        // Nothing is opened when the read_url_key tag is null or empty.
                        if (!TextUtils.isEmpty(bookUrl)) {
                            v.post(new BookOpenTask(ad, b, pos, bookName, bookUrl, isFavorite, bookImageUrl, isLandingObj, isArticle, articleAudio));
                        }
                    }
                }
                break;
            }
            default: {
                BooksAdapter ad = adapter;
                BookViewHolder h = holder;
                int pos = h.getBindingAdapterPosition();
                if (pos != -1 && pos < ad.books.size()) {
                    Book b = (Book) ad.books.get(pos);
                    if (b != null) {
                        v.post(new BookActionTask(ad, b, pos));
                    }
                }
                break;
            }
        }
    }
}

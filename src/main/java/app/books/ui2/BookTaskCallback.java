/*
 * One callback class serves the book list fragment in four roles: Realm transaction, Volley
 * success listener, Volley error listener and activity-result callback, with the int kind choosing
 * the branch in each. A result code 1122 carrying a book_id stores that id in the fragment's
 * defaultString and runs a kind 9 transaction. That transaction reloads the student and sends a
 * GET for that book's progress, whose kind 11 response writes progress into the adapter and the
 * fragment's current book and then posts a BookEvent. Other kinds launch the viewer from
 * bookOptions, load books, or fill the fragment's books list from the different list responses and
 * refresh it. The fragment's fields (studentInfo, defaultString, books, adapter, book, isLoading)
 * are the state all branches share.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.entities.firebaseModels.Progress;
import air.ltm.Ireadarabic.entities.models.ai.ShowAssignmentsPopupResp;
import air.ltm.Ireadarabic.entities.models.books.Book;
import air.ltm.Ireadarabic.entities.models.books.BookListDraletro;
import air.ltm.Ireadarabic.entities.models.books.BooksLandingList;
import air.ltm.Ireadarabic.entities.models.books.BooksLandingListResp;
import air.ltm.Ireadarabic.entities.models.books.DataResponse;
import air.ltm.Ireadarabic.entities.models.books.FavoriteBooksListResp;
import air.ltm.Ireadarabic.entities.models.books.SingleBookProgress;
import air.ltm.Ireadarabic.entities.models.general.AppResponse;
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB;
import air.ltm.Ireadarabic.utilities.ActivityResultCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;

import app.adapters.MultiCallback;
import logging.DebugLog;
import app.network.ApiRequest;
import app.tutorial.MultiHandler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import io.realm.Realm;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import air.ltm.Ireadarabic.MyApplication;

public final class BookTaskCallback
        implements Realm.Transaction, Response.ErrorListener, ActivityResultCallback, Response.Listener {
    /**
     * The same number means different things in each method: 9 sends a progress request in execute
     * but falls to the default branch in onResponse and onErrorResponse.
     */
    public final int kind;
    public final BookListFragment owner;

    public BookTaskCallback(BookListFragment bookListFragment, int kind) {
        this.kind = kind;
        this.owner = bookListFragment;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        BookListFragment bookListFragment = this.owner;
        switch (this.kind) {
            // Kinds 0, 8 and 13 all launch the viewer from fragment.bookOptions and differ only in
            // the last argument, which is "1" for kind 8 and "0" for the others.
            case 0:
                bookListFragment.studentInfo = realm.where(IRAStudentInfoDB.class).findFirst();
                bookListFragment.launchBookViewer(bookListFragment.bookOptions.getBook(), bookListFragment.bookOptions.getTitle(), bookListFragment.bookOptions.getUrl(), bookListFragment.bookOptions.isLandscape(), bookListFragment.bookOptions.getShowRecording(), bookListFragment.bookOptions.getBook_id(), bookListFragment.bookOptions.isQuiz(), bookListFragment.bookOptions.isArticle(), bookListFragment.bookOptions.getArticle_audio(), "0");
                return;
            case 8:
                bookListFragment.studentInfo = realm.where(IRAStudentInfoDB.class).findFirst();
                bookListFragment.launchBookViewer(bookListFragment.bookOptions.getBook(), bookListFragment.bookOptions.getTitle(), bookListFragment.bookOptions.getUrl(), bookListFragment.bookOptions.isLandscape(), bookListFragment.bookOptions.getShowRecording(), bookListFragment.bookOptions.getBook_id(), bookListFragment.bookOptions.isQuiz(), bookListFragment.bookOptions.isArticle(), bookListFragment.bookOptions.getArticle_audio(), "1");
                return;
            case 13:
                bookListFragment.studentInfo = realm.where(IRAStudentInfoDB.class).findFirst();
                bookListFragment.launchBookViewer(bookListFragment.bookOptions.getBook(), bookListFragment.bookOptions.getTitle(), bookListFragment.bookOptions.getUrl(), bookListFragment.bookOptions.isLandscape(), bookListFragment.bookOptions.getShowRecording(), bookListFragment.bookOptions.getBook_id(), bookListFragment.bookOptions.isQuiz(), bookListFragment.bookOptions.isArticle(), bookListFragment.bookOptions.getArticle_audio(), "0");
                return;
            case 9:
                bookListFragment.studentInfo = realm.where(IRAStudentInfoDB.class).findFirst();
                // The kind 9 path relies on defaultString having been set first, as
                // onActivityResult does; when it is null, no request is sent.
                String bookId = bookListFragment.defaultString;
                if (bookId != null) {
                    DebugLog.log();
                    HashMap hashMap = new HashMap();
                    // getStudent_id is called on studentInfo directly, so this path expects a
                    // stored student record.
                    hashMap.put("student_id", bookListFragment.studentInfo.getStudent_id());
                    hashMap.put("book_id", bookId);
                    hashMap.put("is_open_library", bookListFragment.openLibraryFlag);
                    // enrichment_level_id is added only when the list was opened from enrichment;
                    // the other three keys are always sent.
                    if (bookListFragment.isFromEnrichment) {
                        hashMap.put("enrichment_level_id", bookListFragment.enrichmentLevel);
                    }
                    // The same map feeds both the query built by buildApiUrl and the request's
                    // parameters. Success goes to a new kind 11 callback, which keys the progress
                    // by defaultString, and errors go to MultiCallback(9).
                    ApiRequest apiRequest = new ApiRequest(Request.Method.GET, BookListFragment.buildApiUrl("ProgressBookStudent", "getProgressBookStudent", hashMap, bookListFragment.mContext.appPreferences.getString("language")), SingleBookProgress.class, hashMap, bookListFragment.mContext.getStudentToken(), new BookTaskCallback(bookListFragment, 11), new MultiCallback(9));
                    apiRequest.applyRetryPolicy();
                    // The retry policy is applied before the request is queued under the tag "t".
                    MyApplication.getInstance().addToRequestQueue(apiRequest, "t");
                    return;
                }
                return;
            default:
                // Any other kind only reloads the student and calls loadBooks.
                bookListFragment.studentInfo = realm.where(IRAStudentInfoDB.class).findFirst();
                bookListFragment.loadBooks();
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        BookListFragment bookListFragment = this.owner;
        if (activityResult.getResultCode() == 1122) {
            DebugLog.log();
            Intent intent = activityResult.getData();
            if (intent == null || !intent.hasExtra("book_id")) {
                return;
            }
            bookListFragment.defaultString = intent.getExtras().getString("book_id");
            // try-with-resources closes the default Realm after executeTransaction has run the
            // kind 9 branch on it.
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(new BookTaskCallback(bookListFragment, 9));
            }
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        BookListFragment bookListFragment = this.owner;
        switch (this.kind) {
            case 2:
                bookListFragment.showEmptyState();
                bookListFragment.isLoading = false;
                MultiHandler.resumeAll();
                return;
            case 7:
                bookListFragment.showEmptyState();
                volleyError.printStackTrace();
                return;
            case 10:
                bookListFragment.onErrorResponse(volleyError);
                volleyError.printStackTrace();
                return;
            default:
                bookListFragment.showEmptyState();
                volleyError.printStackTrace();
                return;
        }
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        BookListFragment bookListFragment = this.owner;
        switch (this.kind) {
            // A show_popup of 1 opens the options bottom sheet instead of the viewer; any other
            // value runs a kind 13 transaction, which launches the viewer with "0". A null
            // anywhere in getData().getShow_popup() is caught and only logged.
            case 12:
                bookListFragment.showContent();
                AppResponse popupResponse = (AppResponse) obj;
                try {
                    if (((ShowAssignmentsPopupResp) popupResponse).getData().getShow_popup().intValue() == 1) {
                        OptionsFragment bottomSheetFragment = new OptionsFragment();
                        bottomSheetFragment.setArguments(new Bundle());
                        bottomSheetFragment.show(bookListFragment.mContext.getSupportFragmentManager(), "AssignmentRecordBottomSheetFragment");
                        return;
                    }
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(new BookTaskCallback(bookListFragment, 13));
                    }
                    return;
                } catch (NullPointerException e) {
                    DebugLog.logError();
                    return;
                }
            // The list comes from a BookListDraletro response; on a NullPointerException the
            // earlier books list and view are left as they were.
            case 4:
                AppResponse draletroResponse = (AppResponse) obj;
                try {
                    bookListFragment.books = (ArrayList) ((BookListDraletro) draletroResponse).getBookList();
                    bookListFragment.disableRefresh();
                    bookListFragment.updateBookList();
                    return;
                } catch (NullPointerException e) {
                    DebugLog.logError();
                    return;
                }
            case 5:
                try {
                    BooksLandingList data = ((BooksLandingListResp) ((AppResponse) obj)).getData();
                    // requireNonNull sends a missing data block to the catch, which only logs, so
                    // the empty state is not shown on this path.
                    Objects.requireNonNull(data);
                    bookListFragment.books = (ArrayList) data.getBooksList();
                    bookListFragment.disableRefresh();
                    bookListFragment.updateBookList();
                    return;
                } catch (NullPointerException e) {
                    DebugLog.logError();
                    return;
                }
            case 6:
                try {
                    AppResponse favoritesResponse = (AppResponse) obj;
                    // A response of another type, or one with null data, shows the empty state
                    // instead of a list.
                    if (favoritesResponse instanceof FavoriteBooksListResp) {
                        FavoriteBooksListResp favoriteBooksListResp = (FavoriteBooksListResp) favoritesResponse;
                        if (favoriteBooksListResp.getData() != null) {
                            bookListFragment.books = (ArrayList) favoriteBooksListResp.getData().getBooksList();
                            bookListFragment.disableRefresh();
                            bookListFragment.updateBookList();
                            return;
                        }
                    }
                    bookListFragment.showEmptyState();
                    return;
                } catch (NullPointerException e) {
                    bookListFragment.showEmptyState();
                    DebugLog.logError();
                    return;
                }
            case 11:
                DebugLog.log();
                try {
                    // The map has one entry, from defaultString to the returned progress, and it
                    // replaces the adapter's whole progressByBookId map before the adapter
                    // redraws.
                    HashMap hashMap = new HashMap();
                    hashMap.put(bookListFragment.defaultString, ((SingleBookProgress) obj).getBookProgress());
                    BooksAdapter bookListAdapter = bookListFragment.adapter;
                    hashMap.toString();
                    DebugLog.log();
                    bookListAdapter.progressByBookId = hashMap;
                    bookListFragment.adapter.notifyDataSetChanged();
                    Book book = bookListFragment.book;
                    // The lookups use the current book's own id, so they only find the entry when
                    // that id equals defaultString. Otherwise the NullPointerException catch ends
                    // the method before the book is updated or the event is posted, though the
                    // adapter has already been refreshed.
                    book.setRead(((Progress) hashMap.get(book.getBook_id())).getRead());
                    book.setListen(((Progress) hashMap.get(book.getBook_id())).getListen());
                    book.setQuiz(((Progress) hashMap.get(book.getBook_id())).getQuiz());
                    // progress_status is overwritten only when is_student_take_progress is
                    // non-empty; null or "" keeps the old status.
                    if (!TextUtils.isEmpty(((SingleBookProgress) obj).getBookProgress().getIs_student_take_progress())) {
                        book.setProgress_status(((SingleBookProgress) obj).getBookProgress().getIs_student_take_progress());
                    }
                    // The updated book goes out on the default EventBus together with the
                    // fragment's bookType.
                    BookEvent bookEvent = new BookEvent(bookListFragment.bookType, book);
                    EventBus.getDefault().post(bookEvent);
                    return;
                } catch (NullPointerException e) {
                    DebugLog.logError();
                    return;
                } catch (Exception e) {
                    DebugLog.logError();
                    return;
                }
            default:
                try {
                    bookListFragment.showContent();
                    AppResponse bookResponse = (AppResponse) obj;
                    // The list is taken only when the response is a DataResponse with a non-null
                    // book list; every other case shows the empty state.
                    if (bookResponse instanceof DataResponse) {
                        DataResponse dataResponse = (DataResponse) bookResponse;
                        if (dataResponse.getBookList() != null) {
                            bookListFragment.books = (ArrayList) dataResponse.getBookList().getBookList();
                            bookListFragment.disableRefresh();
                            bookListFragment.updateBookList();
                            return;
                        }
                    }
                    bookListFragment.showEmptyState();
                    return;
                } catch (NullPointerException e) {
                    bookListFragment.showEmptyState();
                    DebugLog.logError();
                    return;
                }
        }
    }
}

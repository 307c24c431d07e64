/*
 * Holds everything needed to open one book and, when run as a Realm transaction, loads the first
 * stored student record into the owning fragment and then asks that fragment to launch the book
 * viewer with the held values. The lookup runs inside execute, so the fragment's studentInfo is
 * set before launchBookViewer reads it.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.entities.models.books.Book;
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB;

import io.realm.Realm;

public final class BookOpenTransaction implements Realm.Transaction {
    public final Book book;
    public final String bookId;
    public final String articleAudio;
    public final boolean article;
    public final boolean landscape;
    public final boolean quiz;
    public final boolean showRecording;
    public final String title;
    public final String url;
    public final BookListFragment owner;

    public BookOpenTransaction(BookListFragment owner, Book book, String title, String url,
                               boolean landscape, boolean showRecording, String bookId,
                               boolean quiz, boolean article, String aaudio) {
        this.owner = owner;
        this.book = book;
        this.title = title;
        this.url = url;
        this.landscape = landscape;
        this.showRecording = showRecording;
        this.bookId = bookId;
        this.quiz = quiz;
        this.article = article;
        this.articleAudio = aaudio;
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        BookListFragment fragment = this.owner;
        // findFirst gives null when no student row is stored, and that null is assigned as is.
        fragment.studentInfo = (IRAStudentInfoDB) realm.where(IRAStudentInfoDB.class).findFirst();
        // The last argument is always "0" here; BookTaskCallback passes "1" only for its kind 8
        // path.
        fragment.launchBookViewer(
                this.book, this.title, this.url, this.landscape,
                this.showRecording, this.bookId, this.quiz, this.article, this.articleAudio, "0"
        );
    }
}

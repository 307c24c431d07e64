/*
 * Captures a book, its list position and the display values taken for it, and when run passes them
 * all to the adapter fragment's openBook method. It does no download work itself; it lets the open
 * call be posted and run later with values fixed at construction.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.entities.models.books.Book;

public final class BookDownloadTask implements Runnable {

    public final BooksAdapter adapter;
    public final Book book;
    public final int position;
    public final String title;
    public final String author;
    public final boolean isArticle;
    public final boolean hasAudio;
    public final String link;
    public final boolean isFavorite;
    public final boolean isDownloaded;
    public final String language;

    public BookDownloadTask(BooksAdapter adapter, Book book, int position, String title, String author, boolean isArticle, boolean hasAudio, String link, boolean isFavorite, boolean isDownloaded,
            String language) {
        this.adapter = adapter;
        this.book = book;
        this.position = position;
        this.title = title;
        this.author = author;
        this.isArticle = isArticle;
        this.hasAudio = hasAudio;
        this.link = link;
        this.isFavorite = isFavorite;
        this.isDownloaded = isDownloaded;
        this.language = language;
    }

    @Override
    public final void run() {
        BooksAdapter adapter = this.adapter;
        String string = language;
        // Arguments go in the order the constructor received them, so callers must supply them in
        // openBook's parameter order.
        adapter.fragment.openBook(book, position, title, author, isArticle, hasAudio, link, isFavorite, isDownloaded, string);
    }
}

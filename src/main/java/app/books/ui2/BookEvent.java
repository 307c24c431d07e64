/*
 * Immutable pair of an event type string and the Book it concerns; toString prints fixed
 * placeholder fields beside them.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.entities.models.books.Book;

public final class BookEvent {
    public final String type;

    public final Book book;

    public BookEvent(String type, Book book) {
        this.type = type;
        this.book = book;
    }


    @Override
    public final String toString() {
        return "BookEventbus{flag=0, aclass=null, srcClass=null, type='" + type + "', book=" + book + "}";
    }
}

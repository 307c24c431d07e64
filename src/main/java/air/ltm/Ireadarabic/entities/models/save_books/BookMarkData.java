/*
 * Holder for the JSON "books_mark" array; the list is fixed at construction or set by Gson through
 * reflection.
 */
package air.ltm.Ireadarabic.entities.models.save_books;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class BookMarkData {

    @SerializedName("books_mark")
    private final ArrayList<BookMark> books_markList;

    public BookMarkData(ArrayList<BookMark> books_markList) {
        this.books_markList = books_markList;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public final ArrayList<BookMark> getBooks_markList() {
        return books_markList;
    }
}

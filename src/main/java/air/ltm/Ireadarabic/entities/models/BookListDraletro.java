/*
 * Same book-list reply as BookList, but the list is read from the "data" key; only the inherited
 * envelope fields pass through the parcel.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookListDraletro extends AppResponse {
    @SerializedName("data")
    private ArrayList<Book> bookList;

    public BookListDraletro(Parcel in) {
        super(in);
    }

    public ArrayList<Book> getBookList() {
        return bookList;
    }
}

/*
 * Reads an array of Book from the top-level "data" key into an ArrayList. getBookList returns that
 * list itself, or null when "data" is absent.
 */
package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookListDraletro extends AppResponse implements Parcelable {

    public BookListDraletro(Parcel in) {
        super(in);
    }

    @SerializedName("data")
    private ArrayList<Book> bookList;

    public ArrayList<Book> getBookList() {
        return bookList;
    }
}

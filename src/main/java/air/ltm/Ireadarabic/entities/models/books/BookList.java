package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reads the list from "book_list". BookListDraletro reads the same Book type from "data" instead.
 */
public class BookList extends AppResponse implements Parcelable {

    public BookList(Parcel in) {
        super(in);
    }

    @SerializedName("book_list")
    private ArrayList<Book> bookList;

    public ArrayList<Book> getBookList() {
        return bookList;
    }
}

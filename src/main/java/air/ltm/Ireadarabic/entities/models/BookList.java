/*
 * Reply envelope whose payload is a list of books under the "book_list" key; Gson fills the list,
 * and the list is not parceled.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookList extends AppResponse {
    @SerializedName("book_list")
    private ArrayList<Book> bookList;

    public BookList(Parcel in) {
        super(in);
    }

    public ArrayList<Book> getBookList() {
        return bookList;
    }
}

/*
 * Reply envelope whose "data" key holds a nested BookList, so the books sit one level deeper,
 * under data.book_list; only the envelope fields are parceled.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class DataResponse extends AppResponse {

    @SerializedName("data")
    private BookList bookList;

    public DataResponse(Parcel in) {
        super(in);
    }

    public BookList getBookList() {
        return bookList;
    }
}

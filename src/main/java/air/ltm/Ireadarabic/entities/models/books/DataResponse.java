/*
 * Nests a whole BookList object under "data", so the books sit at data.book_list in the JSON.
 * getBookList returns that inner object, or null when "data" is missing.
 */
package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataResponse extends AppResponse implements Parcelable {

    public DataResponse(Parcel in) {
        super(in);
    }

    @SerializedName("data")
    private BookList bookList;

    public BookList getBookList() {
        return bookList;
    }
}

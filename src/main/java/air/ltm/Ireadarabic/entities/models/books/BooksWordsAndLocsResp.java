/*
 * Response holding one BooksWordsAndLocs parsed from "data"; getData returns it as stored, or null
 * when the key is absent.
 */
package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class BooksWordsAndLocsResp extends AppResponse {
    public BooksWordsAndLocsResp(Parcel in) {
        super(in);
    }

    @SerializedName("data")
    private BooksWordsAndLocs data;

    public final BooksWordsAndLocs getData() {
        return data;
    }

}

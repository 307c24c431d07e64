/*
 * AppResponse whose JSON "data" object becomes a BookMarkData; unlike its siblings this class is
 * not final.
 */
package air.ltm.Ireadarabic.entities.models.save_books;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class SavedBooksResponse extends AppResponse {

    @SerializedName("data")
    private BookMarkData data;

    /**
     * Only AppResponse reads from the Parcel, so data stays null here.
     */
    public SavedBooksResponse(Parcel in) {
        super(in);
    }

    public final BookMarkData getData() {
        return data;
    }
}

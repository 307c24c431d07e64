/*
 * Extends AppResponse with one Progress object that Gson reads from the JSON "data" key.
 */
package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.firebaseModels.Progress;
import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class SingleBookProgress extends AppResponse {

    @SerializedName("data")
    private Progress bookProgress;

    /**
     * Only the parent reads the parcel, so bookProgress stays null on this path.
     */
    public SingleBookProgress(Parcel in) {
        super(in);
    }

    public Progress getBookProgress() {
        return bookProgress;
    }
}

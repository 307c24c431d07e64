/*
 * Maps a response whose "data" object is a single Progress record, which getBookProgress returns
 * unchanged. The Parcel goes straight to AppResponse.
 */
package air.ltm.Ireadarabic.entities.models;

import air.ltm.Ireadarabic.entities.firebaseModels.Progress;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class SingleBookProgress extends AppResponse {
    @SerializedName("data")
    private Progress bookProgress;

    public SingleBookProgress(Parcel source) {
        super(source);
    }

    public Progress getBookProgress() {
        return bookProgress;
    }
}

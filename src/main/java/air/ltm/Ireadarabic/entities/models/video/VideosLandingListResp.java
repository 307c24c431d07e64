/*
 * Response whose "data" JSON object Gson maps to a single VideosLandingList, alongside what
 * AppResponse holds; getData returns null if the key was absent.
 */
package air.ltm.Ireadarabic.entities.models.video;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class VideosLandingListResp extends AppResponse {

    @SerializedName("data")
    private VideosLandingList data;

    public VideosLandingListResp(Parcel in) {
        super(in);
    }

    public final VideosLandingList getData() {
        return data;
    }
}

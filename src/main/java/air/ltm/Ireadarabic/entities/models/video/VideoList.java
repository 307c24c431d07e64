/*
 * Response wrapper whose "data" JSON array Gson maps to a list of VideoItem, on top of the shared
 * fields AppResponse handles.
 */
package air.ltm.Ireadarabic.entities.models.video;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoList extends AppResponse implements Parcelable {

    @SerializedName("data")
    private ArrayList<VideoItem> videoList;

    public VideoList(Parcel in) {
        super(in);
    }
    /**
     * Null when the parsed JSON had no "data" key.
     */
    public ArrayList<VideoItem> getVideoList() {
        return videoList;
    }
}

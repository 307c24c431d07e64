/*
 * Wraps a server reply whose "data" array Gson maps into a list of VideoItem, and passes the
 * Parcel to the AppResponse constructor.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoList extends AppResponse {
    @SerializedName("data")
    private ArrayList<VideoItem> videoList;

    public VideoList(Parcel in) {
        super(in);
    }

    public ArrayList<VideoItem> getVideoList() {
        return videoList;
    }
}

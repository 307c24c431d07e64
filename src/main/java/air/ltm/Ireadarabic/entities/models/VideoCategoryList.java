/*
 * Wraps a server reply whose "data" array Gson maps into a list of VideoCategory, and passes the
 * Parcel on to AppResponse.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoCategoryList extends AppResponse {
    @SerializedName("data")
    private ArrayList<VideoCategory> videoCategoryList;

    public VideoCategoryList(Parcel in) {
        super(in);
    }

    public ArrayList<VideoCategory> getVideoCategoryList() {
        return videoCategoryList;
    }
}

/*
 * Wraps a response whose "data" JSON array Gson turns into a list of VideoCategory, while
 * AppResponse handles the rest of the response.
 */
package air.ltm.Ireadarabic.entities.models.video;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoCategoryList extends AppResponse implements Parcelable {

    @SerializedName("data")
    private ArrayList<VideoCategory> videoCategoryList;

    public VideoCategoryList(Parcel in) {
        super(in);

    }

    /**
     * Null when the JSON carried no "data" key, since only Gson sets this field.
     */
    public ArrayList<VideoCategory> getVideoCategoryList() {
        return videoCategoryList;
    }
}

/*
 * Maps a response whose "data" array becomes a list of RecordingItem, extending AppResponse and
 * passing its Parcel constructor straight to the superclass.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecordingList extends AppResponse {

    @SerializedName("data")
    private ArrayList<RecordingItem> recordingList;

    public RecordingList(Parcel in) {
        super(in);
    }

    public ArrayList<RecordingItem> getRecordingList() {
        return recordingList;
    }
}

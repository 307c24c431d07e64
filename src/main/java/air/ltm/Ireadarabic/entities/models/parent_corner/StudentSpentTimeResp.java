/*
 * Response that maps the JSON "data" array into a list of TaskWithTime entries.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class StudentSpentTimeResp extends AppResponse {

    @SerializedName("data")
    private ArrayList<TaskWithTime> taskWithTimeList;

    public StudentSpentTimeResp(Parcel in) {
        super(in);
    }

    /**
     * Returns the list object itself, so changes made by a caller alter this response; after the
     * Parcel constructor it is null.
     */
    public ArrayList<TaskWithTime> getTaskWithTimeList() {
        return taskWithTimeList;
    }
}

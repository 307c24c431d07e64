/*
 * Wraps an AppResponse whose JSON "data" object Gson maps into a StudentDraletroStatisticsData.
 */
package air.ltm.Ireadarabic.entities.models.mixpanel;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class StudentDraletroStatisticsResp extends AppResponse {

    @SerializedName("data")
    private StudentDraletroStatisticsData data;

    /**
     * Only the superclass reads the parcel, so data stays null when built this way.
     */
    public StudentDraletroStatisticsResp(Parcel in) {
        super(in);
    }

    public StudentDraletroStatisticsData getData() {
        return data;
    }

}

/*
 * AppResponse whose JSON "data" object is parsed into a StudentList, stored in the resp field.
 */
package air.ltm.Ireadarabic.entities.models.reports.leaderboard;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class StudentListResp extends AppResponse {

    @SerializedName("data")
    private StudentList resp;

    /**
     * Reads only AppResponse's part of the Parcel; resp remains null here.
     */
    public StudentListResp(Parcel in) {
        super(in);
    }

    public final StudentList getResp() {
        return resp;
    }

}

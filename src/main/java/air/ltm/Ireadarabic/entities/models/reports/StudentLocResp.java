/*
 * AppResponse whose JSON "data" object maps to a StudentLOC, read back through getStudentLoc.
 */
package air.ltm.Ireadarabic.entities.models.reports;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class StudentLocResp extends AppResponse {

    @SerializedName("data")
    private StudentLOC studentLoc;

    /**
     * Passes the Parcel only to AppResponse, so studentLoc remains null here.
     */
    public StudentLocResp(Parcel in) {
        super(in);
    }

    public final StudentLOC getStudentLoc() {
        return studentLoc;
    }
}

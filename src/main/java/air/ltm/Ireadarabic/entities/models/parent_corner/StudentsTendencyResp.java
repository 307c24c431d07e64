/*
 * Response that maps the JSON "data" object into a StudentsTendency.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class StudentsTendencyResp extends AppResponse {

    @SerializedName("data")
    private StudentsTendency studentsTendency;

    /**
     * Only the superclass is rebuilt from the parcel; studentsTendency stays null.
     */
    public StudentsTendencyResp(Parcel in) {
        super(in);
    }

    public StudentsTendency getStudentsTendency() {
        return studentsTendency;
    }
}

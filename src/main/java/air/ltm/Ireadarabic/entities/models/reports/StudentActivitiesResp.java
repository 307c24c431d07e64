/*
 * AppResponse holding the StudentActivities object from the JSON key "data" plus a top-level
 * "domain" string beside it. Both are filled only by Gson.
 */
package air.ltm.Ireadarabic.entities.models.reports;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class StudentActivitiesResp extends AppResponse {

    @SerializedName("data")
    private StudentActivities resp;

    @SerializedName("domain")
    private String domain;

    /**
     * Neither resp nor domain is read from the Parcel; both stay null on this path.
     */
    public StudentActivitiesResp(Parcel in) {
        super(in);
    }

    public final String getDomain() {
        return domain;
    }

    public final StudentActivities getResp() {
        return resp;
    }
}

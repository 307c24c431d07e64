/*
 * Response that pairs a domain string with a "data" object that Gson maps to StLocResp, both
 * returned unchanged.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class StudentLocResp extends AppResponse {

    @SerializedName("domain")
    private String domain;

    @SerializedName("data")
    private StLocResp resp;

    /**
     * Only the superclass reads from the parcel; domain and resp are left null.
     */
    public StudentLocResp(Parcel in) {
        super(in);
    }

    public String getDomain() {
        return domain;
    }

    public StLocResp getResp() {
        return resp;
    }

}

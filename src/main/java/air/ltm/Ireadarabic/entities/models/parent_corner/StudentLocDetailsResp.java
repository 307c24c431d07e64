/*
 * Response that holds a domain string and a "data" object that Gson maps to StLocDetailsResp, each
 * exposed by a plain getter.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class StudentLocDetailsResp extends AppResponse {

    @SerializedName("domain")
    private String domain;

    @SerializedName("data")
    private StLocDetailsResp resp;

    /**
     * The parcel restores superclass state only; domain and resp remain null.
     */
    public StudentLocDetailsResp(Parcel in) {
        super(in);
    }

    public String getDomain() {
        return domain;
    }

    public StLocDetailsResp getResp() {
        return resp;
    }
}

/*
 * Response that holds a domain string and a "data" object that Gson maps to StudentLocLevels, each
 * returned as stored.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class StudentLocLevelsResp extends AppResponse {

    @SerializedName("domain")
    private String domain;

    @SerializedName("data")
    private StudentLocLevels resp;

    /**
     * Building from a parcel fills only AppResponse fields, so domain and resp stay null.
     */
    public StudentLocLevelsResp(Parcel in) {
        super(in);
    }

    public String getDomain() {
        return domain;
    }

    public StudentLocLevels getResp() {
        return resp;
    }
}

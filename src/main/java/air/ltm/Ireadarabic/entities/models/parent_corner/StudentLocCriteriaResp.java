/*
 * Response that pairs a domain string with a "data" object mapped to CriteriaData; Gson sets both
 * and the getters return them unchanged.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class StudentLocCriteriaResp extends AppResponse{

    @SerializedName("domain")
    private String domain;

    @SerializedName("data")
    private CriteriaData resp;

    /**
     * Only AppResponse reads the parcel, so domain and resp stay null.
     */
    public StudentLocCriteriaResp(Parcel in) {
        super(in);
    }

    public String getDomain() {
        return domain;
    }

    public CriteriaData getResp() {
        return resp;
    }
}

/*
 * Response that maps the JSON "data" object into a CertificateList, which getResp returns.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class CertificateListResp extends AppResponse {

    @SerializedName("data")
    private CertificateList resp;

    /**
     * Parcel content goes to AppResponse only, so resp stays null.
     */
    public CertificateListResp(Parcel in) {
        super(in);
    }

    public CertificateList getResp() {
        return resp;
    }
}

/*
 * Feedback save response whose JSON "data" value Gson reads as a plain string, returned by
 * getResp.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public  final class SaveFeedbackResp extends AppResponse {
    @SerializedName("data")
    private String resp;

    public SaveFeedbackResp(Parcel in) {
        super(in);
    }

    public final String getResp() {
        return resp;
    }
}

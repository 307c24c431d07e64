/*
 * Response whose JSON "data" value Gson maps into a Feedback object, returned by getResp. The
 * parcel constructor leaves it null.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public  final class ShowFeedbackPopupResp extends AppResponse {
    @SerializedName("data")
    private Feedback resp;

    public ShowFeedbackPopupResp(Parcel in) {
        super(in);
    }

    public final Feedback getResp() {
        return resp;
    }
}

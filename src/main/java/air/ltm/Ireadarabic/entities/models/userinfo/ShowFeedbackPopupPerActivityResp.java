/*
 * Response whose JSON "data" value Gson maps into a FeedbackPerActivity object, returned by
 * getResp. The parcel goes only to AppResponse, which leaves resp null on that path.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public  final class ShowFeedbackPopupPerActivityResp extends AppResponse {
    @SerializedName("data")
    private FeedbackPerActivity resp;

    public ShowFeedbackPopupPerActivityResp(Parcel in) {
        super(in);
    }

    public final FeedbackPerActivity getResp() {
        return resp;
    }
}

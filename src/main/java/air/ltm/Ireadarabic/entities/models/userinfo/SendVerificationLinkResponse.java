/*
 * Verification link response that keeps the JSON "data" value as an untyped Object, so its runtime
 * type depends on what Gson finds under that key. The parcel goes only to AppResponse.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SendVerificationLinkResponse extends AppResponse implements Parcelable {

    public class Data{

    }


    @SerializedName("data")
    private Object data;

    public SendVerificationLinkResponse(Parcel in) {
        super(in);
    }

    public Object getData() {
        return data;
    }

}

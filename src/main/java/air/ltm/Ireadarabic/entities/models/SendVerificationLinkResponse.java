/*
 * Keeps a response's "data" value as an untyped Object, so callers must inspect or cast what
 * getData returns.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class SendVerificationLinkResponse extends AppResponse {
    public SendVerificationLinkResponse(Parcel source) {
        super(source);
    }

    @SerializedName("data")
    private Object data;
    public Object getData() {
        return data;
    }

    public class Data {
    }
}

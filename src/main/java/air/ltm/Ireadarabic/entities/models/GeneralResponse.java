/*
 * Reply envelope for calls whose "data" payload has no fixed shape, so Gson fills it as a plain
 * Object.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class GeneralResponse extends AppResponse {

    @SerializedName("data")
    private Object data;

    public GeneralResponse(Parcel in) {
        super(in);
    }
}

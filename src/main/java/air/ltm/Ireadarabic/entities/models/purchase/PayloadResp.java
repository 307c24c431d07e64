/*
 * AppResponse wrapping one Payload, filled by Gson from the JSON key "data"; building from a
 * Parcel leaves it null.
 */
package air.ltm.Ireadarabic.entities.models.purchase;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class PayloadResp extends AppResponse {

    @SerializedName("data")
    private Payload data;

    public PayloadResp(Parcel in) {
        super(in);
    }

    public final Payload getData() {
        return data;
    }
}

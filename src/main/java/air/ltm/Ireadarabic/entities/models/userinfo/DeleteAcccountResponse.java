/*
 * Account deletion response whose "data" object Gson maps into the top-level Data class of this
 * package, exposing its success string.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class DeleteAcccountResponse extends AppResponse {
    @SerializedName("data")
    private Data data;

    public DeleteAcccountResponse(Parcel in) {
        super(in);
    }

    public final Data getData() {
        return data;
    }
}

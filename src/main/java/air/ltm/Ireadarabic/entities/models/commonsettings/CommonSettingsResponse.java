/*
 * Extends AppResponse with one Data object read by Gson from the JSON "data" key; the parcel
 * constructor leaves it unset.
 */
package air.ltm.Ireadarabic.entities.models.commonsettings;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class CommonSettingsResponse extends AppResponse {

    @SerializedName("data")
    private Data data;


    public CommonSettingsResponse(Parcel in) {
        super(in);
    }

    public final Data getData() {
        return data;
    }

}

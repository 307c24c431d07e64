/*
 * Response model whose "data" JSON object Gson binds to an ActivePopupsData. An instance built
 * from a Parcel gets only the AppResponse fields, so data stays null.
 */
package air.ltm.Ireadarabic.entities.models.image_popup;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class ActivePopupsResp extends AppResponse {

    @SerializedName("data")
    private ActivePopupsData data;


    public ActivePopupsResp(Parcel parcel) {
        super(parcel);
    }


    public ActivePopupsData getData() {
        return data;
    }

}

/*
 * Response whose JSON "data" object Gson maps onto the Data counters.
 */
package air.ltm.Ireadarabic.entities.models.notifications;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class MakeNotificationReadResp extends AppResponse {

    @SerializedName("data")
    private Data data;

    /**
     * Only AppResponse state comes from the parcel; data is left null.
     */
    public MakeNotificationReadResp(Parcel in) {
        super(in);
    }

    public Data getData() {
        return data;
    }
}

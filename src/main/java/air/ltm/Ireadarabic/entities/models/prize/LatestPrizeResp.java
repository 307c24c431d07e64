/*
 * AppResponse carrying one PrizeData under the JSON key "data"; the Parcel constructor hands the
 * Parcel only to AppResponse, so data is set only by Gson.
 */
package air.ltm.Ireadarabic.entities.models.prize;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class LatestPrizeResp extends AppResponse {

    @SerializedName("data")
    private PrizeData data;

    public LatestPrizeResp(Parcel in) {
        super(in);
    }

    public final PrizeData getData() {
        return data;
    }
}

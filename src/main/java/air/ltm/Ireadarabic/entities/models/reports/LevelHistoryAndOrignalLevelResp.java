/*
 * AppResponse whose JSON "data" object lands in the levelHistory field; the field name differs
 * from the key, so Gson relies on @SerializedName.
 */
package air.ltm.Ireadarabic.entities.models.reports;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class LevelHistoryAndOrignalLevelResp extends AppResponse {

    @SerializedName("data")
    private LevelHistoryAndOrignalLevel levelHistory;

    /**
     * Only AppResponse reads from the Parcel, so levelHistory stays null when built this way.
     */
    public LevelHistoryAndOrignalLevelResp(Parcel in) {
        super(in);
    }


    public final LevelHistoryAndOrignalLevel getLevelHistory() {
        return levelHistory;
    }
}

/*
 * AppResponse whose JSON "data" array becomes a list of PrizeEventType through Gson.
 */
package air.ltm.Ireadarabic.entities.models.prize;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PrizeActivitiesResp extends AppResponse {

    @SerializedName("data")
    private ArrayList<PrizeEventType> data;



    /**
     * Only AppResponse's part is read from the Parcel; nothing restores the list here, so it stays
     * null on this path.
     */
    public PrizeActivitiesResp(Parcel in) {
        super(in);
    }

    public final ArrayList<PrizeEventType> getData() {
        return data;
    }
}

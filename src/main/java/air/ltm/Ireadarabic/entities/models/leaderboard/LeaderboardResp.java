/*
 * Response model whose "data" JSON object Gson binds to a LeaderboardData. The Parcel constructor
 * restores only the AppResponse fields and leaves data null.
 */
package air.ltm.Ireadarabic.entities.models.leaderboard;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class LeaderboardResp extends AppResponse {

    @SerializedName("data")
    private LeaderboardData data;


    public LeaderboardResp(Parcel parcel) {
        super(parcel);
    }


    public LeaderboardData getData() {
        return data;
    }

}

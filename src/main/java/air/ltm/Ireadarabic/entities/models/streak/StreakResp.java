/*
 * Gson sets streak from the reply's "data" object. The Parcel constructor passes the parcel only
 * to AppResponse and sets no streak, and this class adds nothing to writing a parcel.
 */
package air.ltm.Ireadarabic.entities.models.streak;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply carrying the student's current login streak under "data".
 */
public final class StreakResp extends AppResponse {
    @SerializedName("data")
    private Streak streak;

    public StreakResp(Parcel in) {
        super(in);
    }

    public Streak getStreak() {
        return streak;
    }
}

/*
 * Response whose JSON "data" array Gson maps into a list of DateRangeItem entries, read back
 * through getAgeRangeList.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class AgeRangeResp extends AppResponse {
    @SerializedName("data")
    private ArrayList<DateRangeItem> ageRangeList;

    /**
     * The list is not assigned here, so an instance built from a parcel returns null from
     * getAgeRangeList.
     */
    public AgeRangeResp(Parcel in) {
        super(in);
    }

    public final ArrayList<DateRangeItem> getAgeRangeList() {
        return ageRangeList;
    }
}

package air.ltm.Ireadarabic.entities.models.reports;

import com.google.gson.annotations.SerializedName;

/**
 * The "learning_outcomes" object of a student's LOC report; "over_all" holds the overall counts.
 */
public final class OverAllLOCResp {
    @SerializedName("over_all")
    private OverAllData overAll;

    public OverAllData getOverAll() {
        return overAll;
    }
}

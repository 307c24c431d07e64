package air.ltm.Ireadarabic.entities.models.reports;

import com.google.gson.annotations.SerializedName;

/**
 * Overall learning-outcome counts of a student: how many outcomes were passed, not passed and not
 * done yet. The counts arrive as strings and stay null when the server leaves them out.
 */
public final class OverAllData {
    @SerializedName("passed")
    private String passed;
    @SerializedName("not_passed")
    private String not_passed;
    @SerializedName("not_done")
    private String not_done;

    public String getPassed() {
        return passed;
    }

    public String getNot_passed() {
        return not_passed;
    }

    public String getNot_done() {
        return not_done;
    }
}

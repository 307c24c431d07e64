/*
 * Holds a statistics payload that Gson builds from JSON, mapping the two keys named in the
 * annotations onto final fields that the constructor sets and the getters return unchanged.
 */
package air.ltm.Ireadarabic.entities.models.mixpanel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class StudentDraletroStatisticsData {

    @SerializedName("mixpannel_program_completed")
    private final String mixpannel_program_completed;

    /**
     * The getter returns this same list object, so a caller that changes it changes this
     * instance's contents.
     */
    @SerializedName("mixpannel_week_completed")
    private final ArrayList<DraletroWeek> mixpannel_week_completed;

    public StudentDraletroStatisticsData(String mixpannel_program_completed, ArrayList<DraletroWeek> mixpannel_week_completed) {
        this.mixpannel_program_completed = mixpannel_program_completed;
        this.mixpannel_week_completed = mixpannel_week_completed;
    }

    public String getMixpannel_program_completed() {
        return mixpannel_program_completed;
    }

    public ArrayList<DraletroWeek> getMixpannel_week_completed() {
        return mixpannel_week_completed;
    }

}

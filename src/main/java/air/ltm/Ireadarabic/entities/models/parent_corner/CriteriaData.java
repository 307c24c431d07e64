package air.ltm.Ireadarabic.entities.models.parent_corner;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The "data" of the LOC criteria reply: the criteria a report can be filtered by.
 */
public class CriteriaData {
    @SerializedName("criteria_list")
    private ArrayList<Criteria> criteriaList;

    public ArrayList<Criteria> getCriteriaList() {
        return criteriaList;
    }
}

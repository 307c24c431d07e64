package air.ltm.Ireadarabic.entities.models.parent_corner;

import com.google.gson.annotations.SerializedName;

/**
 * A learning-outcome criterion the LOC report can be filtered by, with its English and Arabic
 * names.
 */
public class Criteria {
    @SerializedName("criteria_id")
    private String criteria_id;
    @SerializedName("name_en")
    private String name_en;
    @SerializedName("name_ar")
    private String name_ar;

    public Criteria(String criteria_id, String name_en, String name_ar) {
        this.criteria_id = criteria_id;
        this.name_en = name_en;
        this.name_ar = name_ar;
    }

    public String getCriteria_id() {
        return criteria_id;
    }

    public String getName_en() {
        return name_en;
    }

    public String getName_ar() {
        return name_ar;
    }
}

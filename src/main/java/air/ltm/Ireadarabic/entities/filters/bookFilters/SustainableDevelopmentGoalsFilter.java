/*
 * A sustainable-development-goal filter option that Gson fills from the
 * "sustainable_development_goals_*" keys, with its id used as the filter id. Status and both
 * images are parsed but have no getter here.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters;

import air.ltm.Ireadarabic.entities.models.filters.BaseFilter;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SustainableDevelopmentGoalsFilter extends BookFilter implements BaseFilter, Parcelable {

    @SerializedName("sustainable_development_goals_id")
    private String id;
    @SerializedName("sustainable_development_goals_name")
    private String name;
    @SerializedName("sustainable_development_goals_image")
    private String image;
    @SerializedName("sustainable_development_goals_image_mobile")
    private String imageMobile;
    @SerializedName("sustainable_development_goals_status")
    private String status;


    @Override
    public String getFilterId() {
        return id;
    }

    public String getId() {
        return id;
    }

    /**
     * The title comes from the inherited getText(), not from the name field.
     */
    @Override
    public String getTitle() {
        return getText();
    }

    /**
     * Returns null, so callers must check for null before iterating.
     */
    @Override
    public List getChildList() {
        return null;
    }
}

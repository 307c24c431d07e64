/*
 * A theme filter option that Gson fills from the "transdisciplinary_theme_*" and "theme_image*"
 * keys, with its id used as the filter id.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters;

import air.ltm.Ireadarabic.entities.models.filters.BaseFilter;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ThemeFilter extends BookFilter implements BaseFilter, Parcelable {

    @SerializedName("transdisciplinary_theme_id")
    private String id;
    @SerializedName("transdisciplinary_theme_name")
    private String name;
    @SerializedName("transdisciplinary_theme_status")
    private String status;
    @SerializedName("theme_image")
    private String image;
    @SerializedName("theme_image_mobile")
    private String imageMobile;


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

/*
 * A filter option for a global context, filled by Gson from "myp_global_contexts_*" keys. It
 * shares the "theme_image" keys with the theme filters, and its id is the filter id.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters;

import air.ltm.Ireadarabic.entities.models.filters.BaseFilter;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MYPGlobalFilter extends BookFilter implements BaseFilter, Parcelable {

    @SerializedName("myp_global_contexts_id")
    private String id;
    @SerializedName("myp_global_contexts_name")
    private String name;
    @SerializedName("myp_global_contexts_status")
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
     * Returns null, so callers must check for null.
     */
    @Override
    public List getChildList() {
        return null;
    }
}

/*
 * A painter filter option that Gson fills from the "painter_*" keys. Unlike most sibling filters,
 * it exposes its id only through getFilterId.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters;

import air.ltm.Ireadarabic.entities.models.filters.BaseFilter;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PainterFilter extends BookFilter implements BaseFilter, Parcelable {

    @SerializedName("painter_id")
    private String id;
    @SerializedName("painter_name")
    private String name;
    @SerializedName("painter_status")
    private String status;


    @Override
    public String getFilterId() {
        return id;
    }

    /**
     * The title comes from the inherited getText(), not from the name field.
     */
    @Override
    public String getTitle() {
        return getText();
    }

    @Override
    public List getChildList() {
        return null;
    }
}

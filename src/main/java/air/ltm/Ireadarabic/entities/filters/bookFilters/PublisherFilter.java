/*
 * A publisher filter option that Gson fills from the "publisher_*" keys. The id is the filter id,
 * and the name is the title.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters;

import air.ltm.Ireadarabic.entities.models.filters.BaseFilter;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PublisherFilter extends BookFilter implements BaseFilter, Parcelable {


    @SerializedName("publisher_id")
    private String id;
    @SerializedName("publisher_status")
    private String status;
    @SerializedName("publisher_name")
    private String name;


    @Override
    public String getFilterId() {
        return id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getTitle() {
        return name;
    }

    /**
     * Returns null, so callers must check for null before iterating.
     */
    @Override
    public List getChildList() {
        return null;
    }
}

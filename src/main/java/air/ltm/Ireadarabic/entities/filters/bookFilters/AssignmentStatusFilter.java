/*
 * An assignment-status filter option that Gson fills from the JSON keys "value" and "title". The
 * title serves both getName and getTitle.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters;

import air.ltm.Ireadarabic.entities.models.filters.BaseFilter;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AssignmentStatusFilter extends BookFilter implements BaseFilter, Parcelable {

    @SerializedName("value")
    private String value;
    @SerializedName("title")
    private String title;
    public String filterId;


    public String getValue() {
        return value;
    }

    @Override
    public String getFilterId() {
        return filterId;
    }

    public String getName() {
        return title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Returns null, not an empty list, so callers must check for null before iterating.
     */
    @Override
    public List getChildList() {
        return null;
    }
}

package air.ltm.Ireadarabic.entities.models.filters.bookFilters;

import air.ltm.Ireadarabic.entities.filters.bookFilters.BookFilter;
import air.ltm.Ireadarabic.entities.models.filters.BaseFilter;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One author offered in the book filter's author section (AuthorList, key "author").
 */
public final class AuthorFilter extends BookFilter implements BaseFilter, Parcelable {

    @SerializedName("author_id")
    private String id;
    @SerializedName("author_status")
    private String status;
    @SerializedName("author_name")
    private String name;

    /**
     * getFilterId and getId return the same author_id value.
     */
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

    @Override
    public List getChildList() {
        // An author has no sub-entries.
        return null;
    }
}

/*
 * A book-category filter option that Gson fills from the "book_category_*" keys. The category id
 * is the filter id, and the name is the title. Status and both image fields are read from JSON,
 * but this class offers no getter for them.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters;

import air.ltm.Ireadarabic.entities.models.filters.BaseFilter;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BookCategoryFilter extends BookFilter implements BaseFilter, Parcelable {

    @SerializedName("book_category_id")
    private String id;
    @SerializedName("book_category_status")
    private String status;
    @SerializedName("book_category_name")
    private String name;
    @SerializedName("book_category_image")
    private String image;
    @SerializedName("book_category_image_mobile")
    private String imageMobile;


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
     * Returns null, so callers must not iterate the result without a null check.
     */
    @Override
    public List getChildList() {
        return null;
    }
}

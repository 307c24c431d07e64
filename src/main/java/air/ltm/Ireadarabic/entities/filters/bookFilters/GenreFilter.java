/*
 * A genre filter option that Gson fills from the "genres_category_*" keys, with its id used as the
 * filter id. The addition and update timestamps are kept as unparsed strings.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters;

import air.ltm.Ireadarabic.entities.models.filters.BaseFilter;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GenreFilter extends BookFilter implements BaseFilter, Parcelable {

    @SerializedName("genres_category_id")
    private String id;
    @SerializedName("genres_category_addition_ts")
    private String additionTs;
    @SerializedName("genres_category_update_ts")
    private String updateTs;
    @SerializedName("genres_category_name")
    private String name;
    @SerializedName("genres_category_status")
    private String status;
    @SerializedName("genres_category_image")
    private String image;
    @SerializedName("genres_category_image_mobile")
    private String imageMobile;


    @Override
    public String getFilterId() {
        return id;
    }

    public String getId() {
        return id;
    }

    /**
     * The title comes from the inherited getText(), not from the name field parsed above.
     */
    @Override
    public String getTitle() {
        return getText();
    }

    /**
     * Returns null, so callers need a null check before iterating.
     */
    @Override
    public List getChildList() {
        return null;
    }
}

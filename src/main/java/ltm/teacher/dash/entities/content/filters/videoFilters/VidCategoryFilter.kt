/*
 * Gson model of one video category that also serves as a BaseFilter. getFilterId returns
 * categoryId from "category_id", and getTitle returns the "text" field rather than
 * "category_name". getChildList is always null, so this filter has no nested level below it. Only
 * categoryId can be read from outside this class, and its setter is private, so it is set only
 * during deserialization.
 */
package ltm.teacher.dash.entities.content.filters.videoFilters

import app.parcel.creators.VidCategoryFilterCreator
import air.ltm.Ireadarabic.entities.models.filters.BaseFilter
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VidCategoryFilter : BaseFilter, Parcelable {

    // Override methods of BaseFilter
    override fun getFilterId(): String? = categoryId

    override fun getTitle(): String? = text

    /**
     * Null rather than an empty list marks a leaf, so callers of getChildList must check for null.
     */
    override fun getChildList(): List<BaseFilter>? = null

    @SerializedName("category_id")
    var categoryId: String? = null
        private set

    @SerializedName("parent_id")
    private var parentId: String? = null

    @SerializedName("has_child")
    private var hasChild: String? = null

    @SerializedName("category_name")
    private var categoryName: String? = null

    @SerializedName("category_image")
    private var categoryImage: String? = null

    @SerializedName("category_image_mobile")
    private var categoryImageMobile: String? = null

    @SerializedName("category_footer_image")
    private var categoryFooterImage: String? = null

    @SerializedName("category_status")
    private var categoryStatus: String? = null

    @SerializedName("text")
    private var text: String? = null

    companion object {
        @JvmField
        val CREATOR = VidCategoryFilterCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing is written to the parcel
    }
}

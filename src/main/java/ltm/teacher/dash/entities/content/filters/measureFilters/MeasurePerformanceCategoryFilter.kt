/*
 * Describes one performance category entry that Gson reads from JSON and that is exposed as a
 * BaseFilter. The id and title come from the measure_performance_category id and name keys. The
 * remaining keys are stored privately.
 */
package ltm.teacher.dash.entities.content.filters.measureFilters

import air.ltm.Ireadarabic.entities.models.filters.BaseFilter
import android.os.Parcel
import android.os.Parcelable
import app.measure.MeasurePerformanceCategoryFilterCreator
import com.google.gson.annotations.SerializedName

class MeasurePerformanceCategoryFilter : BaseFilter, Parcelable {
    @SerializedName("measure_performance_category_id")
    val measurePerformanceCategoryId: String? = null

    @SerializedName("measure_performance_category_name")
    val measurePerformanceCategoryName: String? = null

    /**
     * These private fields are only filled by Gson, and no code here reads them.
     */
    @SerializedName("measure_performance_category_status")
    private val measurePerformanceCategoryStatus: String? = null

    @SerializedName("language_id")
    private val languageId: String? = null

    @SerializedName("content_id")
    private val contentId: String? = null

    @SerializedName("type")
    private val type: String? = null

    @SerializedName("lang")
    private val lang: String? = null

    @SerializedName("text")
    private val text: String? = null

    /**
     * The filter title shown for this entry is the category name. It is null when the JSON omits
     * measure_performance_category_name.
     */
    override fun getTitle(): String? = measurePerformanceCategoryName

    override fun getFilterId(): String? = measurePerformanceCategoryId

    /**
     * Null child list marks this entry as a leaf filter with nothing nested under it.
     */
    override fun getChildList(): List<BaseFilter>? = null

    override fun describeContents(): Int = 0

    /**
     * Writes nothing, so MeasurePerformanceCategoryFilterCreator alone determines what a parceled
     * copy contains.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = MeasurePerformanceCategoryFilterCreator()
    }
}

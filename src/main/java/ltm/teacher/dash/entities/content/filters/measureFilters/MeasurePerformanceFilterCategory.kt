/*
 * Wraps a single MeasurePerformanceCategory that Gson reads from the "performance_category" key.
 * writeToParcel writes nothing, so MeasurePerformanceFilterCategoryCreator alone determines the
 * restored contents.
 */
package ltm.teacher.dash.entities.content.filters.measureFilters

import android.os.Parcel
import android.os.Parcelable
import app.measure.MeasurePerformanceFilterCategoryCreator
import com.google.gson.annotations.SerializedName

class MeasurePerformanceFilterCategory : Parcelable {
    @SerializedName("performance_category")
    val performanceCategory: MeasurePerformanceCategory? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = MeasurePerformanceFilterCategoryCreator()
    }
}

/*
 * Groups a title with a list of MeasurePerformanceCategoryFilter entries, both read by Gson from
 * "title" and "category". Parceling writes nothing and relies on
 * MeasurePerformanceCategoryCreator.
 */
package ltm.teacher.dash.entities.content.filters.measureFilters

import android.os.Parcel
import android.os.Parcelable
import app.measure.MeasurePerformanceCategoryCreator
import com.google.gson.annotations.SerializedName

class MeasurePerformanceCategory : Parcelable {
    @SerializedName("title")
    val title: String? = null

    @SerializedName("category")
    val category: ArrayList<MeasurePerformanceCategoryFilter>? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = MeasurePerformanceCategoryCreator()
    }
}

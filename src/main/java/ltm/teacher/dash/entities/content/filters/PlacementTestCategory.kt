/*
 * Wraps the grade FilterList that Gson reads from the "grades_list" key. Parcel restoration is
 * handled by PlacementTestCategoryCreator, because writeToParcel writes nothing.
 */
package ltm.teacher.dash.entities.content.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import filter.parcel.PlacementTestCategoryCreator

class PlacementTestCategory : Parcelable {
    @SerializedName("grades_list")
    val gradesList: FilterList? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = PlacementTestCategoryCreator()
    }
}

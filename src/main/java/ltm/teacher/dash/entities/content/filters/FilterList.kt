/*
 * Holds a titled list of grades that Gson reads from the "title" and "grades" keys. Parcel
 * creation is delegated to FilterListCreator.
 */
package ltm.teacher.dash.entities.content.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import filter.parcel.FilterListCreator

class FilterList : Parcelable {
    @SerializedName("title")
    val title: String? = null

    @SerializedName("grades")
    val grades: ArrayList<GradeItem>? = null

    override fun describeContents(): Int = 0

    /**
     * Nothing is written to the parcel, so any restored state comes from FilterListCreator alone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = FilterListCreator()
    }
}

/*
 * Wraps a LevelList that Gson reads from the "levels" key. The Parcelable support writes no
 * fields, so StudyPlansFilterListCreator alone decides what a restored instance contains.
 */
package ltm.teacher.dash.entities.content.filters

import air.ltm.Ireadarabic.entities.filters.bookFilters.LevelList
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import filter.parcel.StudyPlansFilterListCreator

class StudyPlansFilterList : Parcelable {
    @SerializedName("levels")
    val levels: LevelList? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = StudyPlansFilterListCreator()
    }
}

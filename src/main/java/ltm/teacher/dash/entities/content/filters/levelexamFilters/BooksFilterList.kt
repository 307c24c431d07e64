/*
 * Wraps a LevelList that Gson reads from the "levels" key. The Parcelable methods write no fields,
 * so BooksFilterListCreator alone decides what a restored instance contains.
 */
package ltm.teacher.dash.entities.content.filters.levelexamFilters

import air.ltm.Ireadarabic.entities.filters.bookFilters.LevelList
import android.os.Parcel
import android.os.Parcelable
import app.filters.BooksFilterListCreator
import com.google.gson.annotations.SerializedName

class BooksFilterList : Parcelable {
    @SerializedName("levels")
    val levels: LevelList? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = BooksFilterListCreator()
    }
}

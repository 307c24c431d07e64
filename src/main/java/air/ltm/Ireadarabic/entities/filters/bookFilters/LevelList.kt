/*
 * Holds the levels section that BooksFilterList exposes: a title and the LevelFilter entries that
 * Gson reads from the levels key. Unlike the other sections, its setters are public, so callers
 * may replace the title or the list.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LevelList : Parcelable {
    @SerializedName("title")
    var title: String? = null
    @SerializedName("levels")
    var levels: ArrayList<LevelFilter>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LevelList> {
        override fun createFromParcel(parcel: Parcel): LevelList {
            return LevelList()
        }

        override fun newArray(size: Int): Array<LevelList?> {
            return arrayOfNulls(size)
        }
    }
}

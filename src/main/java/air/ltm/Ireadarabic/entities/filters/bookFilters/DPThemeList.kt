/*
 * Holds the DP themes section: a title and DBThemeFilter entries that Gson reads from the
 * dp_themes_list key. BooksFilterList uses that same key for this object, so the JSON nests an
 * array under a key of the same name.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DPThemeList : Parcelable {
    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("dp_themes_list")
    var dpThemes: ArrayList<DBThemeFilter>? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DPThemeList> {
        override fun createFromParcel(parcel: Parcel): DPThemeList {
            return DPThemeList()
        }

        override fun newArray(size: Int): Array<DPThemeList?> {
            return arrayOfNulls(size)
        }
    }
}

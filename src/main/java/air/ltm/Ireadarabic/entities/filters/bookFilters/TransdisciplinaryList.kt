/*
 * Holds the transdisciplinary theme section: a title and ThemeFilter entries that Gson reads from
 * the theme key. BooksFilterList finds this object under transdisciplinary_theme_list. Both
 * properties are readable, but only deserialization sets them.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TransdisciplinaryList : Parcelable {
    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("theme")
    var themes: ArrayList<ThemeFilter>? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransdisciplinaryList> {
        override fun createFromParcel(parcel: Parcel): TransdisciplinaryList {
            // Returns an instance with both fields null.
            return TransdisciplinaryList()
        }

        override fun newArray(size: Int): Array<TransdisciplinaryList?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the genres section: Gson fills the GenreFilter list from the genres key and the heading
 * from title. Both have private setters, so only deserialization sets them.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GenresList : Parcelable {
    @SerializedName("genres")
    var genres: ArrayList<GenreFilter>? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenresList> {
        override fun createFromParcel(parcel: Parcel): GenresList {
            // Returns an instance with both fields null.
            return GenresList()
        }

        override fun newArray(size: Int): Array<GenresList?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the painter section: a title and PainterFilter entries from the painter key. Both fields
 * are private with no accessors, and BooksFilterList also keeps its painterList private.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PainterList : Parcelable {
    @SerializedName("title")
    private var title: String? = null

    @SerializedName("painter")
    private var painters: ArrayList<PainterFilter>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PainterList> {
        override fun createFromParcel(parcel: Parcel): PainterList {
            // Returns an instance with nothing set.
            return PainterList()
        }

        override fun newArray(size: Int): Array<PainterList?> {
            return arrayOfNulls(size)
        }
    }
}

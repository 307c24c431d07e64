/*
 * Holds the MYP global contexts section: a title and MYPGlobalFilter entries from the
 * myp_global_contexts_list key, which sits under a key of the same name in BooksFilterList. The
 * private setters leave values to deserialization.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MYPGlobalList : Parcelable {
    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("myp_global_contexts_list")
    var mypGlobalContexts: ArrayList<MYPGlobalFilter>? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MYPGlobalList> {
        override fun createFromParcel(parcel: Parcel): MYPGlobalList {
            // Returns an instance whose two fields are null.
            return MYPGlobalList()
        }

        override fun newArray(size: Int): Array<MYPGlobalList?> {
            return arrayOfNulls(size)
        }
    }
}

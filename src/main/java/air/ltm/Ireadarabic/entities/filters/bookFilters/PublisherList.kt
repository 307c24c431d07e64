/*
 * Holds the publisher section: a title and the PublisherFilter entries that Gson reads from the
 * publisher key. Both can be read through public getters, but the private setters mean only
 * deserialization sets them.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PublisherList : Parcelable {
    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("publisher")
    var publishers: ArrayList<PublisherFilter>? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PublisherList> {
        override fun createFromParcel(parcel: Parcel): PublisherList {
            // Both fields stay null in the returned instance.
            return PublisherList()
        }

        override fun newArray(size: Int): Array<PublisherList?> {
            return arrayOfNulls(size)
        }
    }
}

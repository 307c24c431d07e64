/*
 * Wraps the age section of the filter JSON: a title plus the AgeFilter entries that Gson fills
 * from the age key. Both setters are private, so values are set only by deserialization.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AgeGroupsList : Parcelable {
    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("age")
    var age: ArrayList<AgeFilter>? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgeGroupsList> {
        override fun createFromParcel(parcel: Parcel): AgeGroupsList {
            // Returns a new instance with title and age null.
            return AgeGroupsList()
        }

        override fun newArray(size: Int): Array<AgeGroupsList?> {
            return arrayOfNulls(size)
        }
    }
}

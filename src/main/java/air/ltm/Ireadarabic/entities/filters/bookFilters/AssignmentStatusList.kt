/*
 * Groups assignment status filters under a heading, parsed by Gson from the title and
 * assignment_status_list keys. The private setters leave deserialization as the only way to set
 * values. BooksFilterList holds it privately.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AssignmentStatusList : Parcelable {
    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("assignment_status_list")
    var assignmentStatusList: ArrayList<AssignmentStatusFilter>? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssignmentStatusList> {
        override fun createFromParcel(parcel: Parcel): AssignmentStatusList {
            // Returns an instance whose two fields are null.
            return AssignmentStatusList()
        }

        override fun newArray(size: Int): Array<AssignmentStatusList?> {
            return arrayOfNulls(size)
        }
    }
}

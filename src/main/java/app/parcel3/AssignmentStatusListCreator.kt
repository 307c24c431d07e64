/*
 * Rebuilds an AssignmentStatusList from a parcel by default construction, so no parcel data
 * reaches it; newArray returns a null-filled array.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.AssignmentStatusList
import android.os.Parcel
import android.os.Parcelable

class AssignmentStatusListCreator : Parcelable.Creator<AssignmentStatusList> {
    override fun createFromParcel(parcel: Parcel): AssignmentStatusList {
        return AssignmentStatusList()
    }

    override fun newArray(size: Int): Array<AssignmentStatusList?> {
        return arrayOfNulls(size)
    }
}

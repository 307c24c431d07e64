/*
 * Rebuilds an AgeGroupsList for Parcelable unpacking by default construction, reading nothing from
 * the parcel, and makes arrays of nulls.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.AgeGroupsList
import android.os.Parcel
import android.os.Parcelable

class AgeGroupsListCreator : Parcelable.Creator<AgeGroupsList> {
    override fun createFromParcel(parcel: Parcel): AgeGroupsList {
        return AgeGroupsList()
    }

    override fun newArray(size: Int): Array<AgeGroupsList?> {
        return arrayOfNulls(size)
    }
}

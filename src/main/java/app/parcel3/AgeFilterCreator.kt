/*
 * Rebuilds an AgeFilter for Android's Parcelable machinery as a default instance, reading nothing
 * from the parcel, and makes null-filled arrays.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.AgeFilter
import android.os.Parcel
import android.os.Parcelable

class AgeFilterCreator : Parcelable.Creator<AgeFilter> {
    override fun createFromParcel(parcel: Parcel): AgeFilter {
        return AgeFilter()
    }

    override fun newArray(size: Int): Array<AgeFilter?> {
        return arrayOfNulls(size)
    }
}

/*
 * Rebuilds an MYPGlobalList by default construction without reading the parcel, and makes
 * null-filled arrays of the requested size for Parcelable unpacking.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.MYPGlobalList
import android.os.Parcel
import android.os.Parcelable

class MYPGlobalListCreator : Parcelable.Creator<MYPGlobalList> {
    override fun createFromParcel(parcel: Parcel): MYPGlobalList {
        return MYPGlobalList()
    }

    override fun newArray(size: Int): Array<MYPGlobalList?> {
        return arrayOfNulls(size)
    }
}

/*
 * Rebuilds a TransdisciplinaryList as a default instance without reading the parcel, and makes
 * null-filled arrays of the requested size for Parcelable unpacking.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.TransdisciplinaryList
import android.os.Parcel
import android.os.Parcelable

class TransdisciplinaryListCreator : Parcelable.Creator<TransdisciplinaryList> {
    override fun createFromParcel(parcel: Parcel): TransdisciplinaryList {
        return TransdisciplinaryList()
    }

    override fun newArray(size: Int): Array<TransdisciplinaryList?> {
        return arrayOfNulls(size)
    }
}

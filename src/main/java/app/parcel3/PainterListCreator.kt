/*
 * Rebuilds a PainterList as a default instance, ignoring the parcel contents, and makes
 * null-filled arrays of the requested size.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.PainterList
import android.os.Parcel
import android.os.Parcelable

class PainterListCreator : Parcelable.Creator<PainterList> {
    override fun createFromParcel(parcel: Parcel): PainterList {
        return PainterList()
    }

    override fun newArray(size: Int): Array<PainterList?> {
        return arrayOfNulls(size)
    }
}

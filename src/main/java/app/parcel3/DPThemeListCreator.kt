/*
 * Rebuilds a DPThemeList as a default instance without reading the parcel, and makes null-filled
 * arrays of the requested size.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.DPThemeList
import android.os.Parcel
import android.os.Parcelable

class DPThemeListCreator : Parcelable.Creator<DPThemeList> {
    override fun createFromParcel(parcel: Parcel): DPThemeList {
        return DPThemeList()
    }

    override fun newArray(size: Int): Array<DPThemeList?> {
        return arrayOfNulls(size)
    }
}

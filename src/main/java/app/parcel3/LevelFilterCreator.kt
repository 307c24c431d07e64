/*
 * Rebuilds a LevelFilter by handing the whole parcel to LevelFilter's parcel constructor; newArray
 * returns an array of nulls of the requested size.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.LevelFilter
import android.os.Parcel
import android.os.Parcelable

class LevelFilterCreator : Parcelable.Creator<LevelFilter> {
    override fun createFromParcel(parcel: Parcel): LevelFilter {
        return LevelFilter(parcel)
    }

    override fun newArray(size: Int): Array<LevelFilter?> {
        return arrayOfNulls(size)
    }
}

/*
 * Rebuilds a LevelList for Parcelable unpacking as a default instance, reading nothing from the
 * parcel; newArray returns an array of nulls.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.LevelList
import android.os.Parcel
import android.os.Parcelable

class LevelListCreator : Parcelable.Creator<LevelList> {
    override fun createFromParcel(parcel: Parcel): LevelList {
        return LevelList()
    }

    override fun newArray(size: Int): Array<LevelList?> {
        return arrayOfNulls(size)
    }
}

/*
 * Rebuilds a GenresList for Parcelable unpacking by default construction, reading nothing from the
 * parcel; newArray returns an array of nulls.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.GenresList
import android.os.Parcel
import android.os.Parcelable

class GenresListCreator : Parcelable.Creator<GenresList> {
    override fun createFromParcel(parcel: Parcel): GenresList {
        return GenresList()
    }

    override fun newArray(size: Int): Array<GenresList?> {
        return arrayOfNulls(size)
    }
}

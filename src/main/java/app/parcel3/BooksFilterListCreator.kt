/*
 * Rebuilds a BooksFilterList for Parcelable unpacking by default construction, ignoring the parcel
 * contents; newArray returns an array of nulls.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.BooksFilterList
import android.os.Parcel
import android.os.Parcelable

class BooksFilterListCreator : Parcelable.Creator<BooksFilterList> {
    override fun createFromParcel(parcel: Parcel): BooksFilterList {
        return BooksFilterList()
    }

    override fun newArray(size: Int): Array<BooksFilterList?> {
        return arrayOfNulls(size)
    }
}

/*
 * Rebuilds a BookFilter as a default instance, reading nothing from the parcel, and makes
 * null-filled arrays of the requested size.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.BookFilter
import android.os.Parcel
import android.os.Parcelable

class BookFilterCreator : Parcelable.Creator<BookFilter> {
    override fun createFromParcel(parcel: Parcel): BookFilter {
        return BookFilter()
    }

    override fun newArray(size: Int): Array<BookFilter?> {
        return arrayOfNulls(size)
    }
}

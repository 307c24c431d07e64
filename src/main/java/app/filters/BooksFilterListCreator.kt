/*
 * Parcelable creator that ignores the parcel's contents and always returns a new empty
 * BooksFilterList; newArray returns a null-filled array.
 */
package app.filters

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.levelexamFilters.BooksFilterList

class BooksFilterListCreator() : Parcelable.Creator<BooksFilterList> {
    override fun createFromParcel(parcel: Parcel): BooksFilterList {
        return BooksFilterList()

    }

    override fun newArray(size: Int): Array<BooksFilterList?> {
        return arrayOfNulls(size)
    }
}

/*
 * Rebuilds a BookCategoryList for Parcelable unpacking as a default instance without reading the
 * parcel; newArray returns an array of nulls.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.BookCategoryList
import android.os.Parcel
import android.os.Parcelable

class BookCategoryListCreator : Parcelable.Creator<BookCategoryList> {
    override fun createFromParcel(parcel: Parcel): BookCategoryList {
        return BookCategoryList()
    }

    override fun newArray(size: Int): Array<BookCategoryList?> {
        return arrayOfNulls(size)
    }
}

/*
 * Rebuilds a PublisherList for Parcelable unpacking by default construction, reading nothing from
 * the parcel; newArray returns an array of nulls.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.PublisherList
import android.os.Parcel
import android.os.Parcelable

class PublisherListCreator : Parcelable.Creator<PublisherList> {
    override fun createFromParcel(parcel: Parcel): PublisherList {
        return PublisherList()
    }

    override fun newArray(size: Int): Array<PublisherList?> {
        return arrayOfNulls(size)
    }
}

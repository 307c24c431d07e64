/*
 * Parcelable creator that ignores the parcel's contents, returning a fresh default FilterList;
 * newArray returns a null-filled array.
 */
package filter.parcel

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.FilterList

class FilterListCreator : Parcelable.Creator<FilterList>
{
    override fun createFromParcel(parcel : Parcel) : FilterList = FilterList()

    override fun newArray(size : Int) : Array<FilterList?> = arrayOfNulls(size)
}

/*
 * Parcelable creator that reads nothing from the parcel and returns a fresh default
 * PlacementTestCategory; newArray gives an array of nulls of the requested size.
 */
package filter.parcel

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.PlacementTestCategory

class PlacementTestCategoryCreator : Parcelable.Creator<PlacementTestCategory>
{
    override fun createFromParcel(parcel : Parcel) : PlacementTestCategory = PlacementTestCategory()

    override fun newArray(size : Int) : Array<PlacementTestCategory?> = arrayOfNulls(size)
}

/*
 * Parcelable creator that reads nothing from the parcel and returns a new default GradeItem;
 * newArray returns a null-filled array.
 */
package filter.parcel

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.GradeItem

class GradeItemCreator : Parcelable.Creator<GradeItem>
{
    override fun createFromParcel(parcel : Parcel) : GradeItem = GradeItem()

    override fun newArray(size : Int) : Array<GradeItem?> = arrayOfNulls(size)

}

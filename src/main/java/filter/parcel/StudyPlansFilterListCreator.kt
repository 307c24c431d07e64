/*
 * Parcelable creator that reads nothing from the parcel and returns a fresh default
 * StudyPlansFilterList; newArray gives an array of nulls of the requested size.
 */
package filter.parcel

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.StudyPlansFilterList

class StudyPlansFilterListCreator : Parcelable.Creator<StudyPlansFilterList>
{
    override fun createFromParcel(parcel : Parcel) : StudyPlansFilterList = StudyPlansFilterList()

    override fun newArray(size : Int) : Array<StudyPlansFilterList?> = arrayOfNulls(size)
}

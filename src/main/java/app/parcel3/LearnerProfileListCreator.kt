/*
 * Rebuilds a LearnerProfileList as a default instance, so nothing written to the parcel reaches
 * it; newArray returns a null-filled array of that size.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.LearnerProfileList
import android.os.Parcel
import android.os.Parcelable

class LearnerProfileListCreator : Parcelable.Creator<LearnerProfileList> {
    override fun createFromParcel(parcel: Parcel): LearnerProfileList {
        return LearnerProfileList()
    }

    override fun newArray(size: Int): Array<LearnerProfileList?> {
        return arrayOfNulls(size)
    }
}

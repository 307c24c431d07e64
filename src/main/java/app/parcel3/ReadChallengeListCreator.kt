/*
 * Rebuilds a ReadChallengeList as a default instance, so no data written to the parcel reaches it;
 * newArray returns a null-filled array of that size.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.ReadChallengeList
import android.os.Parcel
import android.os.Parcelable

class ReadChallengeListCreator : Parcelable.Creator<ReadChallengeList> {
    override fun createFromParcel(parcel: Parcel): ReadChallengeList {
        return ReadChallengeList()
    }

    override fun newArray(size: Int): Array<ReadChallengeList?> {
        return arrayOfNulls(size)
    }
}

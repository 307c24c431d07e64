/*
 * Rebuilds LevelExamDetails by passing the whole Parcel to its constructor, and supplies arrays of
 * nulls of the requested size.
 */
package notifications.parcel

import air.ltm.Ireadarabic.entities.notifications.LevelExamDetails
import android.os.Parcel
import android.os.Parcelable

class LevelExamDetailsCreator : Parcelable.Creator<LevelExamDetails> {
    override fun createFromParcel(parcel: Parcel): LevelExamDetails {
        return LevelExamDetails(parcel)
    }

    override fun newArray(size: Int): Array<LevelExamDetails?> {
        return arrayOfNulls(size)
    }
}

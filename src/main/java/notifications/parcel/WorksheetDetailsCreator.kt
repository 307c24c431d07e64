package notifications.parcel

import air.ltm.Ireadarabic.entities.notifications.WorksheetDetails
import android.os.Parcel
import android.os.Parcelable

/**
 * Rebuilds WorksheetDetails from a parcel: its 19 constructor strings, in the order writeToParcel
 * wrote them. assignmentStatus and completed are not parcelled and stay null.
 */
class WorksheetDetailsCreator : Parcelable.Creator<WorksheetDetails> {
    override fun createFromParcel(parcel: Parcel): WorksheetDetails = WorksheetDetails(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
    )

    override fun newArray(size: Int): Array<WorksheetDetails?> = arrayOfNulls(size)
}

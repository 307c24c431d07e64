/*
 * Lets the Android parcel machinery rebuild VideoDetails objects with createFromParcel and size
 * arrays of them with newArray.
 */
package notifications.parcel

import air.ltm.Ireadarabic.entities.notifications.VideoDetails
import android.os.Parcel
import android.os.Parcelable

/**
 * Rebuilds VideoDetails from a parcel: its 21 strings, in the order writeToParcel wrote them.
 */
class VideoDetailsCreator : Parcelable.Creator<VideoDetails> {
    /**
     * Each readString takes the next string from the parcel, so adding, dropping or reordering a
     * call shifts every later field into the wrong constructor argument.
     */
    override fun createFromParcel(parcel: Parcel): VideoDetails = VideoDetails(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
    )

    /**
     * Returns an array of size slots, all null; for example, size 3 gives [null, null, null].
     */
    override fun newArray(size: Int): Array<VideoDetails?> = arrayOfNulls(size)
}

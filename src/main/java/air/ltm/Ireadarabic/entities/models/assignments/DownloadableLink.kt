/*
 * Wraps a single nullable download link read from the download_link JSON key, and makes it both
 * Parcelable and a NotificationDetails.
 */
package air.ltm.Ireadarabic.entities.models.assignments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DownloadableLink(
    @SerializedName("download_link")
    val downloadLink: String?
): Parcelable,NotificationDetails {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(downloadLink)
    }

    override fun describeContents(): Int {
        return 0
    }
    /**
     * Reads back the one string that writeToParcel writes, so a null link round-trips as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    companion object CREATOR : Parcelable.Creator<DownloadableLink> {
        override fun createFromParcel(parcel: Parcel): DownloadableLink {
            return DownloadableLink(parcel)
        }

        override fun newArray(size: Int): Array<DownloadableLink?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Wraps a single nested DownloadableLink from the JSON data key and passes it through a Parcel as
 * a nested Parcelable.
 */
package air.ltm.Ireadarabic.entities.models.assignments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetFile(

    @SerializedName("data")
    val data: DownloadableLink?

) : NotificationDetails, Parcelable {
    /**
     * The DownloadableLink class loader lets the framework locate that type's CREATOR, and a null
     * written by writeToParcel reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<DownloadableLink>(DownloadableLink::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetFile> {
        override fun createFromParcel(parcel: Parcel): GetFile {
            return GetFile(parcel)
        }

        override fun newArray(size: Int): Array<GetFile?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes one video's completion percent as three Gson-mapped strings: the video id, a class
 * value and the percent. StudentLocStatus keeps a list of these. It passes through a Parcel by
 * writing and reading the three strings in order.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "class" is a reserved word in Kotlin, so it is stored in classType. The percent is
 * kept as a string, so a value such as "75" needs parsing before any arithmetic.
 */
data class VideoPercent(
    @SerializedName("video_id") val video_id: String? = null,
    @SerializedName("class") val classType: String? = null,
    @SerializedName("percent") val percent: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(video_id)
        parcel.writeString(classType)
        parcel.writeString(percent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoPercent> {
        override fun createFromParcel(parcel: Parcel): VideoPercent {
            return VideoPercent(parcel)
        }

        override fun newArray(size: Int): Array<VideoPercent?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries a landing-page video section: an optional list of VideoLandingBookItem entries, mobile
 * and web cover image URLs and a show-more value, with JSON keys mapped by Gson annotations.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order,
 * because a parcel is read back in strict sequence.
 */
package air.ltm.Ireadarabic.entities.models.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideosLandingList(

    @SerializedName("videos_list")
    val videosList: ArrayList<VideoLandingBookItem?>?,

    @SerializedName("video_image_url_mobile")
    val coverImageUrlMobile: String?,

    @SerializedName("video_image_url_web")
    val coverImageUrlWeb: String?,

    @SerializedName("show_more_button")
    val showMoreButton: String?
): Parcelable {
    /**
     * A null list writes 0. Otherwise it writes 1, the size, and for each item either 0 for null
     * or 1 followed by the item's own data. For example, [a, null] becomes 1, 2, 1, <a>, 0,
     * followed by the three strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        if (this.videosList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.videosList.size)
            for (obj in this.videosList) {
                if (obj == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    obj.writeToParcel(dest, flags)
                }

            }
        }

        dest.writeString(this.coverImageUrlMobile)
        dest.writeString(this.coverImageUrlWeb)
        dest.writeString(this.showMoreButton)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Reads the flags in the exact order writeToParcel wrote them. A null list stays null, and
     * each null item comes back as a null slot, so item positions match the original.
     */
    class Creator : Parcelable.Creator<VideosLandingList> {
        override fun createFromParcel(parcel: Parcel): VideosLandingList {
            val parcel2: ArrayList<VideoLandingBookItem?>?
            if (parcel.readInt() == 0) {
                parcel2 = null
            } else {
                var i = 0
                val readInt = parcel.readInt()
                parcel2 = ArrayList(readInt)
                while (i < readInt) {
                    if (parcel.readInt() == 0) {
                        parcel2.add(null)
                    } else {
                        parcel2.add(VideoLandingBookItem.CREATOR.createFromParcel(parcel))
                    }
                    i++
                }
            }

            val coverImageUrlMobile: String? = parcel.readString()
            val coverImageUrlWeb: String? = parcel.readString()
            val showMoreButton: String? = parcel.readString()

            return VideosLandingList(parcel2, coverImageUrlMobile, coverImageUrlWeb, showMoreButton)
        }

        override fun newArray(size: Int): Array<VideosLandingList?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Android looks up a static CREATOR field on the class when unparcelling, and JvmField exposes
     * it from the companion object.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideosLandingList> =
            Creator()
    }
}

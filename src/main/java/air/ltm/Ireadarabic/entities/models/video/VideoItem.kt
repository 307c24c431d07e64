/*
 * A video record filled from JSON through Gson's SerializedName keys, which can also be passed
 * between Android components as a Parcelable. The nested VideoTitle holds an Arabic and an English
 * title and picks one to show. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, so any field added or moved must change in both places. The free and
 * watched flags arrive as strings and count as true only when they equal "1".
 */
package air.ltm.Ireadarabic.entities.models.video

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor lets the Parcel constructor delegate to it, so every field starts
 * at its declared default before it is read.
 */
class VideoItem() : Parcelable {
    @SerializedName("video_id")
    var video_id: String? = null
    @SerializedName("video_category_id")
    var video_category_id: String? = null
    @SerializedName("video_title")
    var video_title: VideoTitle? = null
    @SerializedName("video_file_name")
    var video_file_name: String? = null
    @SerializedName("video_cover_image")
    var video_cover_image: String? = null
    @SerializedName("video_is_free")
    var video_is_free: String? = null
    @SerializedName("video_status")
    var video_status: String? = null
    @SerializedName("video_addition_ts")
    var video_addition_ts: String? = ""
    @SerializedName("video_update_ts")
    var video_update_ts: String? = null
    @SerializedName("lang_video_title")
    var lang_video_title: String? = null
    @SerializedName("video_image_url")
    var video_image_url: String? = null
    @SerializedName("video_url")
    var video_url: String? = null
    @SerializedName("watched")
    var watched: String? = null

    class VideoTitle() : Parcelable {
        @SerializedName("ar")
        var ar: String? = null
        @SerializedName("en")
        var en: String? = null

        // Arabic title first, English as fallback
        val videoTitle: String
            get() {
                // TextUtils.isEmpty treats null and "" alike. For example, ar = "" and en =
                // "Hello" returns "Hello", and if both are empty the result is "".
                if (!TextUtils.isEmpty(ar)) {
                    return ar!!
                } else if (!TextUtils.isEmpty(en)) {
                    return en!!
                }
                return ""
            }

        fun setVideoTitle(videoTitle: String?) {
            // Both languages get the same text, so the getter returns it no matter which language
            // it checks first.
            this.ar = videoTitle
            this.en = videoTitle
        }

        constructor(parcel: Parcel) : this() {
            // Reads ar and then en, mirroring writeToParcel. Swapping the order on either side
            // would swap the two languages.
            ar = parcel.readString()
            en = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(ar)
            parcel.writeString(en)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VideoTitle> {
            override fun createFromParcel(parcel: Parcel): VideoTitle {
                return VideoTitle(parcel)
            }

            override fun newArray(size: Int): Array<VideoTitle?> {
                return arrayOfNulls(size)
            }
        }

    }

    fun setVideoFileName(video_file_name: String?) {
        this.video_file_name = video_file_name
    }

    fun isWatched(): Boolean {
        // Only the exact string "1" counts as watched. null, "0" or "true" all give false.
        return this.watched == "1"
    }

    fun setVideoId(videoId: String?) {
        this.video_id = videoId
    }

    fun setVideoTitle(videoTitle: String?) {
        // Creates the nested title when the item has none, so this call also works on a freshly
        // built item. An existing title has both of its languages overwritten.
        if (this.video_title == null) {
            this.video_title = VideoTitle()
        }
        this.video_title!!.setVideoTitle(videoTitle)
    }

    /*implement parcelable*/
    constructor(parcel: Parcel) : this() {
        video_addition_ts = ""
        // Thirteen values are read in writeToParcel's order, with the title in third place.
        video_id = parcel.readString()
        video_category_id = parcel.readString()
        // A null title written by writeParcelable comes back as null here.
        video_title = parcel.readParcelable<VideoTitle>(VideoTitle::class.java.classLoader)
        video_file_name = parcel.readString()
        video_cover_image = parcel.readString()
        video_is_free = parcel.readString()
        video_status = parcel.readString()
        video_addition_ts = parcel.readString()
        video_update_ts = parcel.readString()
        lang_video_title = parcel.readString()
        video_image_url = parcel.readString()
        video_url = parcel.readString()
        watched = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(video_id)
        parcel.writeString(video_category_id)
        // writeParcelable records the class name ahead of VideoTitle's two strings, so
        // readParcelable can rebuild it through VideoTitle's CREATOR.
        parcel.writeParcelable(video_title, flags)
        parcel.writeString(video_file_name)
        parcel.writeString(video_cover_image)
        parcel.writeString(video_is_free)
        parcel.writeString(video_status)
        parcel.writeString(video_addition_ts)
        parcel.writeString(video_update_ts)
        parcel.writeString(lang_video_title)
        parcel.writeString(video_image_url)
        parcel.writeString(video_url)
        parcel.writeString(watched)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes a static CREATOR field, which the Parcelable framework
     * looks up to rebuild items.
     */
    companion object CREATOR : Parcelable.Creator<VideoItem> {
        override fun createFromParcel(parcel: Parcel): VideoItem {
            return VideoItem(parcel)
        }

        override fun newArray(size: Int): Array<VideoItem?> {
            return arrayOfNulls(size)
        }
    }

    fun isVideo_is_free(): Boolean {
        // Kotlin's equals on a nullable String returns false for null instead of throwing.
        return this.video_is_free.equals("1")
    }

    override fun toString(): String {
        // VideoTitle does not override toString, so the title prints as its class name and hash
        // rather than its text.
        return "VideoItem{" +
                "video_id='" + video_id + '\'' +
                ", video_category_id='" + video_category_id + '\'' +
                ", video_title=" + video_title +
                ", video_file_name='" + video_file_name + '\'' +
                ", video_cover_image='" + video_cover_image + '\'' +
                ", video_is_free='" + video_is_free + '\'' +
                ", video_status='" + video_status + '\'' +
                ", video_addition_ts='" + video_addition_ts + '\'' +
                ", video_update_ts='" + video_update_ts + '\'' +
                ", lang_video_title='" + lang_video_title + '\'' +
                ", video_image_url='" + video_image_url + '\'' +
                ", video_url='" + video_url + '\'' +
                ", watched='" + watched + '\'' +
                '}'
    }
}

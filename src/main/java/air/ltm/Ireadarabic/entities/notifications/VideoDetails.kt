/*
 * Carries the video fields of a notification as 21 nullable strings, which Gson fills from the
 * JSON keys named in the annotations, and moves them across process boundaries as an Android
 * Parcel. writeToParcel flattens the strings in constructor order and the CREATOR companion
 * supplies the rebuilding side. equals, hashCode and toString all cover the same 21 fields, so two
 * instances match only when every string matches, nulls included. Duration, the free flag, status
 * and the timestamps stay as strings, and no parsing happens in this class.
 */
package air.ltm.Ireadarabic.entities.notifications

import air.ltm.Ireadarabic.entities.models.assignments.NotificationDetails
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import notifications.parcel.VideoDetailsCreator

/**
 * Every parameter defaults to null, so the no-argument form yields an instance whose fields are
 * all null. Gson binds each field by the key in its SerializedName, not by the property name;
 * description, for example, is filled from the key discription.
 */
class VideoDetails
    (@field:SerializedName("video_id") val videoId: String? = null, @field:SerializedName("video_category_id") val videoCategoryId: String? = null,
     @field:SerializedName("video_title") val videoTitle: String? = null, @field:SerializedName("discription") private val description: String? = null,
     @field:SerializedName("video_file_name") val videoFileName: String? = null, @field:SerializedName("video_cover_image") private val videoCoverImage: String? = null,
     @field:SerializedName("level_id") private val levelId: String? = null, @field:SerializedName("sublevel_id") private val sublevelId: String? = null,
     @field:SerializedName("duration") private val duration: String? = null, @field:SerializedName("video_is_free") private val videoIsFree: String? = null,
     @field:SerializedName("video_status") private val videoStatus: String? = null, @field:SerializedName("video_caption_file") private val videoCaptionFile: String? = null,
     @field:SerializedName("video_addition_ts") private val videoAdditionTs: String? = null, @field:SerializedName("video_update_ts") private val videoUpdateTs: String? = null,
     @field:SerializedName("level_name") private val levelName: String? = null, @field:SerializedName("category_name") private val categoryName: String? = null,
     @field:SerializedName("language_id") private val languageId: String? = null, @field:SerializedName("content_id") private val contentId: String? = null,
     @field:SerializedName("type") private val type: String? = null, @field:SerializedName("lang") private val lang: String? = null,
     @field:SerializedName("text") private val text: String? = null) : NotificationDetails, Parcelable {
    // Returns 0, the no-special-contents flag; every value written is a plain string, with no file
    // descriptor among them.
    override fun describeContents(): Int {
        return 0
    }

    // Parcel data is positional with no field names, so the side that reads this parcel must read
    // the 21 strings in exactly this order; inserting, removing or reordering a write here shifts
    // every later value into the wrong field.
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(videoId)
        parcel.writeString(videoCategoryId)
        parcel.writeString(videoTitle)
        parcel.writeString(description)
        parcel.writeString(videoFileName)
        parcel.writeString(videoCoverImage)
        parcel.writeString(levelId)
        parcel.writeString(sublevelId)
        parcel.writeString(duration)
        parcel.writeString(videoIsFree)
        parcel.writeString(videoStatus)
        parcel.writeString(videoCaptionFile)
        parcel.writeString(videoAdditionTs)
        parcel.writeString(videoUpdateTs)
        parcel.writeString(levelName)
        parcel.writeString(categoryName)
        parcel.writeString(languageId)
        parcel.writeString(contentId)
        parcel.writeString(type)
        parcel.writeString(lang)
        parcel.writeString(text)
    }

    override fun toString(): String {
        // Labels use the JSON key spellings, such as discription, rather than the Kotlin property
        // names.
        return "VideoDetails(video_id=$videoId, video_category_id=$videoCategoryId, video_title=$videoTitle, discription=$description, video_file_name=$videoFileName, video_cover_image=$videoCoverImage, level_id=$levelId, sublevel_id=$sublevelId, duration=$duration, video_is_free=$videoIsFree, video_status=$videoStatus, video_caption_file=$videoCaptionFile, video_addition_ts=$videoAdditionTs, video_update_ts=$videoUpdateTs, level_name=$levelName, category_name=$categoryName, language_id=$languageId, content_id=$contentId, type=$type, lang=$lang, text=$text)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check admits only VideoDetails itself, which keeps equals
        // symmetric.
        if (other !is VideoDetails) return false

        // Kotlin's != on nullable strings is null-safe, so two null fields count as equal and a
        // null never matches a non-null value.
        if (videoId != other.videoId) return false
        if (videoCategoryId != other.videoCategoryId) return false
        if (videoTitle != other.videoTitle) return false
        if (description != other.description) return false
        if (videoFileName != other.videoFileName) return false
        if (videoCoverImage != other.videoCoverImage) return false
        if (levelId != other.levelId) return false
        if (sublevelId != other.sublevelId) return false
        if (duration != other.duration) return false
        if (videoIsFree != other.videoIsFree) return false
        if (videoStatus != other.videoStatus) return false
        if (videoCaptionFile != other.videoCaptionFile) return false
        if (videoAdditionTs != other.videoAdditionTs) return false
        if (videoUpdateTs != other.videoUpdateTs) return false
        if (levelName != other.levelName) return false
        if (categoryName != other.categoryName) return false
        if (languageId != other.languageId) return false
        if (contentId != other.contentId) return false
        if (type != other.type) return false
        if (lang != other.lang) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counted as 0 and
        // Int overflow wrapping silently. With every field null the result is 0; with only text
        // set to "a" it is 97; with only lang set to "a" it is 97 times 31, which is 3007.
        var result = videoId?.hashCode() ?: 0
        result = 31 * result + (videoCategoryId?.hashCode() ?: 0)
        result = 31 * result + (videoTitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (videoFileName?.hashCode() ?: 0)
        result = 31 * result + (videoCoverImage?.hashCode() ?: 0)
        result = 31 * result + (levelId?.hashCode() ?: 0)
        result = 31 * result + (sublevelId?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (videoIsFree?.hashCode() ?: 0)
        result = 31 * result + (videoStatus?.hashCode() ?: 0)
        result = 31 * result + (videoCaptionFile?.hashCode() ?: 0)
        result = 31 * result + (videoAdditionTs?.hashCode() ?: 0)
        result = 31 * result + (videoUpdateTs?.hashCode() ?: 0)
        result = 31 * result + (levelName?.hashCode() ?: 0)
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (languageId?.hashCode() ?: 0)
        result = 31 * result + (contentId?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (lang?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on VideoDetails, which is where Android's
         * Parcelable machinery looks it up.
         */
        @JvmField
        val CREATOR = VideoDetailsCreator()
    }
}

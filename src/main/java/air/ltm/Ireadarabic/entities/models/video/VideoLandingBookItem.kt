/*
 * Holds one video entry tied to a book, with every field a nullable String that Gson fills from
 * the snake_case key in its SerializedName annotation. The object is sent between Android
 * components through Parcelable: writeToParcel writes each field in turn, and CREATOR reads them
 * back in the same order. toVideoItem turns the entry into the VideoItem model by copying its
 * video fields.
 */
package air.ltm.Ireadarabic.entities.models.video

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Ids, flags such as videoIsFree and watched, durations and timestamps are all kept as raw
 * strings, so any numeric or boolean meaning must be parsed by whoever reads them.
 */
data class VideoLandingBookItem(

	@field:SerializedName("book_id")
	var bookId: String?,

	@field:SerializedName("category_name")
	var categoryName: String?,

	@field:SerializedName("content_id")
	var contentId: String?,

	@field:SerializedName("content_type")
	var contentType: String?,

	@field:SerializedName("discription")
	var discription: String?,

	@field:SerializedName("duration")
	var duration: String?,

	@field:SerializedName("id")
	var id: String?,

	@field:SerializedName("lang")
	var lang: String?,

	@field:SerializedName("lang_video_title")
	var langVideoTitle: String?,

	@field:SerializedName("language_id")
	var languageId: String?,

	@field:SerializedName("level_id")
	var levelId: String?,

	@field:SerializedName("level_name")
	var levelName: String?,

	@field:SerializedName("sublevel_id")
	var sublevelId: String?,

	@field:SerializedName("text")
	var text: String?,

	@field:SerializedName("type")
	var type: String?,

	@field:SerializedName("video_addition_ts")
	var videoAdditionTs: String?,

	@field:SerializedName("video_caption_file")
	var videoCaptionFile: String?,

	@field:SerializedName("video_category_id")
	var videoCategoryId: String?,

	@field:SerializedName("video_cover_image")
	var videoCoverImage: String?,

	@field:SerializedName("video_file_name")
	var videoFileName: String?,

	@field:SerializedName("video_id")
	var videoId: String?,

	@field:SerializedName("video_image_url")
	var videoImageUrl: String?,

	@field:SerializedName("video_is_free")
	var videoIsFree: String?,

	@field:SerializedName("video_status")
	var videoStatus: String?,

	@field:SerializedName("video_title")
	var videoTitle: String?,

	@field:SerializedName("video_update_ts")
	var videoUpdateTs: String?,

	@field:SerializedName("video_url")
	var videoUrl: String?,

	@field:SerializedName("watched")
	var watched: String?
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<VideoLandingBookItem> =
			object : Parcelable.Creator<VideoLandingBookItem> {
				// The values are read by position into the constructor's parameters, so this order
				// must match writeToParcel exactly; if one field is added or moved on only one
				// side, every later value shifts into the wrong property.
				override fun createFromParcel(parcel: Parcel): VideoLandingBookItem {
					return VideoLandingBookItem(
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString()
					)
				}

				// The array starts as all nulls, with the requested length, for the framework to
				// fill.
				override fun newArray(size: Int): Array<VideoLandingBookItem?> {
					return arrayOfNulls(size)
				}
			}
	}

	// Builds a new VideoItem from the video fields and watched only; the book, category, level,
	// language, caption, text and description fields are not carried over.
	fun toVideoItem(): VideoItem {
		val videoItem = VideoItem()
		videoItem.video_addition_ts = videoAdditionTs
		videoItem.video_cover_image = videoCoverImage
		videoItem.video_file_name = videoFileName
		videoItem.video_id = videoId
		videoItem.video_category_id = videoCategoryId
		videoItem.video_image_url = videoImageUrl
		videoItem.video_status = videoStatus
		// The single videoTitle fills both the ar and en slots, so both languages show the same
		// text; langVideoTitle is not used here.
		val title = VideoItem.VideoTitle()
		title.ar = videoTitle
		title.en = videoTitle
		videoItem.video_title = title
		videoItem.video_update_ts = videoUpdateTs
		videoItem.video_url = videoUrl
		videoItem.watched = watched
		videoItem.video_is_free = videoIsFree
		return videoItem
	}

	// Returns 0 because only strings are written, with no file descriptors.
	override fun describeContents(): Int {
		return 0
	}

	// Writes all 28 properties as strings in constructor order; a null property stays null after
	// readString on the other side.
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(bookId)
		dest.writeString(categoryName)
		dest.writeString(contentId)
		dest.writeString(contentType)
		dest.writeString(discription)
		dest.writeString(duration)
		dest.writeString(id)
		dest.writeString(lang)
		dest.writeString(langVideoTitle)
		dest.writeString(languageId)
		dest.writeString(levelId)
		dest.writeString(levelName)
		dest.writeString(sublevelId)
		dest.writeString(text)
		dest.writeString(type)
		dest.writeString(videoAdditionTs)
		dest.writeString(videoCaptionFile)
		dest.writeString(videoCategoryId)
		dest.writeString(videoCoverImage)
		dest.writeString(videoFileName)
		dest.writeString(videoId)
		dest.writeString(videoImageUrl)
		dest.writeString(videoIsFree)
		dest.writeString(videoStatus)
		dest.writeString(videoTitle)
		dest.writeString(videoUpdateTs)
		dest.writeString(videoUrl)
		dest.writeString(watched)
	}
}

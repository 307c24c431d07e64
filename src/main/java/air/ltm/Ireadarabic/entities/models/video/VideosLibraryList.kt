/*
 * Holds a video library list and its per-video records, each with an optional VideoTitle, so that
 * all three levels can pass through Android parcels. VideosLibraryList writes a presence flag, the
 * size and per-item flags, then hands each video to Videos.writeToParcel, which hands the title to
 * VideoTitle. Each nested Creator reads the data back in that same order. A Videos can also be
 * converted into a VideoItem with toVideoItem.
 */
package air.ltm.Ireadarabic.entities.models.video

import android.os.Parcel
import android.os.Parcelable

class VideosLibraryList(

	var videos_list: ArrayList<Videos?>?
) : Parcelable {
	/**
	 * Only the list is parcelled. It writes 0 for null, otherwise 1 and the size, and then for
	 * each entry 0 for null or 1 followed by that video's data.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (this.videos_list == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(this.videos_list!!.size)
			for (obj in this.videos_list!!) {
				if (obj == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					obj.writeToParcel(dest, flags)
				}

			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}


	class Videos(

		var discription: String?,

		var duration: String?,

		var first_watch: Int?,

		var lang_video_title: String?,

		var last_watch: Int?,

		var level_id: String?,

		var level_name: String?,

		var sublevel_id: String?,

		var video_addition_ts: String?,

		var video_caption_file: String?,

		var video_category_id: String?,

		var video_cover_image: String?,

		var video_file_name: String?,

		var video_id: String?,

		var video_image_url: String?,

		var video_is_free: String?,

		var video_status: String?,

		var video_title: VideoTitle?,

		var video_update_ts: String?,

		var video_url: String?,

		var watched: Int?
	) : Parcelable {



		/**
		 * Copies the shared fields into a new VideoItem and always builds a fresh
		 * VideoItem.VideoTitle. When video_title is null, ar and en are both null, but a title
		 * object is still attached. The discription, duration, first_watch, last_watch, level,
		 * sublevel, lang_video_title and caption fields are not carried over.
		 */
		fun toVideoItem(): VideoItem {
			val videoItem = VideoItem()
			videoItem.video_addition_ts = this.video_addition_ts
			videoItem.video_cover_image = this.video_cover_image
			videoItem.video_file_name = this.video_file_name
			videoItem.video_id = this.video_id
			videoItem.video_category_id = this.video_category_id
			videoItem.video_image_url = this.video_image_url
			videoItem.video_status = this.video_status
			val videoTitle1 = VideoItem.VideoTitle()
			videoTitle1.ar = this.video_title?.ar
			videoTitle1.en = this.video_title?.en
			videoItem.video_title = videoTitle1
			videoItem.video_update_ts = this.video_update_ts
			videoItem.video_url = this.video_url
			// VideoItem holds watched as text, so the count is converted with toString; for
			// example, 3 becomes "3".
			videoItem.watched = this.watched.toString()
			videoItem.video_is_free = this.video_is_free
			return videoItem
		}



		/**
		 * The field order here must match the argument order read in Creator.createFromParcel.
		 * Nullable Ints and the title are preceded by a flag: first_watch = 5 writes 1 then 5,
		 * while null writes only 0, which tells the reader whether a value follows.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(this.discription)
			dest.writeString(this.duration)
			if (this.first_watch == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(this.first_watch!!)
			}
			dest.writeString(this.lang_video_title)
			if (this.last_watch == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(this.last_watch!!)
			}
			dest.writeString(this.level_id)
			dest.writeString(this.level_name)
			dest.writeString(this.sublevel_id)
			dest.writeString(this.video_addition_ts)
			dest.writeString(this.video_caption_file)
			dest.writeString(this.video_category_id)
			dest.writeString(this.video_cover_image)
			dest.writeString(this.video_file_name)
			dest.writeString(this.video_id)
			dest.writeString(this.video_image_url)
			dest.writeString(this.video_is_free)
			dest.writeString(this.video_status)
			if (this.video_title == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				this.video_title!!.writeToParcel(dest, flags)
			}
			dest.writeString(this.video_update_ts)
			dest.writeString(this.video_url)
			if (this.watched == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(this.watched!!)
			}
		}

		override fun describeContents(): Int {
			return 0
		}


		class Creator : Parcelable.Creator<Videos> {
			/**
			 * Kotlin evaluates constructor arguments left to right, so the reads run in the same
			 * order writeToParcel wrote the fields. Each flag read decides whether the next read
			 * is a value; if not, null is passed.
			 */
			override fun createFromParcel(parcel: Parcel): Videos {
				return Videos(
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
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
					if (parcel.readInt() == 0) null else VideoTitle.CREATOR.createFromParcel(
						parcel
					),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readInt()
				)
			}

			override fun newArray(size: Int): Array<Videos?> {
				return arrayOfNulls(size)
			}
		}


		/**
		 * Parcels ar and then en as two strings, and its Creator reads them back in that same
		 * order.
		 */
		class VideoTitle(var ar: String?, var en: String?) : Parcelable {
			override fun writeToParcel(dest: Parcel, flags: Int) {
				dest.writeString(this.ar)
				dest.writeString(this.en)
			}

			override fun describeContents(): Int {
				return 0
			}


			class Creator : Parcelable.Creator<VideoTitle> {
				override fun createFromParcel(parcel: Parcel): VideoTitle {
					return VideoTitle(parcel.readString(), parcel.readString())
				}

				override fun newArray(size: Int): Array<VideoTitle?> {
					return arrayOfNulls(size)
				}
			}


			companion object {
				@JvmField
				val CREATOR: Parcelable.Creator<VideoTitle> = Creator()
			}
		}


		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Videos> = Creator()
		}
	}


	/**
	 * Mirrors VideosLibraryList.writeToParcel. A 0 flag yields a null list. Otherwise it reads the
	 * size, preallocates that capacity and, for each entry, adds either null or a Videos read by
	 * Videos.CREATOR.
	 */
	class Creator : Parcelable.Creator<VideosLibraryList> {
		override fun createFromParcel(parcel: Parcel): VideosLibraryList {
			val videosLibraryList: ArrayList<Videos?>?
			if (parcel.readInt() == 0) {
				videosLibraryList = null
			} else {
				var i = 0
				val readInt = parcel.readInt()
				videosLibraryList = ArrayList(readInt)
				while (i < readInt) {
					if (parcel.readInt() == 0) {
						videosLibraryList.add(null)
					} else {
						videosLibraryList.add(
							Videos.CREATOR.createFromParcel(
								parcel
							)
						)
					}
					i++
				}
			}
			return VideosLibraryList(videosLibraryList)
		}

		override fun newArray(size: Int): Array<VideosLibraryList?> {
			return arrayOfNulls(size)
		}
	}


	/**
	 * Exposes CREATOR as a static field through JvmField, because Parcelable unmarshalling looks
	 * it up on the class.
	 */
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<VideosLibraryList> = Creator()
	}
}

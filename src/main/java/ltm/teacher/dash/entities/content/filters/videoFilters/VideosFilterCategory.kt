/*
 * Gson model that extends BookFilter with a "video_category" object and an
 * "assignment_status_list" object. The "video_category" object is a VideoCategory holding a title
 * and its list of video filters. Only videoCategory can be read from outside; assignmentStatusList
 * is private and this class gives it no accessor.
 */
package ltm.teacher.dash.entities.content.filters.videoFilters

import app.parcel.creators.VideosFilterCategoryCreator
import air.ltm.Ireadarabic.entities.filters.bookFilters.AssignmentStatusList
import air.ltm.Ireadarabic.entities.filters.bookFilters.BookFilter
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson also fills any fields declared in BookFilter from the same JSON object.
 */
class VideosFilterCategory : BookFilter(), Parcelable {
    @SerializedName("video_category")
    var videoCategory: VideoCategory? = null
        private set

    @SerializedName("assignment_status_list")
    private var assignmentStatusList: AssignmentStatusList? = null

    companion object {
        @JvmField
        val CREATOR = VideosFilterCategoryCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing is written to the parcel
    }
}

/*
 * Gson model that pairs a "title" with a "category" array of VidCategoryFilter items. Both setters
 * are private, so only deserialization fills them, and categories stays null rather than empty
 * when the key is absent.
 */
package ltm.teacher.dash.entities.content.filters.videoFilters

import app.parcel.creators.VideoCategoryCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VideoCategory : Parcelable {

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("category")
    var categories: ArrayList<VidCategoryFilter>? = null
        private set

    companion object {
        @JvmField
        val CREATOR = VideoCategoryCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing is written to the parcel
    }
}

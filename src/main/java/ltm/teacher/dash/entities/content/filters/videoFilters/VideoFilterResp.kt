package ltm.teacher.dash.entities.content.filters.videoFilters

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply of the video filter request ("data"); data is null when the reply has none.
 */
class VideoFilterResp(parcel: Parcel?) : AppResponse(parcel) {
    @SerializedName("data")
    val data: VideosFilterCategory? = null
}

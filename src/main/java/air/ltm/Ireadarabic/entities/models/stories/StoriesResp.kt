package air.ltm.Ireadarabic.entities.models.stories

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply with the stories of the student's class ("data").
 */
class StoriesResp(parcel: Parcel) : AppResponse(parcel) {
    @SerializedName("data")
    val classStories: Stories? = null
}

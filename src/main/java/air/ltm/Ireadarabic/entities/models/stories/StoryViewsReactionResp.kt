package air.ltm.Ireadarabic.entities.models.stories

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply with who viewed a story and how they reacted ("data").
 */
class StoryViewsReactionResp(parcel: Parcel) : AppResponse(parcel) {
    @SerializedName("data")
    val data: Data? = null
}

package air.ltm.Ireadarabic.entities.models.stories

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply with one story a student wrote about a book, for rating ("data").
 */
class StudentOwnStoryResp(parcel: Parcel) : AppResponse(parcel) {
    @SerializedName("data")
    val data: StudentOwnStory? = null
}

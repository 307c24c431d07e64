package air.ltm.Ireadarabic.entities.models.stories

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply telling whether the student already wrote a story about a book ("data").
 */
class CheckExistMyStoryForStudentResp(parcel: Parcel) : AppResponse(parcel) {
    @SerializedName("data")
    val checkExistMyStoryForStudent: CheckExistMyStoryForStudent? = null
}

package ltm.teacher.dash.entities.content.filters

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply of the study plans filter request ("data"); data is null when the reply has none.
 */
class StudyPlansFilterResp(parcel: Parcel?) : AppResponse(parcel) {
    @SerializedName("data")
    val data: StudyPlansFilterList? = null
}

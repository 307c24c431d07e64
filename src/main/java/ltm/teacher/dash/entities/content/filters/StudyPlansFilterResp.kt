package ltm.teacher.dash.entities.content.filters

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply of the study plan filters request; Gson fills data from the "data" key, leaving it null when the
 * key is absent.
 */
class StudyPlansFilterResp(parcel: Parcel?) : AppResponse(parcel) {

    @SerializedName("data")
    val data: StudyPlansFilterList? = null
}

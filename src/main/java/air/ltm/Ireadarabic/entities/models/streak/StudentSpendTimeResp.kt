package air.ltm.Ireadarabic.entities.models.streak

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply listing the time the student spent on each kind of task ("data").
 */
class StudentSpendTimeResp(parcel: Parcel) : AppResponse(parcel) {
    @SerializedName("data")
    val studentSpendTime: ArrayList<StudentSpendTime>? = null
}

/*
 * Response whose JSON data array is read into spent-time records that callers cannot reassign.
 */
package air.ltm.Ireadarabic.entities.models

import android.os.Parcel

import com.google.gson.annotations.SerializedName

class StudentSpendTimeResp(parcel: Parcel) : AppResponse(parcel) {
    @SerializedName("data")
    var studentSpendTime: ArrayList<StudentSpendTime>? = null
        private set
}

/*
 * Holds a server response whose data array Gson maps into a list of DateRangeItem entries.
 */
package air.ltm.Ireadarabic.entities.models

import android.os.Parcel

import com.google.gson.annotations.SerializedName

class AgeRangeResp(parcel: Parcel?) : AppResponse(parcel) {

    @SerializedName("data")
    var ageRangeList: ArrayList<DateRangeItem>? = null
        private set

}

/*
 * Wraps a Gson-parsed AppResponse whose "data" object is read into a SchoolSetting that only this
 * class may replace.
 */
package air.ltm.Ireadarabic.entities.models

import android.os.Parcel

import com.google.gson.annotations.SerializedName

class DraletroSettings (parcel: Parcel) : AppResponse(parcel) {

    @SerializedName("data")
    var data:SchoolSetting? = null
        private set
}

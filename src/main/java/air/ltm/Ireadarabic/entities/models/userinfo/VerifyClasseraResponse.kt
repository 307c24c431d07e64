/*
 * Holds a verification reply mapped by Gson: an enabled flag as an Int, a success Boolean, a user
 * id and an error string. The class is open for subclassing.
 */
package air.ltm.Ireadarabic.entities.models.userinfo

import air.ltm.Ireadarabic.entities.models.general.AppResponse

import android.os.Parcel

import com.google.gson.annotations.SerializedName

open class VerifyClasseraResponse(parcel: Parcel): AppResponse(parcel){
    /**
     * The JSON key contains a space and must match exactly.
     */
    @SerializedName("LTM enabled")
    var enabled: Int = 0

    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("user_id")
    var user_id: String = ""

    @SerializedName("errors")
    var errors: String = ""
}

/*
 * Open verification response that adds an int enabled flag, a success boolean, a user id and an
 * error string to AppResponse.
 */
package air.ltm.Ireadarabic.entities.models

import android.os.Parcel

import com.google.gson.annotations.SerializedName

open class VerifyClasseraResponse(parcel: Parcel) : air.ltm.Ireadarabic.entities.models.AppResponse(parcel) {
  /**
   * The JSON key contains a space, so it can only be mapped through this annotation.
   */
  @SerializedName("LTM enabled")
  var enabled : Int = 0

  @SerializedName("success")
  var success : Boolean = false

  @SerializedName("user_id")
  var user_id : String = ""

  @SerializedName("errors")
  var errors : String = ""
}

/*
 * Wraps a server response whose data object Gson maps into an Avatars holder.
 */
package air.ltm.Ireadarabic.entities.models

import android.os.Parcel

import com.google.gson.annotations.SerializedName

class AvatarResp(parcel: Parcel?) : AppResponse(parcel) {
    @SerializedName("data")
    var resp: Avatars? = null
        private set
}

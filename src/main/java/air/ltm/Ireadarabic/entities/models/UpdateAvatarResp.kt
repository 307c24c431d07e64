/*
 * Response whose data object holds the updated avatar record, which callers can read but not
 * reassign.
 */
package air.ltm.Ireadarabic.entities.models

import android.os.Parcel

import com.google.gson.annotations.SerializedName

class  UpdateAvatarResp(parcel: Parcel) : AppResponse(parcel) {
    @SerializedName("data")
    var studentInfo: UpdateAvatar? = null
        private set
}

/*
 * Wraps a server response whose data object Gson maps into Data with its success string.
 */
package air.ltm.Ireadarabic.entities.models

import android.os.Parcel

import com.google.gson.annotations.SerializedName

class DeleteAcccountResponse (parcel: Parcel?):AppResponse(parcel)
{

    @SerializedName("data")
    var data:Data? = null
        private set
}

/*
 * Holds the success string that Gson reads from a response's data object.
 */
package air.ltm.Ireadarabic.entities.models

import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("success")
    var success:String? = null
        private set
}

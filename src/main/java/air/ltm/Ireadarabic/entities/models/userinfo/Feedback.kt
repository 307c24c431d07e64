/*
 * Gson-mapped flag, kept as a string, for whether to show the popup.
 */
package air.ltm.Ireadarabic.entities.models.userinfo

import com.google.gson.annotations.SerializedName

class Feedback (
    @SerializedName("show_popup")
    val show_popup:String)

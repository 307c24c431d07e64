/*
 * Gson-mapped flag, kept as a string, for the per-activity popup, together with the question text.
 */
package air.ltm.Ireadarabic.entities.models.userinfo

import com.google.gson.annotations.SerializedName

class FeedbackPerActivity (
    @SerializedName("show_popup_per_activity")
    val show_popup_per_activity:String ,
    @SerializedName("question")
    val question:String)

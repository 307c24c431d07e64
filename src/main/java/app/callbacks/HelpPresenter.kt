package app.callbacks

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import api.ApiUtils
import app.network.ApiRequest
import com.android.volley.Request

/**
 * Sends the help form of [view] to the server; the reply, or the error, goes back to the fragment.
 */
class HelpPresenter {
    lateinit var view: HelpFragment

    /** Posts [message] under [subject] (technical_inquiry or content_inquiry). */
    fun sendHelp(token: String?, message: String, subject: String) {
        val params = hashMapOf("message_text" to message, "message_subject" to subject)
        val url = ApiUtils.buildUrl("Help", "sendHelp", null, ApiUtils.getLanguage(view.mContext))
        val request = ApiRequest(Request.Method.POST, url, AppResponse::class.java, params, token, view, view)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, HelpFragment::class.java.simpleName)
    }
}

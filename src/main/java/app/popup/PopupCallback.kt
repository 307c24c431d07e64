/*
 * Runs when a popup dialog closes and then asks PopupManager for the next popup. Mode 0 records a
 * view of the popup, and any other mode sends a dismissal request first.
 */
package app.popup

import air.ltm.Ireadarabic.entities.models.image_popup.RecordViewResponse
import androidx.fragment.app.FragmentActivity
import app.adapters.MultiCallback
import api.ApiUtils
import app.network.ApiRequest
import air.ltm.Ireadarabic.MyApplication

class PopupCallback(
    val activity: FragmentActivity,
    val popupId: String,
    val timezone: String,
    val token: String,
    val language: String,
    val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                PopupManager.recordView(popupId, token, language)
                PopupManager.showNext(activity, timezone, token, language)
            }

            else -> {
                // The first key is the literal text "$language". The dollar sign is escaped so
                // Kotlin does not treat it as a template.
                val params = hashMapOf("\$language" to language, "popup_id" to popupId)
                val url = ApiUtils.buildUrl("Popup", "dismissPopup", HashMap<String, String>(), language)
                val request = ApiRequest(
                    1,
                    url,
                    RecordViewResponse::class.java,
                    params,
                    token,
                    MultiCallback(3),
                    MultiCallback(4),
                )
                request.applyRetryPolicy()
                MyApplication.getInstance().addToRequestQueue(request, "dismissPopup")
                // The next popup is shown as soon as the request is queued, without waiting for
                // its response.
                PopupManager.showNext(activity, timezone, token, language)
            }
        }
        return Unit
    }
}

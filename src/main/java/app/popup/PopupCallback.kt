package app.popup

import air.ltm.Ireadarabic.entities.models.image_popup.RecordViewResponse
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.d_2
import app.adapters.MultiCallback
import app.clicklisteners.AppUtils
import app.network.ApiRequest

/**
 * Mode 0 records a view of the popup. Any other mode sends a dismissPopup request instead. Both
 * then try to show the next queued popup.
 */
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
                val params = d_2.t(language, "\$language", "popup_id", popupId)
                val url = AppUtils.buildPopupUrl("dismissPopup", HashMap(), language)
                val request = ApiRequest(
                    1,
                    url,
                    RecordViewResponse::class.java,
                    params,
                    token,
                    MultiCallback(3),
                    MultiCallback(4),
                )
                d_2.u(request, request, "dismissPopup")
                PopupManager.showNext(activity, timezone, token, language)
            }
        }
        return Unit
    }
}

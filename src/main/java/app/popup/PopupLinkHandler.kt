/*
 * Handles the action button's link: it records a view, opens the link in a viewing activity and
 * then shows the next queued popup.
 */
package app.popup

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

class PopupLinkHandler(
    val activity: FragmentActivity,
    val popupId: String,
    val timezone: String,
    val token: String,
    val language: String
) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        val link = it as String
        PopupManager.recordView(popupId, token, language)
        // runCatching swallows any failure to start the activity, so showNext still runs.
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            activity.startActivity(intent)
        }
        PopupManager.showNext(activity, timezone, token, language)
        return Unit
    }
}

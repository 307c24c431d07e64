/*
 * Keeps a queue of server popups and shows them one at a time as PopupDialogFragment.
 * onActivePopups refills the queue with popups whose ids are not in shownPopupIds. showNext takes
 * the head of the queue, records its id and attaches callbacks. Those callbacks end by calling
 * showNext again, which chains the queue through each dialog's close.
 */
package app.popup

import air.ltm.Ireadarabic.entities.models.image_popup.ActivePopupsResp
import text.StringUtils
import air.ltm.Ireadarabic.entities.models.image_popup.PopupItem
import air.ltm.Ireadarabic.entities.models.image_popup.RecordViewResponse
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.adapters.MultiCallback
import app.background.TaskRunner
import api.ApiUtils
import app.network.ApiRequest
import air.ltm.Ireadarabic.MyApplication

object PopupManager {

    val popupQueue = ArrayDeque<PopupItem>()

    @Volatile
    var isPopupShowing = false

    @Volatile
    var isPopupPending = false

    val shownPopupIds = HashSet<String>()

    /**
     * What CallbackHandler kind 1 does with the server's active popups (that class stays out of the
     * build): the queue is refilled with the unseen popups that have an image, then shown.
     */
    @JvmStatic
    fun onActivePopups(activity: FragmentActivity, popupsResponse: ActivePopupsResp?, token: String, language: String) {
        isPopupShowing = false
        popupQueue.clear()
        // Each item is kept only if it has an id not shown before and a non-empty image. Items
        // keep their server order.
        popupsResponse?.data?.popups
            ?.filter { item ->
                val popupId = item.popup_id
                val image = item.image
                popupId != null && !shownPopupIds.contains(popupId) && image != null && !StringUtils.isEmpty(image)
            }
            ?.forEach { item -> popupQueue.addLast(item) }
        if (canShow(activity)) {
            // No timezone is known here, so an empty string is passed along to the callbacks.
            showNext(activity, "", token, language)
        }
    }

    fun canShow(activity: FragmentActivity): Boolean {
        return !(activity.isFinishing || activity.isDestroyed)
    }

    fun recordView(popupId: String, token: String, language: String) {
        val params = hashMapOf("popup_id" to popupId)
        val url = ApiUtils.buildUrl("Popup", "recordPopupView", HashMap<String, String>(), language)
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
        MyApplication.getInstance().addToRequestQueue(request, "recordPopupView")
    }

    fun showNext(activity: FragmentActivity, timezone: String, token: String, language: String) {
        if (!canShow(activity)) return

        val fm = activity.supportFragmentManager

        // While the state is saved, showing is deferred to a post on the decor view. isPopupPending
        // keeps at most one deferred attempt queued.
        if (fm.isStateSaved) {
            if (isPopupPending) return
            isPopupPending = true
            activity.window.decorView.post(TaskRunner(activity, timezone, token, language, 1))
            return
        }

        try {
            // Flushing the pending transactions lets a just-committed dialog be found by its tag
            // below. Any error from the flush is ignored.
            fm.executePendingTransactions()
        } catch (e: Throwable) {
        }
        // While a popup dialog is showing, nothing is dequeued, so the item stays queued for a
        // later call.
        if ((fm.findFragmentByTag("PopupDialogFragment") as? DialogFragment)?.dialog?.isShowing == true) return
        val item = if (popupQueue.isEmpty()) null else popupQueue.removeFirst()
        if (item == null) return
        val id = item.popup_id ?: return
        // The id is marked before showing, so a refill before the dialog closes cannot queue it
        // again.
        shownPopupIds.add(id)

        val dialog = PopupDialogFragment()
        val bundle = Bundle()
        bundle.putParcelable("arg_item", item)
        dialog.arguments = bundle
        // Mode 0 records a view on an outside dismissal. Mode 1 sends the dismissal request on a
        // close.
        dialog.dismissAction = PopupCallback(activity, id, timezone, token, language, 0)
        dialog.linkAction = PopupLinkHandler(activity, id, timezone, token, language)
        dialog.closeAction = PopupCallback(activity, id, timezone, token, language, 1)
        dialog.show(fm, "PopupDialogFragment")
    }
}

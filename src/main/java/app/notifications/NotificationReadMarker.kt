/*
 * Posts a request that marks a notification as read through the Notification endpoint, and
 * supplies the URL builders that UrlProvider requires. The fragment field must be assigned before
 * markNotificationRead runs. It provides the context for both URLs and is passed as the request's
 * last two arguments.
 */
package app.notifications

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.notifications.MakeNotificationColoredResp
import air.ltm.Ireadarabic.entities.models.notifications.NotificationItem
import android.content.Context
import api.ApiUtils
import api.UrlProvider
import androidx.activity.result.ActivityResultLauncher
import app.network.ApiRequest
import com.android.volley.Request
import java.util.HashMap

class NotificationReadMarker : UrlProvider {

    lateinit var requestHelper: ActivityResultLauncher<Any?>
    lateinit var fragment: NotificationListFragment

    /**
     * Builds the FavoriteBooks addRemoveBooksFavorites URL from the given parameters and base URL.
     */
    override fun buildAddRemoveUrl(baseUrl: String, params: HashMap<String, String>): String {
        return ApiUtils.buildUrl("FavoriteBooks", "addRemoveBooksFavorites", params, baseUrl)
    }

    override fun getBaseUrl(context: Context): String = ApiUtils.getBaseUrl(context)

    override fun getSecondaryUrl(context: Context): String = ApiUtils.getSecondaryUrl(context)

    fun markNotificationRead(item: NotificationItem?) {
        val params = HashMap<String, String>()
        // A null item leaves the parameters empty, so the request is sent without a
        // notification_id.
        item?.let {
            params["notification_id"] = it.id.toString()
        }

        val url = ApiUtils.buildUrl(
            "Notification",
            "makeAllNotificationAsReadColored",
            params,
            ApiUtils.getBaseUrl(fragment.mContext)
        )

        val request = ApiRequest(
            Request.Method.POST,
            url,
            MakeNotificationColoredResp::class.java,
            params,
            ApiUtils.getSecondaryUrl(fragment.mContext),
            fragment,
            fragment
        )
        request.applyRetryPolicy()
        // The request is queued with the NotificationListFragment simple class name as its tag.
        MyApplication.getInstance().addToRequestQueue(
            request,
            NotificationListFragment::class.java.simpleName
        )
    }
}

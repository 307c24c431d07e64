package R

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.parent_corner.CertificateListResp
import android.content.Context
import api.ApiUtils
import api.UrlProvider
import app.network.ApiRequest

class CertificateHistoryLoader : UrlProvider {
    lateinit var activity: BaseFragment

    /**
     * activity must be assigned first, because reading the lateinit property otherwise throws.
     * page is sent as its decimal text.
     */
    fun loadCertificateHistory(page: Int, token: String, limit: String) {
        val params = HashMap<String, String>()
        params["limit"] = limit
        params["page"] = page.toString()

        val requestUrl = ApiUtils.buildApiUrl(
            "Certificate",
            "getAllCertificatesHistoryByStudent",
            params,
            getAuthToken(activity.mContext)
        )

        // The same params map goes both into the URL and into the request.
        val request = ApiRequest(
            requestUrl,
            CertificateListResp::class.java,
            params,
            getSessionKey(activity.mContext),
            activity,
            activity
        )

        request.applyRetryPolicy()
        // The request is tagged with the fragment's class name so that cancelPendingRequests can
        // drop every request under that tag.
        MyApplication.getInstance().addToRequestQueue(request, activity.javaClass.simpleName)
    }
    override fun getAuthToken(context: Context): String {
        return ApiUtils.getAuthToken(context)
    }
    override fun getSessionKey(context: Context): String {
        return ApiUtils.getSessionKey(context)
    }

    override fun buildUrl(action: String, params: HashMap<String, String>): String {
        return ApiUtils.buildApiUrl("FavoriteBooks", "addRemoveBooksFavorites", params, action)
    }
    fun cancelPendingRequests() {
        MyApplication.getInstance().cancelPendingRequests(activity.javaClass.simpleName)
    }
}

package app.draletro

import air.ltm.Ireadarabic.MyApplication
import android.content.Context
import api.ApiUtils
import api.UrlProvider
import app.network.ApiRequest
import java.util.HashMap

/**
 * view is lateinit and must be assigned before any call. Its context supplies the base URL and the
 * session token.
 */
class DraletroPresenter : UrlProvider {
    lateinit var view: air.ltm.Ireadarabic.base.BaseFragment

    fun loadLearningOutcomes(responseClass: Class<*>?, id: String) {
        // "0" means nothing is chosen, so no request is sent.
        if (id.equals("0", ignoreCase = true)) return
        val params = hashMapOf("draletro_category_id" to id)

        val url = ApiUtils.buildApiUrl(
            "Student",
            "getStudentlearningOutComesDraletro",
            params,
            ApiUtils.getBaseUrl(view.mContext)
        )
        val request = ApiRequest(url, responseClass, params, ApiUtils.getSessionToken(view.mContext), view, view)

        request.applyRetryPolicy()
        // The request is queued with the fragment's class name as its tag.
        MyApplication.getInstance().addToRequestQueue(request, DraletroFragment::class.java.simpleName)
    }

    override fun buildFavoritesUrl(baseUrl: String, params: HashMap<*, *>): String {
        return ApiUtils.buildApiUrl("FavoriteBooks", "addRemoveBooksFavorites", params, baseUrl)
    }

    override fun getBaseUrl(context: Context): String {
        return ApiUtils.getBaseUrl(context)
    }

    override fun getSessionToken(context: Context): String {
        return ApiUtils.getSessionToken(context)
    }
}

package app.books.ui

import air.ltm.Ireadarabic.MyApplication
import api.ApiUtils
import app.network.ApiRequest
import app.clicklisteners.AppUtils

/**
 * Loads the entries of an open library sub-category for its screen. view is lateinit and must be
 * assigned before any call; it receives the response.
 */
class OpenLibCategoryPresenter {
    lateinit var view: OpenLibCategoryFragment

    /**
     * Requests the entries of the sub-category [key] (for example "by_category" or
     * "read_challenge"); the answer is parsed as [clazz].
     */
    fun getBooks(key: String, clazz: Class<*>) {
        val params = hashMapOf("sub_category" to key)
        params["signature"] = AppUtils.computeSignature(params)
        val url = ApiUtils.buildUrl("Book", "openLibraryCategory", params, ApiUtils.getBaseUrl(view.mContext))
        val request = ApiRequest(url, clazz, params, ApiUtils.getToken(view.mContext), view, view)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, view.javaClass.simpleName)
    }
}

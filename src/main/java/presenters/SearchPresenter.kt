package presenters

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.ContentSearchCountResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.SearchSuggestionsResponse
import androidx.fragment.app.Fragment
import api.ApiUtils
import app.network.ApiRequest
import com.android.volley.Response

/**
 * Sends the requests of the search screen: the number of books, videos and games that can be
 * searched, and the suggestion tags. The screen is set through [view] (an activity) or
 * [setFragment]; both replies reach its onResponse and are told apart by their type. Requests are
 * queued under the screen's class name, which [cancelRequest] cancels.
 */
open class SearchPresenter {
    private var listener: Response.Listener<AppResponse>? = null
    private var errorListener: Response.ErrorListener? = null
    private var tag: String = SearchPresenter::class.java.simpleName

    var view: SearchPresenterView? = null
        set(value) {
            field = value
            listener = value
            errorListener = value
            if (value != null) tag = value.javaClass.simpleName
        }

    fun <F> setFragment(fragment: F) where F : Fragment, F : Response.Listener<AppResponse>, F : Response.ErrorListener {
        listener = fragment
        errorListener = fragment
        tag = fragment.javaClass.simpleName
    }

    fun getContentSearchCount() = send("getContentSearchCount", ContentSearchCountResponse::class.java)

    fun getSuggestionsTags() = send("getSuggestionsTags", SearchSuggestionsResponse::class.java)

    fun getSearchPopularTags() = send("getSearchPopularTags", SearchSuggestionsResponse::class.java)

    fun cancelRequest() {
        MyApplication.getInstance().cancelPendingRequests(tag)
    }

    private fun send(action: String, responseClass: Class<out AppResponse>) {
        val context = MyApplication.getInstance()
        val params = HashMap<String, String>()
        val url = ApiUtils.buildUrl("Search", action, params, ApiUtils.getAppKey(context))
        val request = ApiRequest(url, responseClass, params, ApiUtils.getSessionToken(context), listener, errorListener)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, tag)
    }
}

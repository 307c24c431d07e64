package searchfilter

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.ContentSearchFilterResponse
import air.ltm.Ireadarabic.search.FilterActivity
import api.ApiUtils
import app.network.ApiRequest

/**
 * Loads the search filters (levels, categories, themes, ...) for [activity], which receives the
 * ContentSearchFilterResponse in its onResponse. activity must be set before [filter].
 */
class FilterPresenter {
    lateinit var activity: FilterActivity

    fun filter(token: String?) {
        val params = HashMap<String, String>()
        val url = ApiUtils.buildUrl("Search", "getContentSearchFilter", params, ApiUtils.getAppKey(activity))
        val request = ApiRequest(url, ContentSearchFilterResponse::class.java, params, token, activity, activity)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, FilterActivity::class.java.simpleName)
    }
}

package app.search

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.SearchFilterResultResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.SearchRequestBody
import air.ltm.Ireadarabic.entities.models.userinfo.ShowFeedbackPopupPerActivityResp
import api.ApiUtils
import app.network.ApiRequest
import com.android.volley.Request

/**
 * Sends the requests of the search filter results screen; every answer goes back to view.
 */
class DirectMessagesPresenter(val view: SearchFilterResultFragment) {

    /**
     * Searches with the choices of [body]: each list is sent comma-joined under its own name, with
     * the option type and the typed name.
     */
    fun getAllDataInFilters(token: String?, body: SearchRequestBody) {
        val params = hashMapOf(
            "level" to body.level.joinToString(","),
            "category" to body.category.joinToString(","),
            "theme" to body.theme.joinToString(","),
            "genres" to body.genres.joinToString(","),
            "arab_challenge_levels" to body.arab_challenge_levels.joinToString(","),
            "myp_global_contexts" to body.myp_global_contexts.joinToString(","),
            "dp_themes" to body.dp_themes.joinToString(","),
            "sustainable_development_goals" to body.sustainable_development_goals.joinToString(","),
            "video_category_id" to body.video_category_id.joinToString(","),
            "option_type" to body.option_type,
            "search" to body.name
        )
        send(Request.Method.GET, "Search", "getSearchFilterResult", params, SearchFilterResultResponse::class.java, token)
    }

    /** Asks whether the feedback popup of a search is due (ShowFeedbackPopupPerActivityResp). */
    fun returnStudentFeedbackPerActivityPopup() {
        val params = hashMapOf("activity" to ACTIVITY)
        send(Request.Method.GET, "StudentsFeedback", "returnStudentFeedbackPerActivityPopup", params,
            ShowFeedbackPopupPerActivityResp::class.java, view.mContext.studentToken)
    }

    /** Saves the feedback given in that popup: the rate, "1" when skipped, and the text. */
    fun saveFeedback(rate: String, skip: String, description: String) {
        val params = hashMapOf("activity" to ACTIVITY, "rate" to rate, "skipped" to skip, "description" to description)
        send(Request.Method.POST, "StudentsFeedback", "saveResultStudentFeedbackPerActivity", params,
            AppResponse::class.java, view.mContext.studentToken)
    }

    private fun send(method: Int, controller: String, action: String, params: HashMap<String, String>, responseClass: Class<*>, token: String?) {
        val url = ApiUtils.buildApiUrl(controller, action, if (method == Request.Method.GET) params else null, ApiUtils.getBaseUrl(view.mContext))
        val request = ApiRequest(method, url, responseClass, params, token, view, view)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, SearchFilterResultFragment::class.java.simpleName)
    }

    companion object {
        /** The activity name the search feedback is filed under (the popup uses the same). */
        const val ACTIVITY = "after_search_content"
    }
}

package app.pelronix

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.books.WrittenStoriesResponse
import api.ApiUtils
import app.network.ApiRequest

/**
 * Loads the stories the class wrote for PelroNixFragment; view must be assigned before any call.
 * The reply (a WrittenStoriesResponse) reaches the fragment's onResponse.
 */
class PelroNixPresenter {
    lateinit var view: PelroNixFragment

    fun fetchStudentWrittenStories(thirdPartyToken: String?, studentId: String?, search: String, page: Int) {
        val params = hashMapOf(
            "third_party_token" to (thirdPartyToken ?: ""),
            "student_id" to (studentId ?: ""),
            "search" to search,
            "page" to page.toString()
        )
        val url = ApiUtils.buildApiUrl("Story", "getStudentWrittenStories", params, ApiUtils.getBaseUrl(view.mContext))
        val request = ApiRequest(url, WrittenStoriesResponse::class.java, params, ApiUtils.getSessionToken(view.mContext), view, view)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, PelroNixFragment::class.java.simpleName)
    }
}

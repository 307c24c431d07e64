/*
 * Builds and queues the teacher leaderboard request for a LeaderboardActivity, which also supplies
 * the base URL and is passed as the request's last two arguments. The activity must be assigned
 * before any request is made, because view throws otherwise. Each request is tagged with the
 * activity's simple class name, so cancelRequests drops every pending one. The UrlProvider
 * overrides forward to ApiUtils.
 */
package app.leaderboard

import air.ltm.Ireadarabic.reports.leaderboard.LeaderboardActivity
import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.reports.leaderboard.StudentListResp
import android.content.Context
import app.network.ApiRequest
import api.UrlProvider
import api.ApiUtils

class LeaderboardPresenter : UrlProvider {
    var activity: LeaderboardActivity? = null

    /**
     * Throws UninitializedPropertyAccessException while activity is null, so
     * getStudentsLeaderBoard fails until activity is set.
     */
    val view: LeaderboardActivity
        get() = activity ?: throw UninitializedPropertyAccessException("lateinit property view has not been initialized")

    /** Loads one page of the class's leaderboard; the StudentListResp reaches the activity. */
    fun getStudentsLeaderBoard(token: String?, classId: String, page: String) {
        val params = hashMapOf("class_id" to classId, "page" to page)
        val url = ApiUtils.buildApiUrl("Teacher", "getStudentsLeaderBoard", params, ApiUtils.getBaseUrl(view))
        // A null token is sent as an empty string. The same params map goes both into the URL and
        // into the request.
        val request = ApiRequest(url, StudentListResp::class.java, params, token ?: "", view, view)
        request.applyRetryPolicy()
        // This tag must match the one in cancelRequests, or those requests cannot be cancelled.
        MyApplication.getInstance().addToRequestQueue(request, LeaderboardActivity::class.java.simpleName)
    }

    fun cancelRequests() {
        MyApplication.getInstance().cancelPendingRequests(LeaderboardActivity::class.java.simpleName)
    }

    override fun getUserId(context: Context?): String? {
        return ApiUtils.getUserId(context)
    }

    override fun getAuthToken(context: Context?): String? {
        return ApiUtils.getAuthToken(context)
    }

    override fun addRemoveFavorite(selectedImageId: String?, params: HashMap<String, String>?): String? {
        return ApiUtils.buildApiUrl("FavoriteBooks", "addRemoveBooksFavorites", params, selectedImageId)
    }

}

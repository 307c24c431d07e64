package app.adapters

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.leaderboard.LeaderboardResp
import api.ApiUtils
import app.network.ApiRequest

/**
 * Loads the leaderboard of one period for LeaderboardFragment; view must be assigned before any
 * call. The reply (a LeaderboardResp) reaches the fragment's onResponse. Requests are queued under
 * the fragment's simple name, which its onDestroy cancels; [tag] names the call in the log.
 */
class LeaderboardPresenter {
    lateinit var view: LeaderboardFragment

    fun loadLeaderboard(token: String?, period: String, tag: String) {
        val params = hashMapOf("type" to period)
        val url = ApiUtils.buildApiUrl("Leaderboard", "getLeaderboard", params, ApiUtils.getBaseUrl(view.mContext))
        val request = ApiRequest(url, LeaderboardResp::class.java, params, token ?: "", view, view)
        request.applyRetryPolicy()
        android.util.Log.d(tag, url)
        MyApplication.getInstance().addToRequestQueue(request, LeaderboardFragment::class.java.simpleName)
    }
}

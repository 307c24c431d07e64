package gradelevel

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.parent_corner.MatchingTableResp
import air.ltm.Ireadarabic.parent_corner.GradeLevelPlacement.GradeLevelPlacementActivity
import api.ApiUtils
import app.network.ApiRequest

/**
 * Loads the grade-to-level matching table for [activity], which receives the MatchingTableResp in
 * its onResponse. activity must be set before [makeMatchingTableUrlCall].
 */
class GradeLevelPresenter {
    lateinit var activity: GradeLevelPlacementActivity

    fun makeMatchingTableUrlCall(token: String?) {
        val params = HashMap<String, String>()
        val url = ApiUtils.buildUrl("Student", "getMatchingTable", params, ApiUtils.getAppKey(activity))
        val request = ApiRequest(url, MatchingTableResp::class.java, params, token, activity, activity)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, GradeLevelPlacementActivity::class.java.simpleName)
    }
}

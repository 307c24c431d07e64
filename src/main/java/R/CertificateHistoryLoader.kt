/*
 * Builds and queues network requests for a student's certificate history, time spent per task,
 * level history and tendency. Each request is tagged with the hosting fragment's class name, so
 * cancelPendingRequests can drop them together. The activity field must be set before any call,
 * because every method reads it for the context, the callbacks and the queue tag.
 * loadCertificateHistory reads its auth token and session key from the fragment's context. The
 * other loaders go through send and use the token their caller passes.
 */
package R

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.parent_corner.CertificateListResp
import air.ltm.Ireadarabic.entities.models.parent_corner.StudentSpentTimeResp
import air.ltm.Ireadarabic.entities.models.parent_corner.StudentsTendencyResp
import air.ltm.Ireadarabic.entities.models.reports.LevelHistoryAndOrignalLevelResp
import android.content.Context
import api.ApiUtils
import api.UrlProvider
import app.network.ApiRequest

class CertificateHistoryLoader : UrlProvider {
    lateinit var activity: BaseFragment

    /**
     * The same map of paging values goes into the URL and into the request, with the values as
     * strings. For example, page 3 with limit "10" sends page="3" and limit="10".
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

        val request = ApiRequest(
            requestUrl,
            CertificateListResp::class.java,
            params,
            getSessionKey(activity.mContext),
            activity,
            activity
        )

        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, activity.javaClass.simpleName)
    }

    /** Seconds the student spent per task type. */
    fun studentSpendtimeByTask(token: String) {
        send("Student", "getStudentSpendtimeByTask", StudentSpentTimeResp::class.java, HashMap(), token)
    }

    /** The student's level history and original level. */
    fun levelHistoryAndOrignalLevel(token: String) {
        send("Student", "levelHistoryAndOrginalLevel", LevelHistoryAndOrignalLevelResp::class.java, HashMap(), token)
    }

    /** What the student does most (book and video category, skill, reading counts). */
    fun getStudentTendency(token: String, studentId: String) {
        val params = HashMap<String, String>()
        params["student_id"] = studentId
        send("Student", "getStudentTendency", StudentsTendencyResp::class.java, params, token)
    }

    /** Queues the request under the fragment's class name, answering to the fragment. */
    private fun send(controller: String, action: String, type: Class<*>, params: HashMap<String, String>, token: String) {
        // The caller's token fills both the URL token slot and the request's session argument.
        val requestUrl = ApiUtils.buildApiUrl(controller, action, params, token)
        val request = ApiRequest(requestUrl, type, params, token, activity, activity)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, activity.javaClass.simpleName)
    }

    override fun getAuthToken(context: Context): String {
        return ApiUtils.getAuthToken(context)
    }
    override fun getSessionKey(context: Context): String {
        return ApiUtils.getSessionKey(context)
    }

    /**
     * Targets the favourites add/remove endpoint whatever this loader's other calls are, and
     * passes the action string where the other builders pass a token.
     */
    override fun buildUrl(action: String, params: HashMap<String, String>): String {
        return ApiUtils.buildApiUrl("FavoriteBooks", "addRemoveBooksFavorites", params, action)
    }
    /**
     * Cancels by the same class-name tag used when queuing, so it reaches every request queued
     * from this fragment class.
     */
    fun cancelPendingRequests() {
        MyApplication.getInstance().cancelPendingRequests(activity.javaClass.simpleName)
    }
}

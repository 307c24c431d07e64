/*
 * Builds and queues the request that saves a student's reminder status and reminder list, on
 * behalf of ReminderFragment. The reply goes back to that fragment's listeners, and the request is
 * tagged with the fragment's class name so the fragment can cancel it. The UrlProvider overrides
 * delegate to ApiUtils, but saveReminders does not call them.
 */
package app.filter

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.content.Context
import api.ApiUtils
import api.UrlProvider
import app.network.ApiRequest
import app.clicklisteners.AppUtils.Companion.computeSignature
import java.util.HashMap

class ReminderPresenter : UrlProvider {

    /**
     * Must be assigned before saveReminders, because reading an unset lateinit property throws.
     */
    lateinit var fragment: ReminderFragment

    override fun getUrl(baseUrl: String, params: HashMap<String, String>): String {
        return ApiUtils.buildUrl("FavoriteBooks", "addRemoveBooksFavorites", params, baseUrl)
    }

    override fun getBaseUrl(context: Context): String {
        return ApiUtils.getBaseUrl(context)
    }

    override fun getFallbackUrl(context: Context): String {
        return ApiUtils.getFallbackUrl(context)
    }

    /**
     * studentToken is not put into the request. The signature is computed over the status and
     * reminders only, before its own entry is added. The reply is parsed as a plain AppResponse,
     * which the fragment's onResponse treats as the save reply.
     */
    fun saveReminders(studentToken : String, status: String, jsonReminders: String) {
        val queryParam = HashMap<String, String>().apply {
            put("reminder_status", status)
            put("reminders", jsonReminders)
            put("signature", computeSignature(this))
        }
        val favoriteRequest = ApiRequest(
            1, // POST
            ApiUtils.buildUrl("StudentReminder", "saveStudentReminder", queryParam, ApiUtils.getBaseUrl(fragment.mContext)),
            AppResponse::class.java,
            queryParam,
            ApiUtils.getFallbackUrl(fragment.mContext),
            fragment,
            fragment
        )
        favoriteRequest.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(favoriteRequest, fragment.javaClass.simpleName)
    }
}

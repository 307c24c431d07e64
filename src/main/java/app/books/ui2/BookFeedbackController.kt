/*
 * Wraps favourite-toggle URL building, access-token and API-key lookup (the UrlProvider members),
 * a help-confirmation dialog, and a signed request for the per-activity feedback popup. All are
 * thin calls into ApiUtils and AppUtils. The dialog and the request both read the lateinit
 * activity, so it must be assigned before either runs. The popup request hands the activity to
 * ApiRequest twice, as its last two arguments, and tags the queued request with the activity's
 * simple class name.
 */
package app.books.ui2

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.entities.models.userinfo.ShowFeedbackPopupPerActivityResp
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import android.app.AlertDialog
import android.content.Context
import app.clicklisteners.AppUtils
import app.network.ApiRequest
import api.ApiUtils
import api.UrlProvider

class BookFeedbackController : UrlProvider {

    /**
     * Must be assigned before showConfirmDialog or sendFeedbackPopupRequest; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var activity: BooksWebPrevActivity

    // UrlProvider implementation
    override fun requestFavoriteToggle(accessToken: String, queryParams: kotlin.collections.HashMap<String, String>): String =
        ApiUtils.buildApiUrl("FavoriteBooks", "addRemoveBooksFavorites", queryParams, accessToken)

    override fun getAccessToken(context: Context): String = ApiUtils.getAccessToken(context)

    override fun getApiKey(context: Context): String = ApiUtils.getApiKey(context)

    fun showConfirmDialog() {
        val builder = AlertDialog.Builder(activity.mContext)
        builder.setTitle(activity.mContext.resources.getString(R.string.ask_help_confirmation))
        builder.setMessage(activity.mContext.resources.getString(R.string.ask_help_msg))
        // The positive button's listener gets this controller; the cancel button's listener gets
        // only the 0.
        builder.setPositiveButton(activity.mContext.getResources().getString(R.string.yes), ActionClickListener(0, this))
        builder.setNegativeButton(activity.mContext.getResources().getString(R.string.cancel), DialogButtonListener(0))
        builder.show()
    }

    private val FEEDBACK_POPUP_MIDDLE_URL = "StudentsFeedback"
    private val FEEDBACK_POPUP_URL_FRAG = "returnStudentFeedbackPerActivityPopup"
    fun sendFeedbackPopupRequest(activityID: String) {
        val params = hashMapOf("activity" to activityID)
        // The signature is computed while the map holds only the activity entry, then stored in
        // that same map, so the URL builder and the request both receive it.
        params.put("signature", AppUtils.computeSignature(params))
        val context = activity.mContext
        val url = ApiUtils.buildApiUrl(FEEDBACK_POPUP_MIDDLE_URL, FEEDBACK_POPUP_URL_FRAG, params, ApiUtils.getAccessToken(context))
        val request = ApiRequest(url, ShowFeedbackPopupPerActivityResp::class.java, params, ApiUtils.getApiKey(context), activity, activity)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, activity.javaClass.getSimpleName())
    }
}

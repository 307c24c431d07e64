/*
 * Builds and queues backend calls for the main activity. Each request method fills a string params
 * map and turns a controller name, action name, params and auth token into a URL through ApiUtils.
 * It wraps that URL in an ApiRequest with the session token and the activity in both callback
 * positions, applies the retry policy and adds the request to the application's queue, tagged with
 * the activity's simple class name. Replies are told apart by the response class each call passes.
 * The activity property must be set before any request method runs.
 */
package app.bridge

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.activities.MainActivity
import air.ltm.Ireadarabic.entities.models.avatar.AvatarOnBoardingResp
import air.ltm.Ireadarabic.entities.models.avatar.checkIsAvatarOnboardingResp
import air.ltm.Ireadarabic.entities.models.general.BulletinsListResp
import air.ltm.Ireadarabic.entities.models.userinfo.ShowFeedbackPopupPerActivityResp
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.content.Context
import api.ApiUtils
import api.UrlProvider
import app.network.ApiRequest
import com.android.volley.Request
import java.util.HashMap

class ApiRequests : UrlProvider {
     /**
      * Late-initialised. Every request method reads activity.mContext for its tokens, so calling
      * one before assignment throws UninitializedPropertyAccessException.
      */
     lateinit var activity: MainActivity
    /**
     * Unlike the request methods below, this takes its token and params from the caller instead of
     * reading them from the activity.
     */
    override fun buildFavoriteUrl(token: String?, params: HashMap<String?, String?>?): String? {
        return ApiUtils.buildApiUrl("FavoriteBooks",
            "addRemoveBooksFavorites", params,
            token
        )
    }


    override fun getAuthToken(context: Context?): String? {
        return ApiUtils.getAuthToken(context)
    }


    override fun getSessionToken(context: Context?): String? {
        return ApiUtils.getSessionToken(context)
    }



    fun fetchAvatarOnboarding() {
        // When the context's isShowAvatarPopup flag is false, nothing is queued and no callback
        // fires.
        if (!activity.mContext.isShowAvatarPopup) return
        val params = hashMapOf<String?, String?>()
        val url = ApiUtils.buildApiUrl(
            "Avatar",
            "getAvatarOnbording",
            params, ApiUtils.getAuthToken(activity.mContext)
        )
        val token = ApiUtils.getSessionToken(activity.mContext)
        // Uses the ApiRequest constructor without an explicit Request.Method. The send helper and
        // the other request methods all pass POST.
        val request = ApiRequest(
            url,
            AvatarOnBoardingResp::class.java,
            params,
            token,
            activity,
            activity
        )
        request.applyRetryPolicy()
        // All requests from one activity share the same queue tag, the activity's simple class
        // name.
        MyApplication.getInstance().addToRequestQueue(request, activity.javaClass.simpleName)
    }


    /** Asks whether the avatar onboarding was done; answered with checkIsAvatarOnboardingResp. */
    fun checkIsAvatarOnBoarding() {
        send("Student", "checkIsAvatarOnboarding", hashMapOf(), checkIsAvatarOnboardingResp::class.java)
    }


    /** Fetches the bulletins; answered with BulletinsListResp. */
    fun getBulletins() {
        send("Bulletins", "getBulletins", hashMapOf(), BulletinsListResp::class.java)
    }


    /** Asks whether the feedback popup is shown after a reward; answered with ShowFeedbackPopupPerActivityResp. */
    fun getFeedbackPerActivity() {
        // The activity key names the moment the popup belongs to. saveStudentFeedbackPerActivity
        // sends the same value, so both calls refer to one popup.
        val params = hashMapOf<String?, String?>("activity" to "after_getting_reward")
        send("StudentsFeedback", "returnStudentFeedbackPerActivityPopup", params, ShowFeedbackPopupPerActivityResp::class.java)
    }


    /** Saves the student's answer to the feedback popup shown after a reward. */
    fun saveStudentFeedbackPerActivity(rate: String, description: String, skipped: String) {
        val params = hashMapOf<String?, String?>(
            "rate" to rate, "description" to description, "activity" to "after_getting_reward", "skipped" to skipped
        )
        send("StudentsFeedback", "saveResultStudentFeedbackPerActivity", params, AppResponse::class.java)
    }


    /**
     * Shared POST path for the avatar check, the bulletins call and both feedback calls.
     * markBulletinRead and insertAvatarOnboarding build the same POST request inline, with
     * AppResponse as the response class.
     */
    private fun send(controller: String, action: String, params: HashMap<String?, String?>, responseClass: Class<*>) {
        // The same params map is handed both to the URL builder and to the request.
        val url = ApiUtils.buildApiUrl(controller, action, params, ApiUtils.getAuthToken(activity.mContext))
        val request = ApiRequest(
            Request.Method.POST,
            url,
            responseClass,
            params,
            ApiUtils.getSessionToken(activity.mContext),
            activity,
            activity
        )
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, activity.javaClass.simpleName)
    }


    fun markBulletinRead(bulletinId: String) {
        val params = hashMapOf<String?, String?>("id" to bulletinId)
        // For id "42" the map ends up holding id=42 and read=1.
        params["read"] = "1"
        val url = ApiUtils.buildApiUrl(
            "Bulletins",
            "read",
            params, ApiUtils.getAuthToken(activity.mContext)
        )
        val token = ApiUtils.getSessionToken(activity.mContext)
        val request = ApiRequest(
            Request.Method.POST,
            url,
            AppResponse::class.java,
            params,
            token,
            activity,
            activity
        )
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, activity.javaClass.simpleName)
    }


    fun insertAvatarOnboarding() {
        val params = hashMapOf<String?, String?>("is_avatar_onboarding" to "1")
        val url = ApiUtils.buildApiUrl(
            "Student",
            "insertIsAvatarOnboarding",
            params, ApiUtils.getAuthToken(activity.mContext)
        )
        val token = ApiUtils.getSessionToken(activity.mContext)
        val request = ApiRequest(
            Request.Method.POST,
            url,
            AppResponse::class.java,
            params,
            token,
            activity,
            activity
        )
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, activity.javaClass.simpleName)
    }
}

package videoplayer

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.userinfo.ShowFeedbackPopupPerActivityResp
import air.ltm.Ireadarabic.videos.VideoPlayerActivityNew
import api.ApiUtils
import app.clicklisteners.AppUtils
import app.network.ApiRequest
import com.android.volley.Request

/**
 * Server requests of the video player: whether to show the feedback popup, the watched event and
 * the student's feedback. Answers go to [view], which must be assigned first.
 */
class VideoPlayerPresenter {

    lateinit var view: VideoPlayerActivityNew

    /** Asks whether the feedback popup is shown after [activity]; answered with ShowFeedbackPopupPerActivityResp. */
    fun feedback_per_activity(activity: String) {
        val params = hashMapOf("activity" to activity)
        params["signature"] = AppUtils.computeSignature(params)
        send("StudentsFeedback", "returnStudentFeedbackPerActivityPopup", params, ShowFeedbackPopupPerActivityResp::class.java)
    }

    /** Reports that the video was watched from [eventSource]. */
    fun video_watched(videoId: String, eventSource: String) {
        val params = hashMapOf("video_id" to videoId, "event_source" to eventSource)
        params["signature"] = AppUtils.computeSignature(params)
        send("Video", "videoWatched", params, AppResponse::class.java)
    }

    /** Saves the feedback given after watching a video. */
    fun save_students_feedback_per_activity(rate: String, skip: String, description: String) {
        val params = hashMapOf(
            "rate" to rate, "description" to description, "activity" to "after_watch_video", "skipped" to skip
        )
        params["signature"] = AppUtils.computeSignature(params)
        send("StudentsFeedback", "saveResultStudentFeedbackPerActivity", params, AppResponse::class.java)
    }

    private fun send(controller: String, action: String, params: HashMap<String, String>, responseClass: Class<*>) {
        val context = view.mContext
        val url = ApiUtils.buildApiUrl(controller, action, params, ApiUtils.getLanguage(context))
        val request = ApiRequest(Request.Method.POST, url, responseClass, params, context.studentToken, view, view)
        MyApplication.getInstance().addToRequestQueue(request, view.javaClass.simpleName)
    }
}

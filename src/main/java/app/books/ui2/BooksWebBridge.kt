/*
 * Exposes @JavascriptInterface methods so a WebView page can drive the hosting
 * BooksWebPrevActivity. Through these methods the page can open the next book activity, leave the
 * screen, record completion, change UI state and forward analytics. Most methods read or change
 * fields on activity and its bookItem directly, and the !! calls throw if bookItem or a needed URL
 * is null. WebView runs these methods off the main thread, so UI changes are passed to
 * activity.runOnUiThread as runnables that receive this bridge and an integer type code. In the
 * next-activity handlers, resolvePlaybackMode values 1, 2 and 3 pick listen_url, read_url and
 * quiz_url respectively, and any other value does nothing.
 */
package app.books.ui2

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.MainActivity
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject
import air.ltm.Ireadarabic.utilities.AppUtils
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import analytics.AnalyticsEvents
import app.rating.FeedbackFragment
import app.tasks.DispatchRunnable
import tasks.ProgressSliderRunnable
import messages.MessageStyle
import messages.MessageType
import logging.DebugLog
import org.json.JSONException
import org.json.JSONObject

/**
 * Both parameters have the same type; contextActivity is used only to look up the next-activity
 * strings in finishBookTask.
 */
class BooksWebBridge(
    @JvmField val activity: BooksWebPrevActivity,
    val contextActivity: BooksWebPrevActivity
) {

    @JavascriptInterface
    fun AInextActivityHandler() {
        // resolvePlaybackMode is called again for each branch rather than once, so each comparison
        // uses a fresh result.
        if (activity.resolvePlaybackMode() == 1) {
            val title = activity.bookItem!!.title
            // In mode 1, read is set to "1" only when showRecording is true.
            if (activity.showRecording) {
                activity.bookItem!!.read = "1"
            }
            // This matches nextActivityHandler except in mode 2, where this method sets
            // assignmentAi to "1" instead of "0".
            activity.assignmentAi = "0"

            activity.bookItem!!.title = title
            // The first boolean after the URL is true only in mode 2, and the one after bookId is
            // true only in mode 3. listen_url!! throws if the URL is null.
            activity.openBookActivity(
                activity.bookItem,
                title,
                activity.bookItem!!.listen_url!!,
                activity.isPortrait, false,
                activity.bookId, false,
                activity.isArticle,
                activity.audioArticleUrl, "",
                activity.assignmentAi
            )
        } else if (activity.resolvePlaybackMode() == 2) {
            if (!activity.showRecording) {
                activity.bookItem!!.listen = "1"
            }
            // This "1" is the only value that differs from nextActivityHandler.
            activity.assignmentAi = "1"

            val title = activity.bookItem!!.title
            activity.bookItem!!.title = title
            activity.openBookActivity(
                activity.bookItem,
                title,
                activity.bookItem!!.read_url!!,
                activity.isPortrait, true,
                activity.bookId, false,
                activity.isArticle,
                activity.audioArticleUrl, "",
                activity.assignmentAi
            )
        } else if (activity.resolvePlaybackMode() == 3) {
            // In mode 3, exactly one of read or listen is set to "1", chosen by showRecording.
            if (activity.showRecording) {
                activity.bookItem!!.read = "1"
            } else {
                activity.bookItem!!.listen = "1"
            }
            activity.assignmentAi = "0"

            val title = activity.bookItem!!.title
            activity.bookItem!!.title = title
            activity.openBookActivity(
                activity.bookItem,
                title,
                activity.bookItem!!.quiz_url!!,
                activity.isPortrait, false,
                activity.bookId, true,
                activity.isArticle,
                activity.audioArticleUrl, "",
                activity.assignmentAi
            )
        }
    }

    @JavascriptInterface
    fun backNativeHandler() {
        activity.finishWithResult()
    }

    @JavascriptInterface
    fun bookCompleted() {
        DebugLog.log()
        // A null moduleName is sent as "".
        AnalyticsEvents.trackBookCompleted(activity.bookItem!!, activity.moduleName.orEmpty())
    }

    @JavascriptInterface
    fun complete() {
        val intent = Intent(activity.mContext, MainActivity::class.java)
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
        // and the activities above it are finished. finish() then also closes mContext, which
        // gotoBooks does not do.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.mContext.startActivity(intent)
        activity.mContext.finish()
    }

    @JavascriptInterface
    fun contentProgressSlider(param1: String, param2: String) {
        DebugLog.log()
        // The last argument is the runnable's type code. The other posts use UiUpdateRunnable
        // codes 0 for isDarkThemeMob, 1 for showBackBtn and 2 for glossaryModeStatusMob.
        val progressSlider = ProgressSliderRunnable(this, param1, param2, 1)
        // run on UI thread
        activity.runOnUiThread(progressSlider)
    }

    @JavascriptInterface
    fun fastReadingBook() {
        DebugLog.log()
        // Calls with fromPackages set end here with no message and unusedFlag unchanged.
        if (activity.fromPackages) return
        else {
            val bookNotReadMessage = GeneralEventBusObject(1)
            activity.showGeneralMessage(
                bookNotReadMessage,
                activity.getString(R.string.read_title),
                MessageType.WARNING,
                activity.getString(R.string.error_reading_not_allowed),
                MessageStyle.MID
            )
            // Once set, this flag stops finishBookTask from showing either the feedback sheet or
            // the next-activity sheet.
            activity.unusedFlag = true
        }
    }

    @JavascriptInterface
    fun finishBookTask(readingLevel: String) {
        DebugLog.log()
        // Only the exact string "read" counts as reading; any other value, including "", is
        // handled as listening.
        if (readingLevel.equals("read")) {
            activity.bookItem!!.read = "1"
            activity.activityName = "read_book"
            AnalyticsEvents.trackEventWithProperties(
                AnalyticsEvents.eventPrefix + "Book_Reading_Done",
                AnalyticsEvents.bookProperties(activity.bookItem!!, activity.moduleName.orEmpty())
            )
        } else {
            activity.activityName = "listen_book"
            activity.bookItem!!.listen = "1"
            AnalyticsEvents.trackEventWithProperties(
                AnalyticsEvents.eventPrefix + "Book_Listening_Done",
                AnalyticsEvents.bookProperties(activity.bookItem!!, activity.moduleName.orEmpty())
            )
        }

        // Popups appear only when fastReadingBook has not flagged the book, recordingState is 0
        // and the content is not an article.
        if(!activity.unusedFlag && activity.recordingState == 0 && !activity.isArticle) {
            if (
                !activity.isFinishing() && !activity.isDestroyed() && activity.supportFragmentManager != null && !activity.supportFragmentManager.isStateSaved()
            ) {
                // The feedback sheet takes precedence, and the next-activity prompt is shown only
                // when it is off.
                if (activity.showFeedbackPopup) {
                    val activityName = activity.activityName
                    val message = activity.feedbackQuestion
                    val bottomSheetFragment = FeedbackFragment()
                    bottomSheetFragment.arguments =
                        Bundle().apply {
                            putString("activity", activityName)
                            putString("message", message)
                            putBoolean("toDestination", false)
                        }
                    bottomSheetFragment.show(
                        activity.supportFragmentManager.beginTransaction(),
                        "ShowFeedbackPerActivityPopupBottomSheetFragment"
                    )
                } else {
                    // Mode 1 requires allow_listen(), mode 2 requires allow_read(), and mode 3 has
                    // no condition. For example, mode 2 with allow_read() false shows no sheet.
                    if (activity.resolvePlaybackMode() == 1 && activity.bookItem!!.allow_listen()) {
                        val nextActivity = contextActivity.getString(R.string.next_activity);
                        val bottomSheetFragment = HelpFragment()
                        bottomSheetFragment.arguments =
                            Bundle().apply { putString("activity", nextActivity) }
                        bottomSheetFragment.show(
                            activity.supportFragmentManager.beginTransaction(),
                            "NextActivityBottomSheetFragment"
                        )
                    } else if (activity.resolvePlaybackMode() == 2 && activity.bookItem!!.allow_read()) {
                        val nextActivity = contextActivity.getString(R.string.next_read_activity);
                        val bottomSheetFragment = HelpFragment()
                        bottomSheetFragment.arguments =
                            Bundle().apply { putString("activity", nextActivity) }
                        bottomSheetFragment.show(
                            activity.supportFragmentManager.beginTransaction(),
                            "NextActivityBottomSheetFragment"
                        )
                    } else if (activity.resolvePlaybackMode() == 3) {
                        val nextActivity = contextActivity.getString(R.string.next_quiz_activity);
                        val bottomSheetFragment = HelpFragment()
                        bottomSheetFragment.arguments =
                            Bundle().apply { putString("activity", nextActivity) }
                        bottomSheetFragment.show(
                            activity.supportFragmentManager.beginTransaction(),
                            "NextActivityBottomSheetFragment"
                        )
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun glossaryModeStatusMob(dataParameter: String) {
        DebugLog.log()
        val showBackButtonTask = UiUpdateRunnable(this, dataParameter, 2)
        // run on UI thread
        activity.runOnUiThread(showBackButtonTask)
    }

    @JavascriptInterface
    fun gotoBooks() {
        val intent = Intent(activity.mContext, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.mContext.startActivity(intent)
    }

    @JavascriptInterface
    fun handleUnauthorized() {
        activity.goToMain()
    }

    @JavascriptInterface
    fun isAiAssigned(stringParameter: String?) {
        DebugLog.log()
        // The comparison with true also covers a nullable flag; unless the flag is exactly true,
        // isSendMode is left untouched.
        if(activity.writingAiEnabled == true) {
            if (stringParameter == null || stringParameter.isEmpty()) {
                activity.isSendMode = false
                return
            }
            // Only the second character decides the result. For example, "01" sets true, "00" sets
            // false, and "1", "0x" or "" set false.
            if (stringParameter.length >= 2) {
                val flag = stringParameter[1]
                if (flag == '1') {
                    activity.isSendMode = true
                    return
                } else if (flag == '0') {
                    activity.isSendMode = false
                    return
                }
            }
            activity.isSendMode = false
        }
    }

    @JavascriptInterface
    fun isDarkThemeMob(dataParameter: String) {
        DebugLog.log()
        val showBackButtonTask = UiUpdateRunnable(this, dataParameter, 0)
        // run on UI thread
        activity.runOnUiThread(showBackButtonTask)
    }

    @JavascriptInterface
    fun nativeClearShapesHandler() {
        val runnable = DispatchRunnable(1, this) // Type 1
        activity.runOnUiThread(runnable)
    }

    @JavascriptInterface
    fun nextActivityHandler() {
        // Same flow as AInextActivityHandler, but assignmentAi stays "0" in every mode.
        if (activity.resolvePlaybackMode() == 1) {
            val title = activity.bookItem!!.title
            if (activity.showRecording) {
                activity.bookItem!!.read = "1"
            }
            activity.assignmentAi = "0"

            activity.bookItem!!.title = title
            activity.openBookActivity(
                activity.bookItem,
                title,
                activity.bookItem!!.listen_url!!,
                activity.isPortrait, false,
                activity.bookId, false,
                activity.isArticle,
                activity.audioArticleUrl, "",
                activity.assignmentAi
            )
        } else if (activity.resolvePlaybackMode() == 2) {
            if (!activity.showRecording) {
                activity.bookItem!!.listen = "1"
            }
            activity.assignmentAi = "0"

            val title = activity.bookItem!!.title
            activity.bookItem!!.title = title
            activity.openBookActivity(
                activity.bookItem,
                title,
                activity.bookItem!!.read_url!!,
                activity.isPortrait, true,
                activity.bookId, false,
                activity.isArticle,
                activity.audioArticleUrl, "",
                activity.assignmentAi
            )
        } else if (activity.resolvePlaybackMode() == 3) {
            if (activity.showRecording) {
                activity.bookItem!!.read = "1"
            } else {
                activity.bookItem!!.listen = "1"
            }
            activity.assignmentAi = "0"

            val title = activity.bookItem!!.title
            activity.bookItem!!.title = title
            activity.openBookActivity(
                activity.bookItem,
                title,
                activity.bookItem!!.quiz_url!!,
                activity.isPortrait, false,
                activity.bookId, true,
                activity.isArticle,
                activity.audioArticleUrl, "",
                activity.assignmentAi
            )
        }
    }

    @JavascriptInterface
    fun redirectToWrite() {
        // Calls with fromPackages set do nothing. Otherwise read_url is passed without !!, the
        // portrait flag is forced to true and the mode string is "write".
        if (!activity.fromPackages) {
            activity.openBookActivity(
                activity.bookItem,
                activity.bookTitle,
                activity.bookItem!!.read_url,
                true, false,
                activity.bookId, false,
                activity.isArticle,
                activity.audioArticleUrl, "write",
                activity.assignmentAi
            )
        }
    }

    @JavascriptInterface
    fun reload() {
        // loadStudentInfo is run on the main thread because this call arrives on the WebView's
        // bridge thread.
        activity.runOnUiThread { activity.loadStudentInfo() }
    }

    @JavascriptInterface
    fun saveStoryHandler() {
        activity.storySaved = true
    }

    @JavascriptInterface
    fun showBackBtn(dataParameter: String) {
        DebugLog.log()
        val showBackButtonTask = UiUpdateRunnable(this, dataParameter, 1)
        // run on UI thread
        activity.runOnUiThread(showBackButtonTask)
    }

    // Mixpanel event tracker
    @JavascriptInterface
    fun trackMixpanelEvent(dataObject: String) {
        try {
            // The payload must be a JSON object with a string "event" and an object "properties".
            // If either is missing or the text is malformed, JSONException is thrown and caught
            // below, and nothing is tracked.
            val jsonObject = JSONObject(dataObject)
            val event = jsonObject.getString("event")
            var properties = jsonObject.getJSONObject("properties")

            // Adds the activity's own analytics properties to those sent by the page before
            // tracking.
            properties = AppUtils.mergeJsonObjects(properties, activity.buildAnalyticsProperties())
            properties.toString()

            DebugLog.log()
            AnalyticsEvents.mixpanel.track(event, properties);

            // Firebase receives only the event name with an empty Bundle; the merged properties go
            // to Mixpanel alone.
            val bundle = Bundle()
            AnalyticsEvents.firebaseAnalytics.logEvent(event, bundle)
        } catch (e: JSONException) {
            DebugLog.logError()
        }
    }
}

/*
 * Bridges worksheet page JavaScript to the preview activity. Bridge methods run off the main
 * thread, so each one hands its activity work to runOnUiThread. Finishing goes back for the
 * DRALETRO module and to the main screen otherwise.
 */
package app.bridge

import air.ltm.Ireadarabic.activities.WorksheetPrevActivity
import android.webkit.JavascriptInterface
import app.enrichment.CodeValuePair
import org.greenrobot.eventbus.EventBus
import logging.DebugLog

class WorksheetJsInterface (private val activity: WorksheetPrevActivity, activityContext: WorksheetPrevActivity) {
    @JavascriptInterface
    fun complete() {
        activity.runOnUiThread {
            if (activity.moduleName == "DRALETRO") {
                activity.onBackPressed()
            } else {
                activity.goToMain()
            }
        }
    }


    @JavascriptInterface
    fun finishSurveyDraletro() {
        DebugLog.trace()
        activity.runOnUiThread(WorksheetPaddingRunnable(activity, 0))
    }


    @JavascriptInterface
    fun mautherWorksheet() {
        activity.runOnUiThread { activity.onBackPressed() }
    }

    @JavascriptInterface
    fun mautherResultSaved() {
        // Posted before going back, so subscribers receive code 4 with the worksheet id.
        EventBus.getDefault().post(CodeValuePair(4, activity.worksheetId))
        activity.runOnUiThread { activity.onBackPressed() }
    }
}

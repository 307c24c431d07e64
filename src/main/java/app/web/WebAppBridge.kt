package app.web

import air.ltm.Ireadarabic.levelexam.LevelExamPrevWebActivity
import android.content.Context
import android.webkit.JavascriptInterface

/**
 * The object the level-exam page reaches as "app": when the page reports the exam complete, the
 * screen asks the server for the exam's result (on the UI thread, as JavaScript calls arrive on
 * another one).
 */
class WebAppBridge(private val activity: LevelExamPrevWebActivity, private val context: Context) {
    @JavascriptInterface
    fun complete() {
        activity.runOnUiThread { activity.loadLevelExam() }
    }
}

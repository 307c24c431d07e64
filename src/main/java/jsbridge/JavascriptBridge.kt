package jsbridge

import android.app.Activity
import android.webkit.JavascriptInterface

/**
 * JavaScript bridge of the experiment quiz page. The page calls complete() when the quiz is over,
 * which closes the screen on the UI thread.
 */
class JavascriptBridge(val activity: Activity) {
    @JavascriptInterface
    fun complete() {
        activity.runOnUiThread { activity.finish() }
    }
}

package avatarbridge

import android.app.Activity
import android.webkit.JavascriptInterface

/**
 * JavaScript bridge of the avatar editor page. The page calls complete() when the student is done,
 * which closes the screen. Page script calls in on the WebView's bridge thread, so the screen is
 * closed on the UI thread.
 */
class AvatarJsInterface(val activity: Activity) {
    @JavascriptInterface
    fun complete() {
        activity.runOnUiThread { activity.finish() }
    }
}

package avatarbridge

import air.ltm.Ireadarabic.base.BaseActivity
import android.webkit.JavascriptInterface

/**
 * JavaScript bridge of the avatar editor page. The page keeps the student's choice on the app's
 * server with the token from getToken(), then calls complete(), which closes the screen. Page
 * script calls in on the WebView's bridge thread, so the screen is closed on the UI thread.
 */
class AvatarJsInterface(val activity: BaseActivity) {
    @JavascriptInterface
    fun getToken(): String = activity.studentToken ?: ""

    @JavascriptInterface
    fun complete() {
        activity.runOnUiThread { activity.finish() }
    }
}

package uitasks

import air.ltm.Ireadarabic.activities.SplashActivity
import android.app.Activity
import android.net.Uri
import com.android.installreferrer.api.ReferrerDetails

/**
 * A step of an activity that runs on its UI thread; [kind] names the step (5: the splash screen's
 * install referrer is read). The referrer, read off the main thread, goes to SplashActivity's
 * deep-link parser as a query string, so a referrer that carries a link's parameters opens what it
 * names; without one (a null [value] or an empty referrer) the splash screen goes on as usual.
 */
class ActivityTask(val activity: Activity, val kind: Int, val value: Any?) : Runnable {

    override fun run() {
        val referrer = (value as ReferrerDetails?)?.installReferrer
        (activity as SplashActivity).parseDeepLink(if (referrer.isNullOrEmpty()) null else Uri.parse("?$referrer"))
    }
}

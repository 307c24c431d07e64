package app.ui.util

import com.mixpanel.android.mpmetrics.MixpanelAPI

/** Reports a crash to analytics through tracker. */
interface CrashReporter {
    fun sendCrashEvent(tracker: MixpanelAPI)
}

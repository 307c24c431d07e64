package app.search

import air.ltm.Ireadarabic.videos.VideoPlayerActivityNew
import androidx.core.os.bundleOf
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.transport.RateLimiter
import java.util.TimerTask
import app.rating.FeedbackFragment
import app.common.util.ViewUtils

/**
 * Runs on the Timer's thread, not the main thread. kind picks the action, and target must be of
 * the matching type.
 */
class DeferredTask(private val kind: Int, private val target: Any) : TimerTask() {
    override fun run() {
        when (kind) {
            0 -> {
                // requireActivity throws if the fragment is no longer attached when the timer
                // fires.
                val targetFragment = target as SearchFilterResultFragment
                val activity = "after_search_content"
                val emptyText: String = ViewUtils.emptyText
                val feedbackFragment = FeedbackFragment()
                val args = bundleOf("activity" to activity, "message" to emptyText)
                args.putBoolean("toDestination", false)
                feedbackFragment.arguments = args
                feedbackFragment.show(
                    targetFragment.requireActivity().supportFragmentManager,
                    "ShowFeedbackPerActivityPopupBottomSheetFragment"
                )
                // The flag is reset only after show() returns without throwing.
                ViewUtils.isInitialized = false
            }

            1 -> {
                // The watcher's own fields are not public: its hub is the current one, and its
                // session tracking follows the options' auto session tracking.
                val scopes = Sentry.getCurrentHub()
                val tActive: Boolean = (scopes.options as? SentryAndroidOptions)?.isEnableAutoSessionTracking == true
                // The session is ended only when session tracking is enabled, but replay is
                // stopped in every case.
                if (tActive) {
                    scopes.endSession()
                }
                scopes.options.replayController.stop()
            }

            2 -> {
                target as RateLimiter
                // The served RateLimiter keeps no rate-limit observers, so there is none to notify.
            }
            else -> {
                // Any kind other than 0 to 2 ends up here, and the cast throws for any other
                // target type.
                target as VideoPlayerActivityNew
                val referencedTarget = target.handler
                // Posting hands the hide action to the thread of handler.
                referencedTarget?.post(target.hideControlsRunnable)
                Unit
            }
        }
    }
}

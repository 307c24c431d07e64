/*
 * Runs one of several small UI or background jobs chosen by an integer kind, casting its single
 * target to the type that kind expects. Some kinds re-post a runnable on a Handler every second,
 * forming a polling loop for media progress or for detecting the end of a video. Other kinds are
 * one-shot actions such as refreshing, relayout, focusing, scrolling or closing. Kind and target
 * must match, or the cast throws ClassCastException.
 */
package app.tasks

import air.ltm.Ireadarabic.activities.SplashActivity
import air.ltm.Ireadarabic.stories.ui.activity.MiStoryDisplayActivity
import air.ltm.Ireadarabic.utilities.AiAudioController
import air.ltm.Ireadarabic.utilities.SeekBarUpdater
import air.ltm.Ireadarabic.videos.VideoPlayerActivityNew
import android.media.MediaPlayer
import android.os.Handler
import android.os.RemoteException
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import com.android.installreferrer.api.ReferrerDetails
import androidx.core.os.bundleOf
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.internal.ViewUtils
import app.books.ui2.BooksWebBridge
import app.click.StoryDisplayFragment
import app.clicklisteners.AppUtils
import app.rating.FeedbackFragment
import app.story.display.StoryPageListener
import app.ui.books.BooksFragment
import io.sentry.android.core.NetworkBreadcrumbsIntegration
import java.util.concurrent.TimeUnit
import logging.DebugLog
import uitasks.ActivityTask

/**
 * The value of kind picks the branch in run, and target is cast to the type that branch needs.
 */
class DispatchRunnable(
        @JvmField val kind: Int,
        @JvmField val target: Any
) : Runnable {

    override fun run() {
        // Any kind not listed, including 0, falls to the video-player branch at the end.
        when (kind) {
            1 -> {
                (target as BooksWebBridge).activity.refresh()
                return
            }
            3 -> {
                (target as AiAudioController).let {
                    // While the user drags the seek bar, the display is left alone, but the loop
                    // below still re-posts.
                    if (!it.isSeeking) {
                        val player = it.mediaPlayer
                        if (player != null) {
                            // The seek bar counts whole seconds, so 83500 ms of playback shows as
                            // 83.
                            it.seekBar.progress = player.currentPosition / 1000
                            val mCurrentPosition = player.currentPosition.toLong()
                            val duration = player.duration.toLong()
                            it.timeText.text =
                                    AppUtils.formatTime(mCurrentPosition) + "/" + AppUtils.formatTime(duration)
                        }
                    }
                    // This re-post runs even when the player is null, so the loop keeps ticking
                    // until progressRunnable is removed from the handler.
                    it.handler.postDelayed(it.progressRunnable, 1000L)
                }
                return
            }
            4 -> {
                (target as SeekBarUpdater).let {
                    // The player must be non-null here, or the !! throws. The runnable that is
                    // re-posted must itself be a DispatchRunnable.
                    val mCurrentPosition = (it.player as MediaPlayer?)!!.currentPosition / 1000
                    (it.seekBar as SeekBar).progress = mCurrentPosition
                    (it.player as MediaPlayer?)!!.duration
                    (it.player as MediaPlayer?)!!.currentPosition
                    (it.handler as Handler).postDelayed(it.runnable as DispatchRunnable, 1000L)
                }
                return
            }
            5 -> {
                (target as androidx.activity.ComponentActivity).invalidateMenu()
                return
            }
            9 -> {
                val activity = target as SplashActivity
                // The referrer stays null if the client is missing or not ready, or if reading it
                // throws.
                var installReferrer: ReferrerDetails? = null
                try {
                    val client = activity.installReferrerClient
                    installReferrer = if (client != null && client.isReady) activity.installReferrerClient!!.installReferrer else null
                } catch (e: RemoteException) {
                    DebugLog.logError()
                } catch (e: Exception) {
                    DebugLog.logError()
                } finally {
                    // The referrer connection is ended on every path, including after a caught
                    // exception.
                    activity.endReferrerConnection()
                }
                // The result, possibly null, is handed to the UI thread through an ActivityTask of
                // kind 5.
                activity.runOnUiThread(ActivityTask(activity, 5, installReferrer))
                return
            }
            13 -> {
                (target as CarouselLayoutManager).requestLayout()
                return
            }
            14 -> {
                val view: View = target as EditText
                view.requestFocus()
                // Posting defers showKeyboard to a later pass of the message loop, after
                // requestFocus has been handled.
                view.post { ViewUtils.showKeyboard(view) }
                return
            }
            20 -> {
                (target as NetworkBreadcrumbsIntegration).close()
                return
            }
            24 -> {
                val scrollView = (target as BooksFragment).binding.scrollView
                scrollView.smoothScrollTo(0, 0)
                return
            }
            25 -> {
                val activity: MiStoryDisplayActivity = (target as StoryPageListener).activity
                // A finishing or destroyed activity is skipped, so its fragment manager is not
                // queried.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // The tag is "f" plus the current page, so page 3 looks up "f3".
                    val found = activity.supportFragmentManager.findFragmentByTag("f" + activity.currentPage())
                    val fragment = if (found is StoryDisplayFragment) found else null
                    // The story progress view resumes only when the fragment is attached, has a
                    // view, is not being removed or detached, and is visible.
                    if (fragment != null &&
                            fragment.isAdded &&
                            fragment.view != null &&
                            !fragment.isRemoving &&
                            !fragment.isDetached &&
                            fragment.isAdded &&
                            fragment.view != null &&
                            fragment.isVisible) {
                        fragment.mBinding.progressView.resume()
                    }
                }
                return
            }
            else -> {
                (target as VideoPlayerActivityNew).let {
                    val player = it.player
                    val diffRes: Long
                    if (player != null) {
                        val position = player.currentPosition
                        val currentPlayer = it.player
                        val remaining: Long? = if (currentPlayer != null) currentPlayer.duration - position else null
                        // diffRes is the remaining playback in milliseconds, or 0 when there is no
                        // player.
                        diffRes = remaining ?: 0L
                    } else {
                        diffRes = 0L
                    }
                    val checkRunnable = it.hideControlsRunnable
                    // With a duration of 60000 and a position of 57000, diffRes is 3000, which is
                    // inside the window. A value of 0 falls to the else branch and keeps polling.
                    if (1 <= diffRes && diffRes < 5 * 1000) {
                        if (it.showFeedbackPopup) {
                            val message = it.feedbackQuestion
                            val sheet = FeedbackFragment()
                            val data = bundleOf("activity" to "after_watch_video",
                                    "message" to message)
                            data.putBoolean("toDestination", false)
                            sheet.arguments = data
                            val fragmentManager = it.supportFragmentManager
                            sheet.show(fragmentManager.beginTransaction(),
                                    "ShowFeedbackPerActivityPopupBottomSheetFragment")
                            // Clearing the flag makes the popup appear at most once per activity
                            // instance.
                            it.showFeedbackPopup = false
                        }
                        // Removing the pending check ends the one-second polling loop.
                        it.handler?.removeCallbacks(checkRunnable)
                    } else {
                        val renderMillis = TimeUnit.SECONDS.toMillis(1)
                        // Checks again one second (1000 ms) later.
                        it.handler?.postDelayed(checkRunnable, renderMillis)
                    }
                }
                return
            }
        }
    }
}

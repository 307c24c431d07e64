/*
 * Routes a MediaPlayer completion event to one owner, chosen by kind. Kind 0 and the fallback
 * branch stop playback on their adapters. Kind 1 resets an audio controller's seek bar, time label
 * and play icon, kind 2 restores a play icon, and kind 3 finishes the splash activity. The target
 * is cast without a check, so a kind paired with the wrong object throws ClassCastException.
 */
package app.notifications

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.SplashVideoActivity
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import air.ltm.Ireadarabic.utilities.AiAudioController
import air.ltm.Ireadarabic.utilities.AudioPlayerHelper
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.widget.ImageView
import app.common.util.ViewUtils
import app.studentactivity.StudentActivityAdapter
import androidx.core.content.ContextCompat

class CompletionDispatcher(
    val kind: Int,
    val target: Any
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        when (kind) {
            0 -> (target as NotificationAdapter).stopPlayback()
            1 -> {
                val controller = target as AiAudioController
                // Removing the progress callback first keeps the periodic updater from moving the
                // seek bar again after it is reset to 0 below.
                controller.handler.removeCallbacks(controller.progressRunnable)
                controller.seekBar.progress = 0
                val startText = ViewUtils.formatDuration(0)
                // The label shows the start time against the full duration, and player must not be
                // null here or the !! throws.
                val endText = ViewUtils.formatDuration(player!!.duration.toLong())
                controller.textView.text = "$startText/$endText"
                val icon: Drawable? = ContextCompat.getDrawable(controller.activity, R.drawable.ic_playdata)
                controller.imageView.setImageDrawable(icon)
                controller.paused = false
            }
            2 -> {
                val helper = target as AudioPlayerHelper
                val icon: Drawable? = ContextCompat.getDrawable(helper.activity as BooksWebPrevActivity, R.drawable.ic_play)
                (helper.imageView as ImageView).setImageDrawable(icon)
            }
            3 -> (target as SplashVideoActivity).finish()
            else -> (target as StudentActivityAdapter).stopPlayback()
        }
    }
}

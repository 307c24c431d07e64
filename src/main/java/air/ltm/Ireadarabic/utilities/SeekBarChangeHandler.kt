/*
 * Sends seek bar events to one of two players, chosen by kind. For kind 0, dragging only updates
 * the time label, touching down sets completed and cancels pending progressRunnable posts, and
 * releasing seeks and then reschedules updates if playback continues. For any other kind, each
 * user change seeks immediately. Progress counts seconds, so it is multiplied by 1000 for
 * milliseconds.
 */
package air.ltm.Ireadarabic.utilities

import android.media.MediaPlayer
import android.widget.SeekBar
import app.common.util.ViewUtils.Companion.formatDuration

// Kind 0 drives an AiAudioController, any other kind an AudioPlayerHelper
class SeekBarChangeHandler(private val kind: Int, private val target: Any) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (kind == 0) {
            if (fromUser) {
                val controller = target as AiAudioController
                controller.mediaPlayer?.let { player: MediaPlayer ->
                    val nextFormatted = formatDuration((progress * 1000).toLong())
                    controller.textView.text = "$nextFormatted/" + formatDuration(player.duration.toLong())
                }
            }
            // This return keeps kind 0 out of the AudioPlayerHelper branch.
            return
        }
        if (fromUser) {
            val helper = target as AudioPlayerHelper
            // mediaPlayer must be set here, since !! throws otherwise.
            helper.mediaPlayer!!.seekTo(progress * 1000)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (kind == 0) {
            val controller = target as AiAudioController
            controller.completed = true
            controller.handler.removeCallbacks(controller.progressRunnable)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (kind == 0) {
            val controller = target as AiAudioController
            controller.mediaPlayer?.seekTo(seekBar.progress * 1000)
            controller.completed = false
            // A paused player stays without scheduled updates until something else calls
            // scheduleUpdate.
            if (controller.mediaPlayer?.isPlaying == true) {
                controller.scheduleUpdate()
            }
        }
    }
}

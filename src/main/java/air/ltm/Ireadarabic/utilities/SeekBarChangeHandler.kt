package air.ltm.Ireadarabic.utilities

import android.media.MediaPlayer
import android.widget.SeekBar
import app.common.util.ViewUtils.Companion.formatDuration

// Kind 0 drives an AiAudioController, any other kind an AudioPlayerHelper
class SeekBarChangeHandler(private val kind: Int, private val target: Any) : SeekBar.OnSeekBarChangeListener {
    /**
     * Progress is in seconds, while seekTo and formatDuration take milliseconds, so progress 75
     * becomes 75,000 ms. For kind 0 a drag only updates the label, and the seek waits for
     * onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (kind == 0) {
            if (fromUser) {
                val cb = target as AiAudioController
                cb.mediaPlayer?.let { player: MediaPlayer ->
                    val nextFormatted = formatDuration((progress * 1000).toLong())
                    cb.textView.text = "$nextFormatted/" + formatDuration(player.duration.toLong())
                }
            }
            return
        }
        if (fromUser) {
            val player2 = target as AudioPlayerHelper
            player2.mediaPlayer!!.seekTo(progress * 1000)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (kind == 0) {
            val cb = target as AiAudioController
            // Pending progress updates are cancelled while the user drags; onStopTrackingTouch
            // reschedules them only if playback is still running.
            cb.completed = true
            cb.handler.removeCallbacks(cb.progressRunnable)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (kind == 0) {
            val cb = target as AiAudioController
            cb.mediaPlayer?.seekTo(seekBar.progress * 1000)
            cb.completed = false
            if (cb.mediaPlayer?.isPlaying == true) {
                cb.scheduleUpdate()
            }
        }
    }
}

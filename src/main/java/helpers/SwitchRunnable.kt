package helpers

import air.ltm.Ireadarabic.utilities.AudioPlayerHelper
import android.media.MediaPlayer
import android.os.Handler
import android.widget.SeekBar

/**
 * Repeating task of the article audio player (kind 4): moves the seek bar to the playback position
 * in seconds and runs again a second later, until the player is released or the task removed.
 */
class SwitchRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        val helper = target as AudioPlayerHelper
        val player = helper.mediaPlayer as MediaPlayer? ?: return
        (helper.seekBar as SeekBar).progress = player.currentPosition / 1000
        (helper.handler as Handler).postDelayed(this, 1000L)
    }
}

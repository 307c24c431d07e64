/*
 * Logs each playback failure the player reports, tagged VideoPlayer, with the error's code name
 * and stack trace.
 */
package videoplayer

import android.util.Log
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

/**
 * Logs the video player's errors.
 */
class PlayerEventListener : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        Log.e("VideoPlayer", "Playback failed: " + error.errorCodeName, error)
    }
}

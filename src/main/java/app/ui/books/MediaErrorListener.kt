package app.ui.books

import android.media.MediaPlayer

/**
 * Handles a failed word-audio clip: the player is reset to idle and the error counts as handled, so
 * no completion callback follows. The next playAudio releases it and makes a new one.
 */
class MediaErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        player?.reset()
        return true
    }
}

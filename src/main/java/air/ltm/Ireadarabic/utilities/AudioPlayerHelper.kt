package air.ltm.Ireadarabic.utilities

import android.app.Activity
import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

/**
 * The article audio player of a book preview: the player with its bar, play button and progress
 * ticks. The screen fills it in and drives it; isPaused tells a paused article from one not
 * started yet.
 */
class AudioPlayerHelper {
    @JvmField var activity: Activity? = null
    @JvmField var playerView: View? = null
    @JvmField var playButton: ImageView? = null
    @JvmField var seekBar: SeekBar? = null
    @JvmField var handler: Handler? = null
    @JvmField var mediaPlayer: MediaPlayer? = null
    /** The pending progress tick, kept so it can be removed. */
    @JvmField var progressRunnable: Runnable? = null
    @JvmField var isPaused = false
    /** Told about actions on a book of the list the player belongs to. */
    @JvmField var callback: Any? = null

    /** The play button, whose icon shows whether the article plays. */
    val imageView: ImageView?
        get() = playButton
}

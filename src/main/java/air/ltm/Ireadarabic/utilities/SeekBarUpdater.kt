package air.ltm.Ireadarabic.utilities

import android.media.MediaPlayer
import android.os.Handler
import android.widget.SeekBar

/**
 * Moves a seek bar along with a playing track, once a second: runnable is the tick that reads the
 * player's position into the bar and posts itself again on handler.
 */
class SeekBarUpdater(
    var player: MediaPlayer?,
    var seekBar: SeekBar?,
    var handler: Handler?
) {
    var runnable: Runnable? = null
}

/*
 * Reacts to a MediaPlayer finishing preparation, chosen by kind. Kind 0 and the fallback branch
 * refresh progress and start playback on their adapters. Kind 1 sizes a controller's seek bar and
 * time label without starting playback, and kind 2 starts the word list's player.
 */
package app.notifications

import air.ltm.Ireadarabic.utilities.AiAudioController
import android.media.MediaPlayer
import app.common.util.ViewUtils
import logging.DebugLog
import app.studentactivity.StudentActivityAdapter
import app.ui.books.WordListAdapter

class PreparedDispatcher(
    val kind: Int,
    val target: Any
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer?) {
        when (kind) {
            0 -> {
                val adapter = target as NotificationAdapter
                DebugLog.trace()
                adapter.updateProgress()
                adapter.startPlayback(true)
            }
            1 -> {
                val controller = target as AiAudioController
                // The seek bar counts whole seconds, so a 125000 ms track gives a max of 125.
                controller.seekBar.max = player!!.duration / 1000
                val position = controller.mediaPlayer?.currentPosition?.toLong()
                val duration = controller.mediaPlayer?.duration?.toLong()
                // Both times are read from the controller's own mediaPlayer field rather than from
                // the prepared player argument, and the !! throws if that field is null.
                val elapsed = ViewUtils.formatDuration(position!!)
                val total = ViewUtils.formatDuration(duration!!)
                controller.textView.text = "$elapsed/$total"
            }
            2 -> {
                val adapter = target as WordListAdapter
                DebugLog.trace()
                adapter.player?.start()
            }
            else -> {
                val adapter = target as StudentActivityAdapter
                DebugLog.trace()
                adapter.updateProgress()
                adapter.startPlayback(true)
            }
        }
    }
}

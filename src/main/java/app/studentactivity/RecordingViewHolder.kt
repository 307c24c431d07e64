package app.studentactivity

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.entities.models.reports.ActivityItem
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import app.assignment.BindingViewHolder
import app.layout.StudentActivityItemBinding
import com.google.android.material.slider.Slider
import java.util.HashMap
import java.util.Locale

/**
 * [RecyclerView.ViewHolder] for a single row showing a student's
 * recording activity. Binds playback controls and a [Slider] seek bar, handling
 * user-initiated seek and play/pause actions on the recording.
 *
 * @see StudentActivityAdapter
 */
class RecordingViewHolder internal constructor(
    val adapter: StudentActivityAdapter,
    binding: StudentActivityItemBinding
) : BindingViewHolder(binding), View.OnClickListener, Slider.OnChangeListener {
    /**
     * Sets up the play button as the click target, registers this holder as the seek bar's change listener
     * and sets the seek bar's label formatter.
     * @param binding the `StudentActivityItemBinding` providing access to `arrowImage` and `slider` views
     */
    init {
        binding.arrowImage.setOnClickListener(this@RecordingViewHolder)
        binding.slider.addOnChangeListener(this)
        // The label shows the slider value truncated to a two-digit integer, so 7.6 is shown as
        // "07" and 123.0 as "123".
        binding.slider.setLabelFormatter { tickCount ->
            String.format(
                Locale.getDefault(), "%02d", tickCount.toInt()
            )
        }
    }

    /**
     * Handles slider drag events to perform a user-initiated seek, then sends message 1845 to
     * [StudentActivityAdapter.handler] after 100 ms.
     * @param slider the [Slider] whose value changed
     * @param value the new seek position in milliseconds
     * @param fromUser `true` if the change was triggered by user interaction rather than programmatically
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Programmatic value changes are ignored, so setting the slider's value does not seek the
        // player.
        if (fromUser) {
            adapter.mediaPlayer?.seekTo(value.toInt())
            adapter.handler.sendEmptyMessageDelayed(1845, 100)
        }
    }

    /**
     * Handles clicks on the play/pause button, toggling playback for the tapped recording.
     * @param v the clicked `arrowImage` view
     */
    override fun onClick(v: View?) {
        val stringModel = adapter.items!![absoluteAdapterPosition] as ActivityItem?
        // Only the segment between the first and second dot is checked, and it must be exactly
        // "mp3". For example, "rec.mp3" passes, while "rec.MP3" and "rec.v2.mp3" are rejected.
        val fileExt = stringModel!!.recording_file!!.split(".")
        if (fileExt.getOrNull(1) != "mp3") {
            adapter.context.showMessageDialog(adapter.context.resources.getString(R.string.txt_format_not_supported))
            return
        }

        // A tap on a different row builds a new player for that row. A tap on the row already
        // playing only toggles pause and resume.
        if (absoluteAdapterPosition != adapter.playingPosition) {
            adapter.playingPosition = absoluteAdapterPosition
            if (adapter.mediaPlayer != null) {
                adapter.currentHolder?.let { adapter.releaseIfNotPaused(it, absoluteAdapterPosition) }
                adapter.pausePlayback()
            }
            adapter.currentHolder = this@RecordingViewHolder
            val stringModel = adapter.items!![adapter.playingPosition] as ActivityItem?
            adapter.mediaPlayer = MediaPlayer()

            val header = HashMap<String, String>()
            header["token"] = adapter.context.getStudentToken()

            adapter.mediaPlayer?.reset()
            val baseurl =
                adapter.statusText + stringModel!!.recording_file + "&id=" + adapter.studentId + "&type=student"
            // The data source must be set before prepareAsync. The token header is sent with the
            // request for the stream. recording_file is appended to statusText as it is, without
            // encoding.
            adapter.mediaPlayer?.setDataSource(adapter.context, Uri.parse(baseurl), header)
            adapter.mediaPlayer?.setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build()
            )
            adapter.mediaPlayer?.prepareAsync()
            // On completion the player is paused rather than released, so it stays in
            // adapter.mediaPlayer for the next tap on this row.
            adapter.mediaPlayer?.setOnCompletionListener { adapter.mediaPlayer?.pause() }
            // Listeners set after prepareAsync still receive its result, because MediaPlayer
            // delivers events through the Looper of the thread running this click handler.
            adapter.mediaPlayer?.setOnPreparedListener { adapter.mediaPlayer?.start() }
            adapter.mediaPlayer?.setOnErrorListener { _, _, _ ->
                adapter.context.showMessageDialog("Audio file not found")
                // Returning true marks the error as handled, so the completion listener is not
                // called after an error.
                true
            }
        } else {
            // With no player, a tap on the playing row does nothing.
            if (adapter.mediaPlayer != null) {
                adapter.currentHolder?.binding as StudentActivityItemBinding
                if (adapter.mediaPlayer!!.isPlaying) {
                    adapter.pausePlayback()
                } else {
                    adapter.startPlayback(true)
                }
            }
        }
    }

}

/*
 * Binds one notification row's audio controls to playback state shared through
 * NotificationAdapter, which holds the single MediaPlayer, the playing position and the current
 * holder that every holder reads and rewrites. Tapping the row toggles playback if the row is
 * already selected. Otherwise it tears down the old player and streams this row's recording from a
 * built URL. Preparation, completion and errors are handed to the kind-0 dispatchers, which call
 * back into the adapter.
 */
package app.notifications

import air.ltm.Ireadarabic.databinding.NotificationNewItemBinding
import air.ltm.Ireadarabic.entities.models.notifications.NotificationItem
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import app.assignment.BindingViewHolder
import app.adapters.MultiCallback
import com.google.android.material.slider.Slider
import java.util.HashMap
import java.util.Locale

class NotificationAudioHolder(
    val owner: NotificationAdapter,
    binding: NotificationNewItemBinding
) : BindingViewHolder(binding), View.OnClickListener, Slider.OnChangeListener {

    init {
        binding.siOption.setOnClickListener(this)
        val slider: Slider = binding.siCorrectAnswer
        slider.addOnChangeListener(this)
        slider.setLabelFormatter(MultiCallback(16))
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Value changes made by code are ignored, so only a user drag seeks; the slider value is
        // passed to seekTo as milliseconds.
        if (!fromUser) {
            return
        }
        owner.mediaPlayer?.seekTo(value.toInt())
        // Refresh the playback progress shortly after the user seeks
        owner.handler.sendEmptyMessageDelayed(1845, 100L)
    }

    override fun onClick(view: View) {
        val position = absoluteAdapterPosition

        if (position == owner.playingPosition) {
            if (owner.mediaPlayer == null) {
                return
            }
            val current = owner.currentHolder?.binding as NotificationNewItemBinding
            if (owner.mediaPlayer!!.isPlaying) {
                owner.pausePlayback()
            } else {
                owner.startPlayback(true)
            }
        } else {
            // When the user switches rows, the previous holder is reset and the old player is
            // paused and released before a new one is created, so only one stream plays at a time.
            owner.playingPosition = absoluteAdapterPosition
            if (owner.mediaPlayer != null) {
                val previous = owner.currentHolder
                if (previous != null) {
                    owner.resetHolder(previous, absoluteAdapterPosition)
                }
                owner.pausePlayback()
                owner.mediaPlayer?.release()
            }
            owner.currentHolder = this
            val notification: NotificationItem = owner.items!![owner.playingPosition] as NotificationItem
            owner.mediaPlayer = MediaPlayer()
            val headers = HashMap<String, String>()
            headers["token"] = owner.activity.studentToken
            owner.mediaPlayer?.reset()

            var id = notification.student_id
            var file = notification.file
            var type = "teacher"

            // Teacher messages use teacher_id with type teacher; anything else keeps student_id
            // with type student.
            if (notification.message_from == "teacher") {
                id = notification.teacher_id
            } else {
                type = "student"
            }

            // For recording_rate notifications whose type is message in any letter case, the
            // teacher's recording file replaces the default file.
            if (notification.notification_subtype == "recording_rate") {
                val subtype = notification.notification_type?.uppercase(Locale.ROOT)
                val category = ContentCategory.BOOKS
                if (subtype.equals("MESSAGE", false)) {
                    file = notification.teacher_recording_file
                }
            }

            // For example, baseUrl + file + "&id=42&type=teacher" is built for a teacher message
            // with teacher_id 42.
            val url = StringBuilder()
            url.append(owner.baseUrl)
            url.append(file)
            url.append("&id=")
            url.append(id)
            url.append("&type=")
            url.append(type)

            owner.mediaPlayer?.setDataSource(
                owner.activity,
                Uri.parse(url.toString()),
                headers
            )
            owner.mediaPlayer?.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            // Preparation is asynchronous, and playback starts only when PreparedDispatcher kind 0
            // refreshes progress and calls startPlayback(true).
            owner.mediaPlayer?.prepareAsync()
            owner.mediaPlayer?.setOnCompletionListener(CompletionDispatcher(0, owner))
            owner.mediaPlayer?.setOnPreparedListener(PreparedDispatcher(0, owner))
            owner.mediaPlayer?.setOnErrorListener(ErrorDispatcher(owner, 0))
        }
    }
}

/*
 * Renders the notifications of a paged list and drives one shared MediaPlayer for their voice
 * files. playingPosition and currentHolder tie the player to a row. onBindViewHolder re-attaches
 * the holder when the playing row comes back on screen, and onViewRecycled detaches it.
 * startPlayback queues MESSAGE_PROGRESS, and handleMessage then calls updateProgress and requeues
 * the message every PROGRESS_DELAY ms while mediaPlayer is set. pausePlayback, stopPlayback and
 * resetHolder remove any pending tick. After stopPlayback, mediaPlayer is null, so the progress
 * loop ends at its next tick.
 */
package app.notifications

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.databinding.NotificationNewItemBinding
import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.notifications.NotificationItem
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.assignment.ApiRequestWrapper
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import app.layout.RootOnlyBinding
import app.studentactivity.PlaybackState
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows of the notification list: title, message and date, coloured while unread. A tap on a row
 * marks it read on the server and opens the book it points to. A row with a voice file also plays
 * it: all rows share one player and one playing position (see NotificationAudioHolder), and a
 * self-rescheduling Handler message moves the playing row's slider.
 */
class NotificationAdapter(
    context: BaseActivity,
    list: ArrayList<NotificationItem>?,
    token: String,
    messageDirection: String,
    val fragment: NotificationListFragment
) : LoadMoreAdapter(context, list as ArrayList<Any?>?, token, NotificationItem::class.java),
    Handler.Callback, View.OnClickListener {

    /** -1 while no row is playing. */
    var playingPosition = -1
    /**
     * mediaPlayer is null after stopPlayback. Every call on it goes through ?., so a null player
     * is skipped.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * currentHolder is the holder showing playingPosition. It is null while that row is off
     * screen, so progress ticks then touch no views.
     */
    var currentHolder: BindingViewHolder? = null
    /**
     * The handler is built on the main looper with this adapter as its callback, so progress ticks
     * run on the UI thread in handleMessage.
     */
    val handler = Handler(Looper.getMainLooper(), this)

    val activity: BaseActivity
        get() = context

    /** Base of the voice files: the list response's recording_image_url, kept by the fragment in title. */
    val baseUrl: String
        get() = title ?: ""

    /**
     * Returns null for -1 or any index past the list, such as playingPosition -1 while nothing
     * plays. Callers can then chain with ?. instead of checking bounds.
     */
    private fun itemAt(position: Int): NotificationItem? =
        if (position >= 0 && position < (items?.size ?: 0)) items?.get(position) as NotificationItem? else null

    /**
     * fromStart true marks the item PLAYING and starts the player. false only restarts the
     * progress loop and the pause icon, as when a playing row is bound again.
     */
    fun startPlayback(fromStart: Boolean) {
        if (fromStart) {
            itemAt(playingPosition)?.state = PlaybackState.PLAYING
            mediaPlayer?.start()
        }
        // Each call queues one tick. handleMessage keeps the loop going by requeueing the message
        // after each update.
        handler.sendEmptyMessageDelayed(MESSAGE_PROGRESS, PROGRESS_DELAY)
        (currentHolder?.binding as NotificationNewItemBinding?)?.let {
            (it.siOption as? android.widget.ImageView)?.setImageResource(R.drawable.ic_pause)
        }
    }

    fun pausePlayback() {
        itemAt(playingPosition)?.state = PlaybackState.PAUSED
        mediaPlayer?.pause()
        // Removing the tick stops the slider loop, and handleMessage is not reached again until
        // startPlayback queues a new one.
        handler.removeMessages(MESSAGE_PROGRESS)
        (currentHolder?.binding as NotificationNewItemBinding?)?.let {
            (it.siOption as? android.widget.ImageView)?.setImageResource(R.drawable.ic_play)
        }
    }

    /** Resets the row views of holder unless the row at position is paused, which keeps its progress. */
    fun resetHolder(holder: BindingViewHolder, position: Int) {
        // A paused row keeps its slider position and icon, so it still shows where playback
        // stopped.
        if (itemAt(position)?.state == PlaybackState.PAUSED) return
        // Only the playing holder has a progress loop tied to it. Any other holder just has its
        // views reset.
        if (holder == currentHolder) handler.removeMessages(MESSAGE_PROGRESS)
        resetRowViews(holder.binding as NotificationNewItemBinding)
    }

    fun stopPlayback() {
        currentHolder?.let {
            // The pending tick is cleared before the views are reset, so no queued update moves
            // the slider afterwards.
            handler.removeMessages(MESSAGE_PROGRESS)
            resetRowViews(it.binding as NotificationNewItemBinding)
        }
        // The state is set before playingPosition becomes -1, because itemAt(-1) would return null
        // afterwards.
        itemAt(playingPosition)?.state = PlaybackState.STOPPED
        // release frees the player. The reference is then dropped so later ?. calls skip it.
        mediaPlayer?.release()
        mediaPlayer = null
        playingPosition = -1
    }

    fun updateProgress() {
        // An IllegalStateException thrown while reading the player or setting the slider is caught
        // and printed, and the slider keeps whatever was set before the failure.
        try {
            val player = mediaPlayer ?: return
            val binding = currentHolder?.binding as NotificationNewItemBinding? ?: return
            val duration = player.duration.toFloat()
            // Only a positive duration replaces valueTo. For example, a 42000 ms file gives
            // valueTo 42000f.
            if (duration > 0) binding.siCorrectAnswer.valueTo = duration
            val position = player.currentPosition.toFloat()
            // The position is in milliseconds, like valueTo. A position outside 0..valueTo, such
            // as 43000 against 42000, is skipped instead of set.
            if (position in 0f..binding.siCorrectAnswer.valueTo) binding.siCorrectAnswer.value = position
            binding.siCorrectAnswer.isEnabled = true
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /** Restyles the held item equal to item as read. */
    fun markRead(item: NotificationItem) {
        // indexOf compares with equals, so item only has to equal an entry, not be the same
        // object. position is -1 when the item is absent or items is null.
        val position = items?.indexOf(item) ?: -1
        if (position < 0) return
        // "1" is the value onBindViewHolder treats as read.
        itemAt(position)?.is_read_by_student = "1"
        notifyItemChanged(position)
    }

    override fun handleMessage(msg: Message): Boolean {
        // The tick requeues itself only while mediaPlayer is set. Once stopPlayback nulls the
        // player, the next tick returns false and the loop ends.
        if (msg.what == MESSAGE_PROGRESS && mediaPlayer != null) {
            updateProgress()
            handler.sendEmptyMessageDelayed(MESSAGE_PROGRESS, PROGRESS_DELAY)
            return true
        }
        return false
    }

    /**
     * getItemViewType treats the last entry as the footer while loading, so this count includes
     * the footer.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // While loading, the last slot is the loading footer.
        if (loading && position == (items?.size ?: 0) - 1) return 0
        return itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 0 is the loading footer, wrapped in ApiRequestWrapper with a root-only binding.
        if (viewType == 0) return ApiRequestWrapper(RootOnlyBinding.inflate(inflater, parent, false))
        // Every other type gets the notification row holder, which is given this adapter.
        return NotificationAudioHolder(this, NotificationNewItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows have nothing to bind.
        if (getItemViewType(position) == 0) return
        val binding = (holder as BindingViewHolder).binding as NotificationNewItemBinding
        // Nothing is bound for a position outside items.
        val item = itemAt(position) ?: return
        // notification_title2 is shown only when notification_title is null.
        binding.title.text = item.notification_title ?: item.notification_title2
        binding.message.text = item.message
        // addition_ts is read as seconds and multiplied by 1000 for Date. For example,
        // "1700000000" becomes 1700000000000 ms. A null or non-numeric value shows an empty date.
        binding.date.text = item.addition_ts?.toLongOrNull()?.let {
            SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.ENGLISH).format(Date(it * 1000))
        } ?: ""
        // Unread rows keep their colour until read.
        val unread = item.is_read_by_student != "1"
        // The colour is set on every bind, so a recycled view that last showed an unread row does
        // not keep the unread colour.
        binding.root.setBackgroundColor(
            ContextCompat.getColor(context, if (unread) R.color.tab_selected_background else R.color.white)
        )
        // The audio controls show only when file is neither null nor empty.
        binding.audioLayout.visibility = if (item.file.isNullOrEmpty()) View.GONE else View.VISIBLE
        // onClick reads the item back from this tag.
        binding.root.setTag(R.id.item, item)
        binding.root.setOnClickListener(this)
        // A rebound playing row becomes currentHolder again. A paused row only refreshes its
        // slider, while a playing row resumes the loop without restarting the player.
        if (position == playingPosition) {
            currentHolder = holder
            if (mediaPlayer != null) {
                if (item.state == PlaybackState.PAUSED) updateProgress() else startPlayback(false)
            }
        } else {
            // Any other row, which may be a recycled view that showed playback, is reset to the
            // play icon and an empty, disabled slider.
            resetRowViews(binding)
        }
    }

    /**
     * Marks the notification read and, when its details hold a book, opens that book with the
     * notification's subtype as the category.
     */
    override fun onClick(v: View) {
        val item = v.getTag(R.id.item) as NotificationItem
        fragment.presenter.markNotificationRead(item)
        EventBus.getDefault().post(ReadNotificationEvent(item))
        // Rows without details stop after being marked read.
        if (item.notificationDetails.isNullOrEmpty()) return
        // Only the first detail entry is parsed, as Book JSON. A book with a null or empty book_id
        // opens nothing.
        val book = Gson().fromJson(item.getNotificationDetailsItem(0), Book::class.java)
        if (!book?.book_id.isNullOrEmpty()) fragment.openNotification(book, item.notification_subtype ?: "")
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // When the playing row scrolls away, resetHolder clears its views and its tick unless the
        // row is paused. The link is then dropped so no update reaches a reused view.
        if (holder == currentHolder) {
            resetHolder(holder as BindingViewHolder, playingPosition)
            currentHolder = null
        }
    }

    companion object {
        /**
         * handleMessage acts only on this code and returns false for any other.
         */
        private const val MESSAGE_PROGRESS = 1845
        /**
         * The slider refresh period in milliseconds, giving about ten ticks a second.
         */
        private const val PROGRESS_DELAY = 100L

        /**
         * Disables the slider, sets it to zero and shows the play icon. It is static because it
         * needs no adapter state.
         */
        fun resetRowViews(binding: NotificationNewItemBinding) {
            binding.siCorrectAnswer.isEnabled = false
            binding.siCorrectAnswer.value = 0f
            (binding.siOption as? android.widget.ImageView)?.setImageResource(R.drawable.ic_play)
        }
    }
}

/*
 * Binds a list of student activity items into a RecyclerView. Each row shows an icon, an end date
 * and a title, plus recording playback, an evaluation status or a rating, depending on the
 * adapter-wide reading mode. Playback is shared through playingPosition, currentHolder and
 * mediaPlayer, which callers set before calling startPlayback, pausePlayback or stopPlayback. Once
 * started, a Handler reposts a progress message every 100 ms while mediaPlayer is non-null, and
 * each message calls updateProgress to move the slider and time text. Taps on a row's title or
 * bottom area go to the presenter, which reads the item and progress type from the tapped view's
 * tags.
 */
package app.studentactivity

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import app.layout.StudentActivityItemBinding
import air.ltm.Ireadarabic.entities.models.reports.ActivityItem
import analytics.AnalyticsEvents
import androidx.recyclerview.widget.RecyclerView
import app.assignment.ApiRequestWrapper
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import app.clicklisteners.AppUtils
import app.common.util.ViewUtils
import app.layout.RootOnlyBinding
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import logging.DebugLog
import org.json.JSONObject
import text.StringUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The list is cast to ArrayList<Any?> for the base class, and a null title becomes an empty
 * string. The presenter receives all click callbacks.
 */
class StudentActivityAdapter(
    context: BaseActivity, list: ArrayList<ActivityItem>?,
    val studentId: String, title: String?,
    private val readingMode: String,
    private val presenter: StudentActivitiesFragment2,
) : LoadMoreAdapter(context, list as ArrayList<Any?>?, title.orEmpty(), ActivityItem::class.java),
    Handler.Callback, View.OnClickListener {
    /**
     * Index of the row whose recording is loaded, with -1 meaning none. startPlayback(true) and
     * pausePlayback index items with it directly, so it must hold a valid index before they are
     * called. stopPlayback tolerates -1 because it uses getOrNull.
     */
    var playingPosition = -1
    var statusText: String = ""
    /**
     * Uses this adapter as its callback, so the MESSAGE_PROGRESS ticks it sends arrive in
     * handleMessage.
     */
    val handler: Handler

    /**
     * Assigned by callers. While it is null, handleMessage stops rescheduling ticks and
     * updateProgress does nothing.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * The view holder currently bound to playingPosition. bindPlayingRow sets it and
     * onViewRecycled clears it. Progress updates and icon changes only touch this holder.
     */
    var currentHolder: BindingViewHolder? = null

    init {
        Handler()
        handler = Handler(this)
        playingPosition = -1
    }

    /**
     * With fromStart true, this marks the item PLAYING, starts the player and sends the analytics
     * event. With false, it only restarts the ticks and the active icon, which bindPlayingRow uses
     * when a playing row is rebound. In both cases currentHolder must already be set, because its
     * binding is cast without a null check.
     */
    fun startPlayback(fromStart: Boolean) {
        if (fromStart) {
            val itemModel = (items?.get(playingPosition) as ActivityItem?)
            itemModel?.state = PlaybackState.PLAYING
            if (mediaPlayer != null) mediaPlayer?.start()
        }
        handler.sendEmptyMessageDelayed(MESSAGE_PROGRESS, PROGRESS_DELAY)
        (currentHolder?.binding as StudentActivityItemBinding).arrowImage.setImageResource(R.drawable.tool_eye_active)
        val tracker = AnalyticsEvents.mixpanel
        if (fromStart) AnalyticsEvents.trackEventWithProperties(
            AnalyticsEvents.eventPrefix + "My_Activities_Recording_Listen_Record",
            JSONObject()
        )
    }

    /**
     * Ticks are removed only when the released holder is the current one, so resetting some other
     * row never stops the playing row's progress. The views are reset whether or not an
     * IllegalStateException is thrown.
     */
    private fun releaseHolder(holder: BindingViewHolder, binding: StudentActivityItemBinding) {
        DebugLog.log()
        try {
            if (holder == currentHolder) {
                handler.removeMessages(MESSAGE_PROGRESS)
            }
            resetRowViews(holder, binding)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            resetRowViews(holder, binding)
        }
    }

    override fun getItemCount(): Int {
        // A null list is reported as zero rows.
        return items?.size ?: 0
    }

    /**
     * While loading, the last position is the load-more row, type 0. For example, with 10 items,
     * position 9 returns 0, and onCreateViewHolder inflates a bare root layout for it.
     */
    override fun getItemViewType(position: Int): Int {
        if (loading && position == (items?.size ?: 0) - 1) {
            return 0
        }
        return itemType
    }

    /**
     * This resets the bound row first, then marks the item STOPPED, releases the player and clears
     * the index. After this, handleMessage ends the tick chain on its next run.
     */
    fun stopPlayback() {
        currentHolder?.let {
            releaseHolder(
                it,
                binding = it.binding as StudentActivityItemBinding
            )
        }

        val itemModel = (items?.getOrNull(playingPosition) as ActivityItem?)
        itemModel?.state = PlaybackState.STOPPED
        mediaPlayer?.release()
        mediaPlayer = null
        playingPosition = -1
    }

    /**
     * Each tick refreshes progress and posts the next one 100 ms later. Returning false, when
     * there is no player or the player throws, ends the chain, because nothing reposts the
     * message.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MESSAGE_PROGRESS) {
            try {
                if (mediaPlayer != null) {
                    DebugLog.log()
                    updateProgress()
                    handler.sendEmptyMessageDelayed(MESSAGE_PROGRESS, PROGRESS_DELAY)
                    return true
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Called for RECORD-mode rows. It always shows the info area at 00:00. For the playing row, it
     * rebinds currentHolder to the new view so that ticks update what is on screen. Any other row
     * is reset unless its item is paused.
     */
    fun bindPlayingRow(binding: StudentActivityItemBinding, position: Int, holder: BindingViewHolder?) {
        binding.infoLayout.visibility = View.VISIBLE
        binding.titleText.text = "00:00"

        if (position == playingPosition) {
            DebugLog.log()
            currentHolder = holder

            // currentHolder is already set by this point, so a later startPlayback call finds the
            // row even when no player exists yet.
            if (mediaPlayer == null) return

            val holderBinding = holder?.binding as StudentActivityItemBinding
            val itemModel = items?.get(position) as ActivityItem?

            if (itemModel?.state == PlaybackState.PAUSED) {
                DebugLog.log()
                handler.sendEmptyMessageDelayed(MESSAGE_PROGRESS, PROGRESS_DELAY)
                (currentHolder?.binding as StudentActivityItemBinding).arrowImage.setImageResource(
                    R.drawable.tool_replay
                )

                updateProgress()

            } else {
                DebugLog.log()
                startPlayback(false)
            }
        } else {
            DebugLog.log()
            releaseIfNotPaused(holder, position)
        }
    }

    /**
     * A "processed" status shows the bottom layout and leaves the subtitle untouched. Any other
     * status hides the bottom layout and maps to a message. A null or unknown status maps to an
     * empty string, which hides the subtitle.
     */
    fun bindStatusText(binding: StudentActivityItemBinding, item: ActivityItem) {

        if ((item.ai_response_status?.isNotEmpty() == true) && item.ai_response_status == "processed") {

            binding.bottomLayout.visibility = View.VISIBLE
            return
        }
        binding.bottomLayout.visibility = View.GONE

        val status = item.ai_response_status
        // For example, "pending" and "waiting_approval" both show the same assigned-for-evaluation
        // message.
        val text = when (status) {
            "failed_write" -> context.getString(R.string.msg_writings_failed)
            "failed_record" -> context.getString(R.string.msg_recording_failed)
            "pending",
            "waiting_approval" -> context.getString(R.string.msg_assigned_for_evaluation)
            else -> ""
        }

        if (text.isEmpty()) {
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.subtitleText.text = text
            binding.subtitleText.visibility = View.VISIBLE
        }
    }

    /**
     * Removing the queued ticks freezes the slider at the paused position. The icon only changes
     * when a holder is bound.
     */
    fun pausePlayback() {
        val itemModel = (items?.get(playingPosition) as ActivityItem?)
        itemModel?.state = PlaybackState.PAUSED
        mediaPlayer?.pause()
        handler.removeMessages(MESSAGE_PROGRESS)
        if (currentHolder?.binding == null) {
            return
        }
        (currentHolder?.binding as StudentActivityItemBinding).arrowImage.setImageResource(R.drawable.tool_replay)
    }

    /**
     * The negative-position guard matters in onViewRecycled: when no row is playing,
     * playingPosition and an unpositioned holder's index can both be -1.
     */
    fun releaseIfNotPaused(holder: BindingViewHolder?, position: Int) {
        DebugLog.log()
        if (holder == null) return

        if (position < 0) return
        // A paused row keeps its progress views
        if ((items?.get(position) as ActivityItem?)?.state != PlaybackState.PAUSED) {
            (holder.binding as StudentActivityItemBinding).let {
                releaseHolder(
                    holder, it
                )
            }
        }
    }

    /**
     * Positions are in milliseconds. For example, a position of 5000 with a duration of 12000 sets
     * valueTo to 12000, the slider to 5000 and the time text to the formatted 5000 ms. The slider
     * maximum changes only when the duration is positive. The value is set only inside
     * 0..duration, so it never exceeds the slider range.
     */
    fun updateProgress() {
        try {
            if (currentHolder != null && mediaPlayer != null) {
                val position = mediaPlayer!!.currentPosition.toLong()

                val duration = mediaPlayer!!.duration.toFloat()

                if (duration > 0) {
                    (currentHolder?.binding as StudentActivityItemBinding).slider.valueTo =
                        mediaPlayer!!.duration.toFloat()
                }

                val sliderProgressValue = position.toFloat()
                if (sliderProgressValue in 0f..mediaPlayer!!.duration.toFloat()) {
                    (currentHolder?.binding as StudentActivityItemBinding).slider.value =
                        sliderProgressValue

                    mediaPlayer!!.duration
                    DebugLog.log()
                }
                (currentHolder?.binding as StudentActivityItemBinding).slider.isEnabled = true
                (currentHolder?.binding as StudentActivityItemBinding).titleText.text =
                    ViewUtils.formatDuration(position)

            }
        } catch (e: IllegalStateException) {
            // A player in an invalid state leaves the row as it was.
            e.printStackTrace()
        }
    }

    /**
     * Type 0 rows, the load-more row, bind nothing. All other rows hide every section first and
     * then reveal the sections that the reading mode and item flags call for.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        val holder = holder as BindingViewHolder?

        holder!!.position = position
        when (getItemViewType(position)) {
            0 -> {
            }

            else -> {

                val binding = holder.binding as StudentActivityItemBinding
                val item = items?.get(position) as ActivityItem?


                if (item != null) {

                    DebugLog.log()
                    // A missing type is written back into the item, so later binds see the same
                    // value. It becomes "RECORD", or "WRITE" when a writing history id is present.
                    if (item.progress_type.isNullOrEmpty()) {

                        val progress_type = ActivityProgressType.READ

                        item.progress_type = "RECORD"

                        if (!item.student_writing_history_id.isNullOrEmpty()) {
                            item.progress_type = "WRITE"
                        }
                    }

                    // The item's own type picks the icon and is passed to click handlers. The
                    // adapter-wide readingMode picks which layout sections appear.
                    val progressType = parseProgressType(item.progress_type)

                    val currentReadingMode = parseProgressType(readingMode)

                    // Only the exact string "0" counts as AI off, and only "1" counts as sent.
                    // Null or any other value means AI on and not sent.
                    val isAiOff = item.ai_flag == "0"


                    val is_sent = item.is_sent == "1"

                    // Holders are reused, so every section is hidden first. Without this, a row
                    // could keep sections left over from a previously bound item.
                    binding.contentLayout.visibility = View.GONE
                    binding.topLayout.visibility = View.GONE
                    binding.subtitleText.visibility = View.GONE
                    binding.infoLayout.visibility = View.GONE
                    binding.actionLayout.visibility = View.GONE
                    binding.dividerView.visibility = View.GONE
                    binding.thumbImage.visibility = View.GONE
                    binding.bottomLayout.visibility = View.GONE
                    binding.bottomDivider.visibility = View.GONE
                    binding.sectionView.visibility = View.GONE
                    val textView = binding.captionText

                    val context = context

                    // Update UI based on reading mode
                    when (currentReadingMode) {
                        // An unsent writing shows nothing extra. A sent writing with AI on shows
                        // the evaluated caption and status. With AI off, it shows the evaluation
                        // caption and a rating bar instead.
                        ActivityProgressType.WRITE -> {
                            binding.contentLayout.visibility = View.VISIBLE
                            if (!is_sent) {

                                binding.contentLayout.visibility = View.GONE
                                binding.topLayout.visibility = View.GONE
                            } else {
                                if (!isAiOff) {


                                    binding.topLayout.visibility = View.VISIBLE
                                    binding.thumbImage.visibility = View.VISIBLE
                                    binding.bottomLayout.visibility = View.VISIBLE

                                    binding.bottomDivider.visibility = View.VISIBLE

                                    binding.sectionView.visibility = View.VISIBLE
                                    textView.text = context.getString(R.string.msg_assignment_evaluated)
                                    bindStatusText(binding, item)
                                } else {

                                    binding.topLayout.visibility = View.VISIBLE
                                    binding.thumbImage.visibility = View.GONE
                                    binding.bottomLayout.visibility = View.GONE
                                    binding.bottomDivider.visibility = View.GONE

                                    binding.sectionView.visibility = View.VISIBLE
                                    textView.text = context.getString(R.string.evaluation)
                                    binding.infoLayout.visibility = View.GONE
                                    binding.actionLayout.visibility = View.VISIBLE
                                    bindRatingBar(binding, item.rating)
                                }
                            }
                        }

                        // This follows the same split as WRITE, except that playback is also bound
                        // for unsent rows and for AI-off rows.
                        ActivityProgressType.RECORD -> {
                            binding.contentLayout.visibility = View.VISIBLE
                            //RECORD MODE
                            if (!is_sent) {

                                binding.contentLayout.visibility = View.GONE
                                binding.topLayout.visibility = View.GONE
                                // bindPlayingRow makes infoLayout visible, so an unsent recording
                                // still shows its time and slider while the content is hidden.
                                bindPlayingRow(binding, position, holder)
                            } else {

                                if (!isAiOff) {
                                    binding.topLayout.visibility = View.VISIBLE
                                    binding.thumbImage.visibility = View.VISIBLE
                                    binding.bottomLayout.visibility = View.VISIBLE
                                    binding.bottomDivider.visibility = View.VISIBLE
                                    binding.sectionView.visibility = View.VISIBLE
                                    binding.infoLayout.visibility = View.GONE

                                    binding.dividerView.visibility = View.GONE
                                    binding.actionLayout.visibility = View.GONE

                                    textView.text = context.getString(R.string.msg_assignment_evaluated)

                                    bindStatusText(binding, item)
                                } else {
                                    binding.topLayout.visibility = View.VISIBLE
                                    binding.thumbImage.visibility = View.GONE
                                    binding.bottomLayout.visibility = View.GONE
                                    binding.bottomDivider.visibility = View.GONE
                                    binding.sectionView.visibility = View.VISIBLE
                                    binding.infoLayout.visibility = View.VISIBLE
                                    binding.dividerView.visibility = View.GONE
                                    binding.actionLayout.visibility = View.VISIBLE

                                    textView.text = context.getString(R.string.evaluation)
                                    bindPlayingRow(binding, position, holder)
                                    // This runs after bindPlayingRow, so the row shows both the
                                    // playback controls and the rating.
                                    bindRatingBar(binding, item.rating)
                                }
                            }
                        }

                        else -> {
                            // QUIZ, LISTEN, READ modes
                            binding.infoLayout.visibility = View.GONE
                            binding.contentLayout.visibility = View.GONE
                            binding.actionLayout.visibility = View.GONE
                            binding.topLayout.visibility = View.GONE
                            binding.sectionView.visibility = View.GONE
                        }
                    }

                    // Update the icon and content based on progress type
                    val countIconRes = when (progressType) {
                        ActivityProgressType.LISTEN -> R.drawable.activity_listen
                        ActivityProgressType.QUIZ -> R.drawable.activity_quiz
                        ActivityProgressType.RECORD -> R.drawable.activity_record
                        ActivityProgressType.WRITE -> R.drawable.activity_write
                        else -> R.drawable.activity_comfortable
                    }
                    // When the reading mode is exactly "RECORD", the record icon is used
                    // regardless of the item's own type.
                    val readCountIcon = when (readingMode == "RECORD") {
                        true -> R.drawable.activity_record
                        else ->  countIconRes
                    }
                    binding.countText.setImageResource(readCountIcon)

                    // Timestamps are in seconds, and the value is multiplied by 1000 for Date. For
                    // example, "60" becomes 60000 ms. The date renders as day/month/year on one
                    // line and 12-hour time on the next, with English month and AM/PM text. Null
                    // or empty gives an empty label.
                    val endTimestamp =
                        if (readingMode == ActivityProgressType.RECORD.name) item.recording_end_ts else item.progress_end_ts

                    val formattedDate =
                        endTimestamp?.takeIf { it.isNotEmpty() }?.let {
                            Date(it.toLong() * 1000).let { date ->
                                SimpleDateFormat("dd/MM/yyyy\nhh:mm aa", Locale.ENGLISH).format(
                                    date
                                )
                            }
                        } ?: ""

                    binding.priceText.text = formattedDate

                    // Update book title and highlighted text
                    val pageTitle = item.activity_title_mobile
                    val bookTitle = item.book_title
                    DebugLog.log()
                    if (!pageTitle.isNullOrEmpty()) {
                        // Builds a spannable string from the page title and the book title.
                        binding.discountText.text = AppUtils.buildSpannableString(
                            false,
                            pageTitle,
                            bookTitle,
                            context
                        )
                    }

                    // Tags carry the item and its progress type to onClick. The R.id.position tag
                    // holds the type, not a row index.
                    binding.discountText.setOnClickListener(this)
                    binding.discountText.setTag(R.id.item, item)
                    binding.discountText.setTag(R.id.position, progressType)

                    binding.bottomLayout.setOnClickListener(this)
                    binding.bottomLayout.setTag(R.id.item, item)
                    binding.bottomLayout.setTag(R.id.position, progressType)


                }

            }
        }
    }


    /**
     * A title tap asks the presenter to play the record for that item and type. A bottom-area tap
     * opens the evaluation result.
     */
    override fun onClick(v: View?) {
        val vId = v?.id
        val presenter = presenter
        if (vId != null && vId == R.id.discountText) {
            val item = v.getTag(R.id.item) as ActivityItem
            val progressType = v.getTag(R.id.position) as ActivityProgressType
            presenter.playRecord(item, progressType)
        } else if (vId != null && vId == R.id.bottomLayout) {
            val item = v.getTag(R.id.item) as ActivityItem
            val progressType = v.getTag(R.id.position) as ActivityProgressType
            presenter.openEvaluationResult(item)
        }
    }

    /**
     * Type 0 gets a bare root binding for the load-more row. Every other type gets a
     * RecordingViewHolder that holds a reference to this adapter.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {


        if (viewType == 0) {
            val binding0 = RootOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ApiRequestWrapper(binding0)
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.student_activity_item, parent, false)
        val binding = StudentActivityItemBinding.bind(view)

        return RecordingViewHolder(this, binding)
    }

    /**
     * When the recycled holder was showing the playing row, that row is reset unless it is paused.
     * currentHolder is then dropped, so later ticks stop writing into a view that may be rebound
     * to a different item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val recycledHolder = holder as BindingViewHolder
        super.onViewRecycled(recycledHolder)
        if (playingPosition == recycledHolder.absoluteAdapterPosition) {
            releaseIfNotPaused(currentHolder, playingPosition)
            currentHolder = null
        }
    }

    companion object {
        /**
         * The message code for progress ticks; handleMessage checks only this value.
         */
        private const val MESSAGE_PROGRESS = 1845
        /**
         * Progress refreshes every 100 ms, which is about ten slider updates per second.
         */
        private const val PROGRESS_DELAY = 100L

        /**
         * Matching is case-insensitive, using the default locale. Null or unrecognised strings
         * give UNKNOWN, which leads to the default layout and icon.
         */
        fun parseProgressType(type: String?): ActivityProgressType {
            return when (type?.uppercase(Locale.getDefault())) {
                "READ" -> ActivityProgressType.READ
                "LISTEN" -> ActivityProgressType.LISTEN
                "QUIZ" -> ActivityProgressType.QUIZ
                "RECORD" -> ActivityProgressType.RECORD
                "WRITE" -> ActivityProgressType.WRITE
                else -> ActivityProgressType.UNKNOWN
            }
        }

        /**
         * Returns a row to its idle look: disabled slider at zero, 00:00 time and the replay icon.
         */
        fun resetRowViews(holder: BindingViewHolder, binding: StudentActivityItemBinding) {
            (holder.binding as StudentActivityItemBinding).slider.isEnabled = false
            binding.slider.value = 0f
            binding.titleText.text = "00:00"

            binding.arrowImage.setImageResource(R.drawable.tool_replay)
        }

        /**
         * A null rating shows as zero stars. The placeholder is always hidden once a rating is
         * bound.
         */
        fun bindRatingBar(binding: StudentActivityItemBinding, rating: String?) {
            val ratingValue = rating?.let {
                StringUtils.parseInt(it)
            } ?: 0
            binding.ratingBar.rating = ratingValue.toFloat()
            binding.ratingPlaceholder.visibility = View.GONE

        }
    }


}

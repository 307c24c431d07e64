/*
 * Shows a student's report for a chosen date range: a pie chart of activity counts, a pie chart of
 * learning-outcome results, a short list of recent activities and, for some schools, a
 * leaderboard. onCreate sets the default range to one month back through today, configures the
 * charts and lists, creates the presenter and calls reloadData. Results delivered to onResponse
 * are routed by their type to the chart and list updaters. Picking a new start or end date updates
 * the range and reloads everything. Tapping an activity either streams its recording in a player
 * dialog or opens its book or quiz page in an in-app web view or a custom tab.
 */
package air.ltm.Ireadarabic.reports

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.activities.BooksWebPrevActivity
import air.ltm.Ireadarabic.activities.QuizWebViewActivity
import air.ltm.Ireadarabic.chromeTab.ChromeTabLauncher
import air.ltm.Ireadarabic.chromeTab.WebViewFallback
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.reports.StudentActivitiesResp as ActivitiesResponse
import air.ltm.Ireadarabic.entities.models.reports.ActivityItem
import air.ltm.Ireadarabic.entities.models.reports.OverAllData as LocStatistics
import air.ltm.Ireadarabic.entities.models.reports.ReportStatistics
import air.ltm.Ireadarabic.entities.models.reports.StudentReportStatiscticsResp as ReportStatisticsResponse
import air.ltm.Ireadarabic.entities.models.reports.StudentLocResp as StudentLocResponse
import air.ltm.Ireadarabic.entities.models.reports.leaderboard.LeaderboardItem
import air.ltm.Ireadarabic.entities.models.reports.leaderboard.LeaderboardResponse
import air.ltm.Ireadarabic.entities.models.reports.listeners.ActivityClickListener
import air.ltm.Ireadarabic.reports.leaderboard.LeaderboardActivity
import air.ltm.Ireadarabic.reports.leaderboard.LeaderboardAdapter
import air.ltm.Ireadarabic.reports.stactivities.ActivityType
import air.ltm.Ireadarabic.reports.stactivities.StudentActivitiesActivity
import air.ltm.Ireadarabic.reports.stactivities.StudentActivitiesAdapter
import air.ltm.Ireadarabic.utilities.AppUtils

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.android.volley.Response
import com.android.volley.VolleyError
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF
import com.rey.material.app.DatePickerDialog
import com.rey.material.app.DialogFragment

import kotlinx.android.synthetic.main.reports_activity.*

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Serves as its own click listener for the two date labels, as the Volley listener whose
 * onResponse sorts results by type, and as the ActivityClickListener that the activities adapter
 * calls back into.
 */
class ReportsActivity : BaseActivity(), View.OnClickListener, Response.ErrorListener, Response.Listener<Any>, ActivityClickListener {

    /**
     * Loaded in onCreate before the charts are configured, because both chart setups and the pie
     * data builders read it for their text.
     */
    private var typeface: Typeface? = null

    override fun onLoadingStateChanged(isLoading: Boolean, isRefreshing: Boolean) {

    }


    /**
     * Created in setupActivitiesList; the safe calls elsewhere tolerate it still being null.
     */
    private var activitiesAdapter: StudentActivitiesAdapter? = null
    /**
     * Must be initialized by setupLeaderboardList before showLeaderboard runs, or Kotlin throws
     * UninitializedPropertyAccessException; onCreate therefore sets up the lists before its first
     * reloadData.
     */
    private lateinit var studentLeaderBoardAdapter: LeaderboardAdapter

    /**
     * Kept so that showDatePicker can refuse to open a second picker while one is still showing.
     */
    private var builder: DatePickerDialog.Builder? = null
    /**
     * Epoch milliseconds of the range start, snapped by updateDate to 00:01:00 of the chosen day,
     * and sent to the server divided down to seconds.
     */
    var startTime: Long = 0
        private set
    /**
     * Epoch milliseconds of the range end, snapped by updateDate to 23:59:59 of the chosen day.
     */
    var endTime: Long = 0
        private set
    /**
     * Prefixes taken from the activities response; buildActivityUrl and playRecord append
     * item-specific paths to them.
     */
    private var servingBookUrl: String = ""
    private var servingBookQuizUrl: String = ""
    private var recordingServingUrl: String? = null
    /**
     * Appended as the id query parameter of recording URLs.
     */
    private var studentId: String = ""
    /**
     * Handed to the activities adapter in setup and replaced wholesale by showActivities.
     */
    private var activities: ArrayList<ActivityItem>? = ArrayList()
    private var leaderboardList: ArrayList<LeaderboardItem>? = ArrayList()
    /**
     * Sent with every presenter request, as the token header of the audio stream and to both
     * adapters.
     */
    private var userToken: String = ""
    /**
     * Created in onCreate after all views are configured and detached in onDestroy.
     */
    private lateinit var presenter: ReportsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reports_activity)
        setupBaseViews()
        setupNavigation()
        setToolbarTitle(resources.getString(R.string.my_report))
        setBackEnabled(true)

        // A missing user or token falls back to an empty string instead of null.
        val userInfo = mContext.getUserInfo()
        userToken = userInfo?.userToken ?: ""

        studentId = mContext.getUserInfo()?.student_id ?: ""

        // startTime is still 0 here, so calendarOf yields now minus one month, which updateDate
        // snaps to 00:01:00; launched on the 15th of a month, the range starts on the 15th of the
        // previous month.
        updateDate(calendarOf(startTime, true).timeInMillis, true)
        // endTime is also 0, but with subtract false calendarOf yields the current moment, which
        // updateDate snaps to 23:59:59 of today.
        updateDate(calendarOf(endTime, false).timeInMillis, false)


        // Both date labels route to onClick, which tells them apart by view identity.
        findViewById<CustomTextView>(R.id.startDateTV).setOnClickListener(this)
        findViewById<CustomTextView>(R.id.endDateTV).setOnClickListener(this)

        typeface = Typeface.createFromAsset(mContext.assets, "fonts/cairo_regular.ttf")

        setupReportChart()
        setupLocationChart()
        setupActivitiesList()
        setupLeaderboardList()

        // The presenter must exist before reloadData, which issues all of its requests
        // immediately.
        presenter = ReportsPresenter(this)
        reloadData()
    }


    /**
     * The player task's MediaPlayer is released and its dialog dismissed, and cancel(true) leads
     * to its onCancelled callbacks while it is still running.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
        (playTask as? RecordPlayerTask)?.releasePlayer()
        playTask?.cancel(true)
    }

    /**
     * Failed requests change nothing on screen, so the charts and lists keep whatever they last
     * showed.
     */
    override fun onErrorResponse(error: VolleyError) {

    }

    /**
     * Each type check is tested on its own; a response of any other type is ignored.
     */
    override fun onResponse(response: Any?) {
        if (response is ReportStatisticsResponse) {
            updateReportChart(response.reportStatistics)
        }

        if (response is StudentLocResponse) {
            // Any null along this chain passes null on, which updateLocationChart treats as all
            // counts zero.
            updateLocationChart(response.studentLoc?.learning_outcomes?.overAll)
        }

        if (response is ActivitiesResponse) {
            // Skips the update only when both sizes are exactly 0; a null list on either side
            // yields a null size, which is not 0, so the update goes ahead.
            if (activities?.size != 0 || response.resp?.student_activities?.size != 0) {
                recordingServingUrl = response.resp?.recording_serving_url

                response.domain
                servingBookUrl = response.resp?.serving_book_url ?: ""
                servingBookQuizUrl = response.resp?.serving_book_quiz_url ?: ""
                showActivities(response.resp?.student_activities)
            }
        }

        if (response is LeaderboardResponse) {
            showLeaderboard(response.resp?.list, response.resp?.serving_url.toString())
        }
    }

    /**
     * Holds the latest player task; playRecord releases the previous player before replacing it,
     * so at most one dialog and one MediaPlayer stay active.
     */
    private var playTask: AsyncTask<Any, Long, Void>? = null

    /**
     * Called by the activities adapter; recordings are streamed in place, while read, quiz and
     * listen items open a web page.
     */
    override fun playRecord(item: ActivityItem, activityType: ActivityType) {
        when (activityType) {
            ActivityType.RECORDING -> {
                val recordingFileEmpty = item.recording_file.isNullOrEmpty()
                when {
                    // An empty file name or a ".webm" file shows a message instead of starting
                    // playback.
                    recordingFileEmpty || item.recording_file!!.contains(".webm") -> mContext.showMessage(4, mContext.resources.getString(R.string.emptyrecording_file))
                    else -> {
                        // Resulting shape:
                        // <recordingServingUrl><recording_file>&id=<studentId>&type=student.
                        val url = "$recordingServingUrl${item.recording_file}&id=$studentId&type=student"
                        (playTask as? RecordPlayerTask)?.releasePlayer()
                        // The item and the URL arrive in doInBackground as any[0] and any[1].
                        playTask = RecordPlayerTask(this).execute(item, url)
                    }
                }
            }
            ActivityType.READ, ActivityType.QUIZ, ActivityType.LISTEN -> {
                // The orientation string is compared after upper-casing, so any letter case of
                // "landscape" matches; quizzes always count as landscape.
                val isLandscape = (item.book_orientation ?: "").uppercase(Locale.getDefault()) == "LANDSCAPE" || activityType == ActivityType.QUIZ
                val showRecording = activityType == ActivityType.READ
                val url = buildActivityUrl(activityType, item)

                // An empty bookId makes openBookActivity leave out the book_id extra.
                openBookActivity(item.book_title ?: "", url, isLandscape, showRecording, item.book_id ?: "", activityType == ActivityType.QUIZ)
            }
            else -> {
            }
        }
    }

    /**
     * Plays one recording in a dialog. onPreExecute runs on the UI thread, starts the
     * once-a-second seek bar poll and shows the dialog. doInBackground fills in the dialog text,
     * creates the MediaPlayer with the token header and registers its listeners. Playback then
     * runs on through those listeners after the task finishes, and releasePlayer tears it all
     * down.
     */
    private inner class RecordPlayerTask(private val context: ReportsActivity) : AsyncTask<Any, Long, Void>() {
        /**
         * Created in doInBackground and set back to null by releasePlayer; the progress poll stops
         * once it finds null.
         */
        private var mediaPlayer: MediaPlayer? = null
        /**
         * Built in showDialog; its dismiss listener calls releasePlayer, so closing the dialog by
         * any route also stops playback.
         */
        private var dialog: MaterialDialog? = null
        /**
         * Created in onPreExecute on the UI thread, so the runnables it posts can touch the
         * dialog's views.
         */
        var handler: Handler? = null
            private set

        override fun onPreExecute() {
            super.onPreExecute()
            startProgressUpdates()

            dialog?.let {
                if (it.isShowing) return
            }

            showDialog()
        }

        override fun onProgressUpdate(vararg values: Long?) {
            super.onProgressUpdate(*values)
        }

        /**
         * The default onCancelled(result) of AsyncTask calls this no-argument variant, so on
         * cancellation both run and releasePlayer is called twice, which it tolerates.
         */
        override fun onCancelled() {
            super.onCancelled()
            releasePlayer()
            dialog?.let {
                if (it.isShowing) {
                    dialog?.dismiss()
                }
            }
        }

        override fun onCancelled(aVoid: Void?) {
            super.onCancelled(aVoid)
            releasePlayer()
            dialog?.let {
                if (it.isShowing) {
                    dialog?.dismiss()
                    mediaPlayer?.stop()
                }
            }
        }

        /**
         * Runs on a worker thread, so the dialog text is set through runOnUiThread; this thread
         * has no Looper, so MediaPlayer delivers the listener callbacks below on the main looper.
         */
        override fun doInBackground(vararg any: Any): Void? {
            context.runOnUiThread {
                bindDialogText(any[0] as ActivityItem)
            }

            val headers = HashMap<String, String>()
            // Sent as an HTTP header along with the data source request.
            headers["token"] = userToken
            mediaPlayer = MediaPlayer().apply {
                AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
                setDataSource(context, Uri.parse(any[1].toString()), headers)
                prepareAsync()
                isLooping = false
            }

            try {
                // On prepare, playback starts, the button switches to pause and the seek bar
                // maximum is set in whole seconds; a 125000 ms clip gives a maximum of 125, the
                // same unit the poll writes as progress.
                mediaPlayer?.setOnPreparedListener { mediaPlayer ->
                    mediaPlayer.start()
                    dialog?.findViewById<ImageView>(R.id.playImage)!!.setImageResource(R.drawable.button_pause)
                    val duration = mediaPlayer.duration
                    try {
                        dialog?.apply {
                            // The label shows the item's own stored duration, not the player's.
                            findViewById<CustomTextView>(R.id.durationTV)?.text = formatDuration((any[0] as ActivityItem).duration?.toLong() ?: 0)
                        }
                    } catch (e: Exception) {
                        // the duration label is left unchanged
                    }
                    dialog?.findViewById<SeekBar>(R.id.seekBar)?.max = duration / 1000
                }

                mediaPlayer?.setOnBufferingUpdateListener { mediaPlayer, percent ->
                    val timeInMills = mediaPlayer.duration - (mediaPlayer.duration - mediaPlayer.currentPosition)
                    onProgressUpdate(timeInMills.toLong())
                }

                // After completion the button shows play again and the dialog stays open; calling
                // start() on a completed MediaPlayer plays it from the beginning.
                mediaPlayer?.setOnCompletionListener {
                    val playImage = dialog?.findViewById<ImageView>(R.id.playImage)
                    playImage!!.setImageResource(R.drawable.button_play)
                    mediaPlayer?.pause()
                }

                mediaPlayer?.setOnSeekCompleteListener {
                    if (dialog == null && !dialog?.isShowing!!) return@setOnSeekCompleteListener

                    dialog?.dismiss()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                if (dialog != null && dialog?.isShowing!!) {
                    mediaPlayer?.stop()
                    dialog?.dismiss()
                }
            }

            // The background work ends here while playback continues through the listeners; that
            // is why teardown goes through releasePlayer rather than through task completion.
            return null
        }

        /**
         * Polls every 1000 ms and writes the position in whole seconds, so 61500 ms shows as 61; a
         * tick re-posts itself only while mediaPlayer is non-null.
         */
        private fun startProgressUpdates() {
            handler = Handler()
            handler?.postDelayed(object : Runnable {
                override fun run() {
                    mediaPlayer?.let {
                        val positionInSeconds = it.currentPosition / 1000
                        dialog?.findViewById<SeekBar>(R.id.seekBar)?.progress = positionInSeconds
                        handler?.postDelayed(this, 1000)
                    }
                }
            }, 1000)
        }

        /**
         * The callbacks are removed first so that no pending tick reads a released player.
         * Dismissing fires the dismiss listener, which calls this again; on that second pass it
         * finds nothing to stop, nothing to release and no dialog showing.
         */
        fun releasePlayer() {
            handler?.removeCallbacksAndMessages(null)
            mediaPlayer?.release()
            mediaPlayer = null
            dialog?.let { if (it.isShowing) it.dismiss() }
        }

        /**
         * The dialog already exists here because onPreExecute shows it before doInBackground
         * starts.
         */
        private fun bindDialogText(args: ActivityItem?) {
            dialog?.let { it.findViewById<CustomTextView>(R.id.titleTV)?.text = args?.activity_title_mobile }
            dialog?.let { it.findViewById<CustomTextView>(R.id.timeDateTV)?.text = formatTimestamp(args?.progress_end_ts) }
        }

        /**
         * Builds a cancelable dialog from the player layout; its play image toggles between pause
         * and start and swaps its icon to match.
         */
        private fun showDialog() {
            val inflater = LayoutInflater.from(context)
            val customView = inflater.inflate(R.layout.test_audio_player, null)

            dialog = MaterialDialog.Builder(context)
                    .customView(customView, true)
                    .dismissListener { releasePlayer() }
                    .titleColor(ContextCompat.getColor(context, R.color.black))
                    .title(context.resources.getString(R.string.test_voice))
                    .titleGravity(GravityEnum.START)
                    .negativeText(context.resources.getString(R.string.cancel)).cancelable(true).build()

            dialog?.show()

            dialog?.findViewById<ImageView>(R.id.playImage)!!.setOnClickListener {
                if (mediaPlayer != null && mediaPlayer?.isPlaying!!) {
                    mediaPlayer?.pause()
                    dialog?.findViewById<ImageView>(R.id.playImage)!!.setImageResource(R.drawable.button_play)
                } else {
                    mediaPlayer?.start()
                    dialog?.findViewById<ImageView>(R.id.playImage)!!.setImageResource(R.drawable.button_pause)
                }
            }
        }

        /**
         * Splits milliseconds into hours, minutes and seconds, omits the hours when zero and pads
         * only the seconds: 65000 gives "1:05", and 3725000 gives "1:2:05".
         */
        fun formatDuration(durationMs: Long): String {
            val hrs = (durationMs / (1000 * 60 * 60)).toInt()
            val mns = (durationMs % (1000 * 60 * 60) / (1000 * 60)).toInt()
            val scs = (durationMs % (1000 * 60 * 60) % (1000 * 60) / 1000).toInt()
            return ((if (hrs > 0) "$hrs:" else "") + mns + ":" + (if (scs < 10) "0$scs" else "" + scs))
        }

        /**
         * Treats the string as epoch seconds, multiplies it by 1000 and formats it in the device
         * time zone as day-month-year and a 24-hour time; a non-numeric string throws
         * NumberFormatException.
         */
        private fun formatTimestamp(ts: String?): CharSequence {
            if (ts.isNullOrEmpty()) return ""
            val date = Date()
            date.time = ts.toLong() * 1000
            return SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(date)
        }

    }

    /**
     * The activity chart shows percentages around a hole that holds the day count, with rotation
     * and tap highlighting off. The legend is hidden; the colored indicator rows set by
     * bindStatistic use the same colors as the slices and serve as its key.
     */
    private fun setupReportChart() {
        reportPieChart.isUsePercentValues = true
        reportPieChart.description.isEnabled = false
        reportPieChart.setExtraOffsets(5f, 10f, 5f, 5f)

        reportPieChart.dragDecelerationFrictionCoef = 0.95f
        reportPieChart.setCenterTextTypeface(typeface)
        reportPieChart.centerText = buildCenterText("")

        reportPieChart.isDrawHoleEnabled = true
        reportPieChart.setHoleColor(Color.WHITE)
        reportPieChart.setTransparentCircleColor(Color.WHITE)
        reportPieChart.setTransparentCircleAlpha(110)

        reportPieChart.holeRadius = 58f
        reportPieChart.transparentCircleRadius = 61f

        reportPieChart.setDrawCenterText(true)

        reportPieChart.rotationAngle = 0f
        reportPieChart.isRotationEnabled = false
        reportPieChart.isHighlightPerTapEnabled = false

        val l = reportPieChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(false)
        l.setXEntrySpace(7f)
        l.setYEntrySpace(0f)
        l.setYOffset(0f)

        l.isEnabled = false


        reportPieChart.setEntryLabelColor(Color.WHITE)
        reportPieChart.setEntryLabelTypeface(typeface)
        reportPieChart.setEntryLabelTextSize(12f)
    }

    /**
     * The learning-outcome chart has no hole and draws black labels at 15 sp with rotation and
     * highlighting off; its legend is hidden too.
     */
    private fun setupLocationChart() {
        locPieChart.isUsePercentValues = true
        locPieChart.description.isEnabled = false
        locPieChart.setExtraOffsets(5f, 10f, 5f, 5f)

        locPieChart.dragDecelerationFrictionCoef = 0.95f
        locPieChart.setCenterTextTypeface(typeface)
        locPieChart.centerText = ""

        locPieChart.isDrawHoleEnabled = false
        locPieChart.setHoleColor(Color.WHITE)
        locPieChart.setTransparentCircleColor(Color.WHITE)
        locPieChart.setTransparentCircleAlpha(110)

        locPieChart.holeRadius = 58f
        locPieChart.transparentCircleRadius = 61f

        locPieChart.setDrawCenterText(true)

        locPieChart.rotationAngle = 0f
        locPieChart.isRotationEnabled = false

        locPieChart.isHighlightPerTapEnabled = false

        val l = locPieChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(false)
        l.setXEntrySpace(7f)
        l.setYEntrySpace(0f)
        l.setYOffset(0f)

        l.isEnabled = false


        locPieChart.setEntryLabelColor(Color.BLACK)
        locPieChart.setEntryLabelTypeface(typeface)
        locPieChart.setEntryLabelTextSize(15f)
    }

    /**
     * The counts arrive as strings and are parsed to floats; for example passed 6, not done 2 and
     * not passed 2 sum to 10 and give three slices shown as 60%, 20% and 20%. A sum of 0 is
     * replaced by a single 100 slice in gray, so the chart is never empty.
     */
    private fun updateLocationChart(overAll: LocStatistics?) {
        val passed = overAll?.passed ?: "0"
        val notDone = overAll?.not_done ?: "0"
        val notPassed = overAll?.not_passed ?: "0"
        var locationPercent = passed.toFloat() + notDone.toFloat() + notPassed.toFloat()
        val colorCount: Int
        val values = ArrayList<Float>()

        val haveResults = locationPercent != 0f
        if (haveResults) {
            values.add(passed.toFloat())
            values.add(notDone.toFloat())
            values.add(notPassed.toFloat())
            colorCount = 3
        } else {
            locationPercent = 100f
            values.add(locationPercent)
            colorCount = 1
        }

        locEmptyTv.visibility = View.VISIBLE

        val data = buildLocationPieData(colorCount, values, locationPercent)


        locPieChart?.data = data
        locPieChart?.highlightValues(null)
        locPieChart?.invalidate()
    }

    /**
     * Five counts arrive as strings; for example read 3, listen 1, quiz 0, worksheet 0 and record
     * 1 give slices of 60%, 20%, 0%, 0% and 20%. When all are zero, a single slice of value 1 in
     * gray fills the pie instead.
     */
    private fun updateReportChart(reportStatistics: ReportStatistics?) {
        // The array must hold at least five titles, in the same order as the five counts below.
        val statisticsTitles = mContext.resources.getStringArray(R.array.student_statistics)

        // A null day count leaves the center showing only the records label.
        val centerCircleText = reportStatistics?.day_count?.let { "$it" }
        reportPieChart?.centerText = buildCenterText(centerCircleText)

        val read = reportStatistics?.total_read_book ?: "0"
        val listen = reportStatistics?.total_listen_book ?: "0"
        val quiz = reportStatistics?.total_quizzes ?: "0"
        val worksheet = reportStatistics?.total_worksheet ?: "0"
        val record = reportStatistics?.total_recording ?: "0"

        val colorCount: Int
        var total = read.toFloat() + listen.toFloat() + quiz.toFloat() + worksheet.toFloat() + record.toFloat()
        val values = ArrayList<Float>()

        val haveResults = total != 0f
        if (haveResults) {
            values.add(read.toFloat())
            values.add(listen.toFloat())
            values.add(quiz.toFloat())
            values.add(worksheet.toFloat())
            values.add(record.toFloat())

            colorCount = 5
        } else {
            total = 1f
            values.add(total)
            colorCount = 1
        }

        val data = buildReportPieData(colorCount, values, total)

        reportPieChart?.data = data
        reportPieChart?.highlightValues(null)
        reportPieChart?.invalidate()


        // Indicators
        bindStatistic(readStatisticsTV, readCircleImageView, statisticsTitles[0], R.color.new_green1, read)
        bindStatistic(listenStatisticsTV, listenCircleImageView, statisticsTitles[1], R.color.light_blue, listen)
        bindStatistic(quizzesStatisticsTV, quizCircleImageView, statisticsTitles[2], R.color.new_yellow1, quiz)
        bindStatistic(worksheetsStatisticsTV, worksheetCircleImageView, statisticsTitles[3], R.color.new_red1, worksheet)
        bindStatistic(recordingsStatisticsTV, recordingsCircleImageView, statisticsTitles[4], R.color.new_orange1, record)
    }

    /**
     * A non-empty language code is appended as a final path segment, so ".../" plus code "xx"
     * becomes ".../xx/". The page opens in a custom tab, with WebViewFallback handed to
     * ChromeTabLauncher as the fallback.
     */
    private fun openInChromeTab(urlString: String) {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(mContext, R.color.colorPrimary))

        builder.setShowTitle(false)
        builder.setUrlBarHidingEnabled(true)
        builder.setUrlBarHidingEnabled(true)
        var finalUrl = urlString

        val languageCode = AppUtils.getLanguageCode(mContext)

        if (!languageCode.isNullOrEmpty())
            finalUrl = "$urlString$languageCode/"

        builder.setCloseButtonIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_arrow_back_white))
        ChromeTabLauncher.openCustomTab(mContext, builder.build(), Uri.parse(finalUrl), WebViewFallback())
    }

    /**
     * The day count is placed in front of the records label, and the whole string is drawn at
     * twice the normal size.
     */
    private fun buildCenterText(centerCircleText: String?): CharSequence {
        var properText = resources.getString(R.string.records)
        var s = SpannableString("" + properText)

        if (!centerCircleText.isNullOrEmpty()) {
            properText = resources.getString(R.string.records)
            s = SpannableString(centerCircleText + properText)
        }

        s.setSpan(RelativeSizeSpan(2f), 0, s.length, 0)
        return s
    }

    /**
     * A zero input means now, and with subtract set the result moves back one month; a non-zero
     * input is returned unchanged, because months stays 0.
     */
    private fun calendarOf(millis: Long, subtract: Boolean): Calendar {
        var millis1 = millis

        var months = 0
        val calendar = Calendar.getInstance()
        if (millis1 == 0L) {
            millis1 = System.currentTimeMillis()
            months = -1
        }

        if (subtract) {
            calendar.time = Date(millis1)
            calendar.add(Calendar.MONTH, months)
        } else {
            calendar.time = Date(millis1)
        }

        return calendar
    }

    /**
     * Three entries are labelled with titles 0 to 2 and colored green, orange and red in the order
     * passed, not done, not passed. A single entry takes title 1 and gray, so the title array
     * needs at least two entries.
     */
    private fun buildLocationPieData(colorCount: Int, listOfEntries: ArrayList<Float>, total: Float): PieData {
        val entries = ArrayList<PieEntry>()

        val locationTitles = mContext.resources.getStringArray(R.array.student_loc_statistics)
        for (i in 0 until colorCount) entries.add(PieEntry(listOfEntries[i],
                if (colorCount == 1) locationTitles[1] else locationTitles[i]))

        val dataSet = PieDataSet(entries, "")
        // Values are drawn outside the slices with blue connecting lines.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        dataSet.setDrawIcons(false)
        dataSet.setSliceSpace(0f)
        dataSet.setIconsOffset(MPPointF(0f, 40f))
        dataSet.setSelectionShift(10f)
        dataSet.setValueTextColor(ContextCompat.getColor(mContext, R.color.blue))
        dataSet.setValueTextSize(12f)
        dataSet.setValueLineColor(ContextCompat.getColor(mContext, R.color.blue))
        dataSet.setValueLineWidth(2f)
        dataSet.setValueLinePart1Length(1.5f)

        val colors = ArrayList<Int>()

        if (colorCount == 3) {
            colors.add(ContextCompat.getColor(mContext, R.color.location_green))
            colors.add(ContextCompat.getColor(mContext, R.color.location_orange))
            colors.add(ContextCompat.getColor(mContext, R.color.location_red))
        } else {
            colors.add(ContextCompat.getColor(mContext, R.color.location_gray))
        }

        dataSet.setColors(colors)
        val data = PieData(dataSet)

        val format = LocationPercentFormatter(locPieChart)
        data.setValueFormatter(format)
        data.setValueTextSize(20f)
        data.setValueTextColor(Color.BLACK)
        data.setValueTypeface(typeface)
        return data
    }

    /**
     * Entries carry no labels, and the five colors match the indicator colors used in
     * updateReportChart; with colorCount 1 the lone slice is gray.
     */
    private fun buildReportPieData(colorCount: Int, listOfEntries: ArrayList<Float>, total: Float): PieData {
        val entries = ArrayList<PieEntry>()

        for (i in 0 until colorCount)
            entries.add(PieEntry(listOfEntries[i]))

        val dataSet = PieDataSet(entries, "")

        dataSet.setDrawIcons(false)
        dataSet.setSliceSpace(3f)
        dataSet.setIconsOffset(MPPointF(0f, 40f))
        dataSet.setSelectionShift(5f)

        val colors = ArrayList<Int>()

        if (colorCount == 5) {
            colors.add(ContextCompat.getColor(mContext, R.color.new_green1))
            colors.add(ContextCompat.getColor(mContext, R.color.light_blue))
            colors.add(ContextCompat.getColor(mContext, R.color.new_yellow1))
            colors.add(ContextCompat.getColor(mContext, R.color.new_red1))
            colors.add(ContextCompat.getColor(mContext, R.color.new_orange1))
        } else {
            colors.add(ContextCompat.getColor(mContext, R.color.location_gray))
        }

        dataSet.setColors(colors)

        val data = PieData(dataSet)

        val format = PercentFormatter(reportPieChart)
        data.setValueFormatter(format)
        data.setValueTextSize(11f)
        // A transparent value color keeps the percentages from being drawn on the slices.
        data.setValueTextColor(Color.TRANSPARENT)
        data.setValueTypeface(typeface)

        return data
    }

    /**
     * With book_id "42", READ gives servingBookUrl + "42/1/read/", LISTEN gives servingBookUrl +
     * "42/1/listen/" and QUIZ gives servingBookQuizUrl + "42/"; any other type gives an empty
     * string. openBookActivity appends further segments.
     */
    private fun buildActivityUrl(type: ActivityType, item: ActivityItem): String {
        val url1 = when(type) {
            ActivityType.READ -> "$servingBookUrl${item.book_id}/1/read/"
            ActivityType.QUIZ -> "$servingBookQuizUrl${item.book_id}/"
            ActivityType.LISTEN -> "$servingBookUrl${item.book_id}/1/listen/"

            else -> ""
        }


        return url1
    }

    /**
     * The show-more screen receives the current range as Long epoch seconds under START_DATE and
     * END_DATE.
     */
    private fun setupActivitiesList() {
        activitiesShowMoreBtn.setOnClickListener {
            val intent = Intent(this@ReportsActivity, StudentActivitiesActivity::class.java)
            intent.putExtra("START_DATE", startTime / 1000)
            intent.putExtra("END_DATE", endTime / 1000)
            startActivity(intent)
        }

        activitiesRecyclerView.layoutManager = LinearLayoutManager(this)
        activitiesRecyclerView.isFocusable = false
        // The adapter calls playRecord on this activity when an item is tapped.
        activitiesAdapter = StudentActivitiesAdapter(context = this, items = activities, token = userToken, activityClickListner = this)
        activitiesAdapter!!.setItems(activities)

        activitiesRecyclerView.adapter = activitiesAdapter

        activitiesAdapter?.notifyDataSetChanged()
    }

    private fun setupLeaderboardList() {
        leaderboardShowMoreBtn.setOnClickListener {
            val intent = Intent(this@ReportsActivity, LeaderboardActivity::class.java)
            startActivity(intent)
        }

        leaderboardRecyclerView.layoutManager = LinearLayoutManager(this)
        leaderboardRecyclerView.isFocusable = false
        // Starts with an empty serving URL; showLeaderboard supplies the real one when results
        // arrive.
        studentLeaderBoardAdapter = LeaderboardAdapter(context = this, items = leaderboardList, serviceUrl = "", token = userToken)
        studentLeaderBoardAdapter.setItems(leaderboardList)

        leaderboardRecyclerView.adapter = studentLeaderBoardAdapter

        studentLeaderBoardAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the empty-state layout for a null or empty list, then swaps the adapter's items for
     * the new list.
     */
    private fun showActivities(activities: ArrayList<ActivityItem>?) {
        if (activities.isNullOrEmpty()) {
            no_activities_layout.visibility = View.VISIBLE
        } else no_activities_layout.visibility = View.GONE

        this.activities = activities
        activitiesAdapter?.clear()
        activitiesAdapter?.setItems(this.activities)
        activitiesAdapter?.notifyDataSetChanged()
    }

    /**
     * Toggles the empty-state layout, passes the new items and serving URL to the adapter and
     * makes the list visible.
     */
    private fun showLeaderboard(list: ArrayList<LeaderboardItem>?, serviceUrl: String) {
        if (list.isNullOrEmpty()) {
            no_leaderboard_layout.visibility = View.VISIBLE
        } else no_leaderboard_layout.visibility = View.GONE

        leaderboardList = list
        studentLeaderBoardAdapter.clear()
        studentLeaderBoardAdapter.setItems(leaderboardList)
        studentLeaderBoardAdapter.setServingUrl(serviceUrl)
        leaderboardRecyclerView?.visibility = View.VISIBLE
    }


    override fun onClick(view: View) {
        // Any view other than the two date labels returns without opening a picker.
        val (time, isStart) = when (view) {
            startDateTV -> Pair(startTime, true)
            endDateTV -> Pair(endTime, false)
            else -> return
        }

        showDatePicker(time, isStart)
    }

    private fun showDatePicker(selectedDate: Long, isStart: Boolean) {
        // Returns early while a picker from an earlier call is still showing, so repeated taps
        // cannot stack dialogs.
        if (builder != null && builder!!.getDialog() != null && builder?.getDialog()?.isShowing == true) return

        builder = object : DatePickerDialog.Builder(R.style.Material_App_Dialog_DateTimePicker_Light) {
            override fun onPositiveActionClicked(fragment: DialogFragment) {
                val dialog = fragment.getDialog() as DatePickerDialog
                val now = System.currentTimeMillis()
                // A future date is rejected before any state changes; returning before super keeps
                // the picker open so another date can be chosen.
                if (dialog.getDate() > now) {
                    val text = resources.getString(R.string.error_invalid_date)

                    showErrorMessage(text)
                    return
                }

                updateDate(dialog.getDate(), isStart)

                // The end must not come before the start; on failure the early return again keeps
                // the picker open.
                if (endTime < startTime) {
                    val text = resources.getString(R.string.error_invalid_date)
                    showErrorMessage(text)
                    return
                }

                // Only a valid choice reaches this point, so every accepted date reloads all four
                // sections.
                reloadData()

                super.onPositiveActionClicked(fragment)
            }
        }

        val calendarBeforeSelectedDate = Calendar.getInstance()
        val currentDay = calendarBeforeSelectedDate.get(Calendar.DAY_OF_MONTH)
        val currentMonth = calendarBeforeSelectedDate.get(Calendar.MONTH)
        val currentYear = calendarBeforeSelectedDate.get(Calendar.YEAR)

        val cal = Calendar.getInstance()
        // The start picker is limited to dates from a fixed earliest day up to the current end
        // date; the end picker runs from the current start date up to today.
        if (isStart) {
            cal.timeInMillis = endTime
            val afterDay = cal.get(Calendar.DAY_OF_MONTH)
            val afterMonth = cal.get(Calendar.MONTH)
            val afterYear = cal.get(Calendar.YEAR)
            builder?.dateRange(1, 1, 2015, afterDay, afterMonth, afterYear)
        } else {
            cal.timeInMillis = startTime
            val afterDay = cal.get(Calendar.DAY_OF_MONTH)
            val afterMonth = cal.get(Calendar.MONTH)
            val afterYear = cal.get(Calendar.YEAR)
            builder?.dateRange(afterDay, afterMonth, afterYear, currentDay, currentMonth, currentYear)
        }

        val currentCal = Calendar.getInstance()
        // A zero selectedDate leaves the picker on today.
        if (selectedDate != 0L)
            currentCal.timeInMillis = selectedDate


        val day = currentCal[Calendar.DAY_OF_MONTH]
        val month = currentCal[Calendar.MONTH]
        val year = currentCal[Calendar.YEAR]

        builder?.date(day, month, year)
        builder?.title(resources.getString(if (isStart) R.string.start_date else R.string.end_date))
        builder?.positiveAction(resources.getString(R.string.choose_date))
        builder?.negativeAction(resources.getString(R.string.cancel))

        DialogFragment.newInstance(builder).show(supportFragmentManager, "pickerDateDialog")
    }

    /**
     * The final URL has the form
     * <url>1/<session_id>/<student_id>/android/<language>/0/<orientation[0]>/<orientation[1]>/.
     * For the two language values checked below it opens in a custom tab; otherwise it goes to a
     * web view activity with the same extras on both paths.
     */
    private fun openBookActivity(title: String, url: String, isLandscape: Boolean, showRecording: Boolean, bookId: String, isQuiz: Boolean) {
        val myOrientation = AppUtils.getOrientation(mContext, isLandscape)
        val appLanguage = AppUtils.getAppLanguage()
        var webURLNew = "${url}1/" + mContext.getUserInfo()?.session_id + "/" + mContext.getUserInfo()?.student_id + "/android/" + AppUtils.getAppLanguage() + "/0/" + myOrientation[0] + "/" + myOrientation[1] + "/"

        if (appLanguage == "19" || appLanguage == "20") {
            openInChromeTab(webURLNew)
            return
        }

        val moveToBooksWeb = Intent(mContext, BooksWebPrevActivity::class.java)

        if (isQuiz) {
            moveToBooksWeb.putExtra("url", webURLNew)
            moveToBooksWeb.putExtra("TITLE", title)
            moveToBooksWeb.putExtra("ORIANTATION", isLandscape)
            moveToBooksWeb.putExtra("SHOW_RECORDING", showRecording)
            moveToBooksWeb.putExtra("FROM_PRODUCT_NAME", "books")
            if (!TextUtils.isEmpty(bookId)) {
                moveToBooksWeb.putExtra("book_id", bookId)
            }
            // The extras are first collected on the books intent and then copied into a
            // QuizWebViewActivity intent; they are non-null because the puts above always run.
            mContext.startActivity(Intent(mContext, QuizWebViewActivity::class.java).putExtras(moveToBooksWeb.extras!!))

        } else {
            moveToBooksWeb.putExtra("url", webURLNew)
            moveToBooksWeb.putExtra("TITLE", title)
            moveToBooksWeb.putExtra("ORIANTATION", isLandscape)
            moveToBooksWeb.putExtra("SHOW_RECORDING", showRecording)
            moveToBooksWeb.putExtra("FROM_PRODUCT_NAME", "books")
            if (!TextUtils.isEmpty(bookId)) {
                moveToBooksWeb.putExtra("book_id", bookId)
            }
            mContext.startActivity(moveToBooksWeb)
        }
    }

    /**
     * Converts the range to epoch seconds and requests statistics, learning outcomes and
     * activities; the leaderboard is requested, with the user's class id, only when the school
     * reports isB2B, and otherwise its card is hidden.
     */
    private fun reloadData() {
        presenter.loadStatistics(userToken, (startTime / 1000).toString(), (endTime / 1000).toString())
        presenter.loadStudentLocation(userToken)
        presenter.loadActivities(userToken, (startTime / 1000).toString(), (endTime / 1000).toString(), "1")
        if (getUserInfo()!!.school!!.isB2B())
            presenter.loadLeaderboard(userToken, "5", mContext.getUserInfo()!!.class_id!!)
        else leaderboardCardView?.visibility = View.GONE
    }


    /**
     * Snaps a start to 00:01:00 and an end to 23:59:59 of the same day; a pick at 10:30 on some
     * day becomes 00:01:00 or 23:59:59 of that day. Calendar.set keeps the millisecond field,
     * which the division by 1000 in reloadData discards. The label uses the "yyyy MMM dd" pattern
     * in the default locale.
     */
    private fun updateDate(target: Long?, isStart: Boolean) {
        if (target == null) return

        val cal = Calendar.getInstance()
        cal.timeInMillis = target
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)

        val hourOfDay = if (isStart) 0 else 23
        val minute = if (isStart) 1 else 59
        val second = if (isStart) 0 else 59

        cal.set(year, month, day, hourOfDay, minute, second)
        val selectedDate = SimpleDateFormat("yyyy MMM dd").format(cal.timeInMillis).toString()

        if (isStart) {
            startTime = cal.timeInMillis
            startDateTV?.text = selectedDate
        } else {
            endTime = cal.timeInMillis
            endDateTV?.text = selectedDate
        }
    }

    /**
     * Writes "title count" into the row and tints the circle icon with the matching slice color.
     */
    private fun bindStatistic(textView: CustomTextView?, imageView: ImageView?, title: String, color: Int, records: String) {
        textView?.text = "$title $records"
        val circle = ContextCompat.getDrawable(mContext, R.drawable.activity_icon)

        DrawableCompat.setTint(DrawableCompat.wrap(circle!!),
                ContextCompat.getColor(mContext, color))

        imageView?.setImageDrawable(circle)
    }
}

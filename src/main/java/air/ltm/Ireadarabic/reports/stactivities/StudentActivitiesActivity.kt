/*
 * Shows a student's activities for a date range as a paged list, and lets each entry be replayed
 * or reopened. onCreate reads the student's token and id. initialize then takes START_DATE and
 * END_DATE from the intent extras and builds the list, and reload asks ActivitiesPresenter for
 * page 1. As a Volley listener the activity receives responses in onResponse, which stores the
 * serving URLs and passes the items to handleActivities; scrolling to the bottom requests the next
 * page. These paths share the page counter, the loading flag and the accumulated activities list.
 * Tapping an entry reaches playRecord, which either streams a recording into a player dialog
 * through AudioPlayerTask or opens a book, listening or quiz page.
 */
package air.ltm.Ireadarabic.reports.stactivities

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.activities.BooksWebPrevActivity
import air.ltm.Ireadarabic.activities.QuizWebViewActivity
import air.ltm.Ireadarabic.chromeTab.ChromeTabCallback
import air.ltm.Ireadarabic.chromeTab.ChromeTabLauncher
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.reports.StudentActivitiesResp as ActivitiesResponse
import air.ltm.Ireadarabic.entities.models.reports.ActivityItem
import air.ltm.Ireadarabic.entities.models.reports.listeners.ActivityClickListener
import air.ltm.Ireadarabic.utilities.AppUtils

import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.android.volley.Response
import com.android.volley.VolleyError

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

class StudentActivitiesActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, ActivityClickListener, Response.Listener<ActivitiesResponse?>, Response.ErrorListener {

    private lateinit var presenter: ActivitiesPresenter

    /**
     * Created lazily by findCachedView. A lookup that found nothing is stored as null and looked
     * up again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Set to true by the scroll listener before it asks for another page, and set back to false
     * only in handleActivities. While it is true, further scroll events do not request anything.
     */
    private var loading = false
    /**
     * Holds every item loaded so far. The adapter is refilled from it, and onResponse reads its
     * size to decide whether an empty response means there is no data at all.
     */
    private var activities: ArrayList<ActivityItem>? = arrayListOf()
    /**
     * Replaced on every successful response. It is the prefix of the recording URL built in
     * playRecord.
     */
    private var recordingServingUrl: String? = null
    /**
     * Stays empty until a response supplies it. Until then, READ and LISTEN URLs from
     * buildActivityUrl start with the book id alone.
     */
    private var servingBookUrl : String = ""
    private var servingBookQuizUrl : String = ""
    private var adapter: StudentActivitiesAdapter? = null

    /**
     * The next page to request, starting at 1. It is incremented only after a non-empty page has
     * been handled, so an empty page is requested again on the next scroll.
     */
    private var page = 1

    /**
     * Left empty when there is no student info. loadPageOf then makes no request.
     */
    private var userToken = ""

    /**
     * Kept so that onDestroy can cancel the running player task.
     */
    private var playTask: AsyncTask<Any?, Long, Void?>? = null
    private var playerDialog: MaterialDialog? = null
    /**
     * startDate and endDate come from the intent extras and are sent unchanged with every page
     * request.
     */
    private var startDate: Long = 0
    private var endDate: Long = 0
    /**
     * Must be non-empty before loadPageOf will request anything. It is also appended to the
     * recording URL.
     */
    private var studentId: String = ""

    /**
     * Opens the built URL in a Custom Tab styled with the app's colours and back icon. When
     * AppUtils.getUrlSuffix returns text, that text and a slash are appended, so "U/" with suffix
     * "x" becomes "U/x/".
     */
    private fun openInChromeTab(url: String) {
        val customTabBuilder = CustomTabsIntent.Builder()
        customTabBuilder.setToolbarColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark))
        customTabBuilder.setShowTitle(false)
        customTabBuilder.setUrlBarHidingEnabled(true)
        customTabBuilder.setUrlBarHidingEnabled(true)
        val extra = AppUtils.getUrlSuffix(mContext)
        val chromeUrl: String
        if (extra != null && extra.isNotEmpty()) {
            chromeUrl = "$url$extra/"
        } else chromeUrl = url
        customTabBuilder.setCloseButtonIcon(BitmapFactory.decodeResource(resources, R.drawable.back))
        ChromeTabLauncher.openCustomTab(mContext, customTabBuilder.build(), Uri.parse(chromeUrl), ChromeTabCallback())

    }

    /**
     * The token and student id must be read before initialize and reload, because loadPageOf
     * refuses to request anything while either one is empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_activities)
        setupToolbar()
        showBackButton(true)
        setToolbarTitle(resources.getString(R.string.str_activities_report))
        val k = mContext.getStudentInfo()
        userToken = k?.userToken ?: ""
        val info = mContext.getStudentInfo()
        if (info != null) {
            if (info.student_id != null)
                studentId = info.student_id.toString()
        }
        initialize()
        reload()
    }

    private fun setupRecyclerView() {
        setupAdapter()
        // The list sits inside a NestedScrollView and is not focusable, so paging is driven by the
        // outer scroll view's listener rather than by the RecyclerView.
        val recyclerView = findCachedView(R.id.recyclerView) as RecyclerView
        val mLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.isFocusable = false
        (findCachedView(R.id.nestedScroll) as NestedScrollView).setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (v.getChildAt(v.getChildCount() - 1) != null &&
                scrollY >= v.getChildAt(v.getChildCount() - 1).measuredHeight - v.measuredHeight &&
                scrollY > oldScrollY
            ) {
                // The next page is loaded only when four things hold: the scroll has reached the
                // bottom, the movement is downward, the last item is visible and no load is
                // running. For example, with content 3000 px tall in a 1000 px view, scrollY must
                // be at least 2000; then first visible 0 plus 20 laid-out children must equal 20
                // items.
                val manager = recyclerView.getLayoutManager() as LinearLayoutManager?
                if (manager != null) {
                    val visibleItemCount = recyclerView.getLayoutManager()!!.childCount
                    val totalItemCount = recyclerView.getLayoutManager()!!.itemCount
                    if (manager.findFirstVisibleItemPosition() + visibleItemCount == totalItemCount && !getLoading()) {
                        // The flag is raised before the request so that repeated scroll events
                        // cannot ask for the same page twice. handleActivities removes the footer
                        // again when the page arrives.
                        setLoading(true)
                        getAdapter()!!.addLoadingFooter()
                        try {
                            loadPageOf(userToken)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets paging to page 1 with a fresh list and presenter. The intent extras must be present,
     * because they are dereferenced with !!. A missing date key reads as 0.
     */
    private fun initialize() {
        page = 1
        activities = ArrayList()
        presenter = ActivitiesPresenter(this)
        startDate = intent.extras!!.getLong("START_DATE")
        endDate = intent.extras!!.getLong("END_DATE")
        setupRecyclerView()
        (findCachedView(R.id.refrshButton) as CustomButton).setOnClickListener { v: View? -> onRefresh() }
    }

    /**
     * A null list is treated as a failed load and shows the error layout. A non-empty list either
     * becomes the whole data set (page 1) or is appended to it, and then page advances. An empty
     * list only removes the footer and may show the no-data layout.
     */
    private fun handleActivities(activities: ArrayList<ActivityItem>?) {
        loading = false
        if (activities != null) {
            if (activities.size > 0) {
                showContent()
                if (page == 1) {
                    // On page 1 the response list itself becomes the stored list, and later pages
                    // are added into that same object.
                    this.activities = activities
                    adapter?.clearItems()
                    adapter?.setItems(this.activities)
                } else {
                    adapter?.removeLoadingFooter()
                    // After appending, the adapter is cleared and refilled with the full list
                    // rather than only the new items.
                    this.activities?.addAll(activities)
                    adapter?.clearItems()
                    adapter?.setItems(this.activities)
                }
                adapter?.notifyDataSetChanged()
                page++
            } else {
                adapter?.removeLoadingFooter()
                // No data is shown when nothing has been loaded at all, or when page 1 came back
                // empty. An empty later page keeps the items already shown.
                if (this.activities?.size == 0 && activities.size == 0) showNoData()
                if (this.activities?.size != 0 && activities.size == 0 && page == 1) showNoData()
            }
        } else { //load on error
            showErrorLayout()
        }
    }

    /**
     * The parameter shadows the field of the same name. When the list, token or student id is
     * missing, the only effect is an adapter refresh: no request is made and the visible layout
     * does not change. The request itself carries the token, the date range and the current page.
     */
    private fun loadPageOf(userToken: String) {
        if (activities == null || userToken.isNullOrEmpty() || studentId.isNullOrEmpty()) {
            adapter?.notifyDataSetChanged()
        } else
            presenter.loadActivities(userToken, startDate, endDate, page)
    }

    /**
     * RECORD entries are streamed through AudioPlayerTask. READ, LISTEN and QUIZ entries open a
     * web page for the book. Any other type does nothing.
     */
    override fun playRecord(item: ActivityItem, activityType: ActivityType) {
        when (activityType) {
            ActivityType.RECORD -> {
                // Empty file names and .webm files are not played; a download-failed message is
                // shown instead.
                if (item.recording_file.isNullOrEmpty() || item.recording_file!!.endsWith(".webm")) {
                    mContext.showMessage(4, mContext.resources.getString(R.string.str_download_failed))
                } else {
                    // With serving URL "S", file "f.mp3" and student id "42", the task receives
                    // "Sf.mp3&id=42&type=student".
                    playTask = AudioPlayerTask(this).execute(
                        item,
                        recordingServingUrl + item.recording_file + "&id="+studentId+"&type=student"
                    )
                }
            }
            ActivityType.READ, ActivityType.LISTEN, ActivityType.QUIZ -> {
                // Quizzes always open in landscape. Other entries open in landscape only when
                // book_orientation is "landscape" in any letter case. A null orientation counts as
                // portrait.
                val isLandscape =
                    ((item.book_orientation ?: "").toUpperCase() == "LANDSCAPE" || activityType == ActivityType.QUIZ)
                val isReading = activityType == ActivityType.READ
                val activityUrl = buildActivityUrl(activityType, item)
                openBookActivity(item.book_title ?: "", activityUrl, isLandscape, isReading, item.book_id ?: "", activityType == ActivityType.QUIZ)
            }
            else -> {
            }
        }
    }


    /**
     * Joins the stored serving URL with the book id and a path for the activity type. For example,
     * servingBookUrl "B/" and book id "7" give "B/7/1/read/" for READ. Any other type gives an
     * empty string.
     */
    private fun buildActivityUrl(activityType: ActivityType, activity: ActivityItem): String {
        return when (activityType) {
            ActivityType.READ -> "$servingBookUrl${activity.book_id}/1/read/"
            ActivityType.LISTEN -> "$servingBookUrl${activity.book_id}/1/listen/"
            ActivityType.QUIZ -> "$servingBookQuizUrl${activity.book_id}/"
            else -> ""
        }
    }

    private fun openBookActivity(title: String, url: String, isLandscape: Boolean, isReading: Boolean, bookId: String, isQuiz: Boolean) {
        // The two page dimensions from AppUtils.getPageDimensions end the URL, in the order they
        // are returned.
        val pageNos = AppUtils.getPageDimensions(mContext, isLandscape)
        val option = AppUtils.getSdkVersion()
        // With url "U/", session "s", student "t", SDK "30" and dimensions 800 and 600, the result
        // is "U/1/s/t/android/30/0/800/600/".
        val builder = "$url" + "1/" +
                mContext.getStudentInfo()?.session_id + "/" +
                mContext.getStudentInfo()?.student_id + "/android/" + AppUtils.getSdkVersion() + "/0/" + pageNos[0] + "/" + pageNos[1] + "/"

        // When AppUtils.getSdkVersion returns the string "19" or "20", the page opens in a Custom
        // Tab. Every other value opens the in-app web activity.
        if (option != "19" && option != "20") {
            var activity = Intent(mContext, BooksWebPrevActivity::class.java)
            if (isQuiz) activity = Intent(mContext, QuizWebViewActivity::class.java)

            // These extra keys, including the spelling "ORIANTATION", must match what the
            // receiving activity reads.
            activity.putExtra("url", builder)
            activity.putExtra("TITLE", title)
            activity.putExtra("ORIANTATION", isLandscape)
            activity.putExtra("SHOW_RECORDING", isReading)
            activity.putExtra("FROM_PRODUCT_NAME", "books")
            if (!TextUtils.isEmpty(bookId))
                activity.putExtra("book_id", bookId)
            mContext.startActivity(activity)
        } else {
            openInChromeTab(builder)
        }

    }

    /**
     * Initial load: the loading layout stays up until a response or error replaces it.
     */
    private fun reload() {
        showLoading()
        loadPageOf(userToken)
    }



    /**
     * Page, adapter items and stored list are all reset before the request, so the reply is
     * handled as a first page and replaces everything.
     */
    override fun onRefresh() {
        showLoading()
        page = 1
        adapter?.clearItems()
        activities?.clear()
        loadPageOf(userToken)
    }

    /**
     * Each of the four show methods makes exactly one of the content, loading, error and no-data
     * layouts visible and hides the other three.
     */
    fun showErrorLayout() {
        (findCachedView(R.id.contentView) as LinearLayout?)?.visibility = View.INVISIBLE
        (findCachedView(R.id.loading_layout) as LinearLayout?)?.visibility = View.INVISIBLE
        (findCachedView(R.id.errorLayout) as ConstraintLayout?)?.visibility = View.VISIBLE
        (findCachedView(R.id.no_data_layout) as LinearLayout?)?.visibility = View.INVISIBLE
    }

    /**
     * Returns the view for an id, looking it up once and reusing it after that. Callers cast the
     * result with as, so a view of another type throws a ClassCastException, while a missing view
     * gives null.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap<Int, View?>()
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Overridden with an empty body; load state in this activity is kept in loading.
     */
    override fun onLoadStateChanged(loading: Boolean, error: Boolean) {}

    fun showContent() {
        (findCachedView(R.id.contentView) as LinearLayout?)?.visibility = View.VISIBLE
        (findCachedView(R.id.loading_layout) as LinearLayout?)?.visibility = View.INVISIBLE
        (findCachedView(R.id.errorLayout) as ConstraintLayout?)?.visibility = View.INVISIBLE
        (findCachedView(R.id.no_data_layout) as LinearLayout?)?.visibility = View.INVISIBLE
    }

    fun showNoData() {
        (findCachedView(R.id.contentView) as LinearLayout?)?.visibility = View.INVISIBLE
        (findCachedView(R.id.loading_layout) as LinearLayout?)?.visibility = View.INVISIBLE
        (findCachedView(R.id.errorLayout) as ConstraintLayout?)?.visibility = View.INVISIBLE
        (findCachedView(R.id.no_data_layout) as LinearLayout?)?.visibility = View.VISIBLE
    }

    fun showLoading() {
        (findCachedView(R.id.contentView) as LinearLayout?)?.visibility = View.INVISIBLE
        (findCachedView(R.id.loading_layout) as LinearLayout?)?.visibility = View.VISIBLE
        (findCachedView(R.id.errorLayout) as ConstraintLayout?)?.visibility = View.INVISIBLE
        (findCachedView(R.id.no_data_layout) as LinearLayout?)?.visibility = View.INVISIBLE

    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops the presenter from delivering into this activity. Cancelling the task
        // and dismissing the player dialog tear down any playing recording.
        presenter.detach()
        if (playTask != null) playTask!!.cancel(true)
        playerDialog?.dismiss()
    }

    /**
     * A failed request replaces whatever was shown with the error layout.
     */
    override fun onErrorResponse(error: VolleyError?) {
        showErrorLayout()
    }

    override fun onResponse(response: ActivitiesResponse?) {
        if (response is ActivitiesResponse) {
            // When nothing is loaded yet and the response holds zero items, no data is shown and
            // handling stops here. A null item list does not match size == 0, so it goes on to
            // handleActivities and shows the error layout.
            if (activities?.size == 0) {
                if (response.resp?.student_activities?.size == 0) {
                    showNoData()
                    return
                }
            }

            // The serving URLs are stored before the items are handled, so any tap after this
            // response uses the URLs it supplied.
            recordingServingUrl = response.resp?.recording_serving_url
            val domain = response.domain
            val avatarUrl = response.resp?.avatar_serving_url


            servingBookUrl = response.resp?.serving_book_url ?: ""
            servingBookQuizUrl = response.resp?.serving_book_quiz_url ?: ""
            adapter?.setRecordingServingUrl(recordingServingUrl.toString())
            handleActivities(response.resp?.student_activities)
        } else {
            showErrorLayout()
        }

    }



    /**
     * Plays one recording inside a dialog. onPreExecute runs on the UI thread, starts the
     * one-second progress ticks and shows the dialog. doInBackground gets the entry and the URL,
     * sets up the MediaPlayer with the token header and starts preparing it. The listeners then
     * start playback, update the icons and close things down. Dismissing the dialog stops the
     * ticks and releases the player.
     */
    private inner class AudioPlayerTask(private val activity: StudentActivitiesActivity) :
        AsyncTask<Any?, Long, Void?>() {
        private var mediaPlayer: MediaPlayer? = null
        private var dialog: MaterialDialog? = null
        private var mProgressCallback : Runnable? = null
        private var mHandler : Handler? = null

        override fun onPreExecute() {
            super.onPreExecute()
            startProgressUpdates()
            if (dialog == null || !dialog!!.isShowing) {
                showPlayerDialog()
            }
        }

        private fun startProgressUpdates() {
            // The Handler is created in onPreExecute, so it is bound to the UI thread and the
            // progress runnable runs there.
            mHandler = Handler()
            mProgressCallback = object : Runnable {
                override fun run() {
                    // The next tick is scheduled only while mediaPlayer is set, so a tick that
                    // finds it null ends the updates for good. The seek bar counts whole seconds,
                    // so a position of 65400 ms sets it to 65.
                    if (mediaPlayer != null) {
                        val mCurrentPosition =
                            mediaPlayer!!.currentPosition / 1000 // In seconds
                        if (dialog != null) {
                            val seekBar: SeekBar? = dialog!!.findViewById<View>(R.id.seekBar) as SeekBar?
                            seekBar?.progress = mCurrentPosition
                        }
                        if (mHandler != null) {
                            mHandler!!.postDelayed(mProgressCallback!!, 1000)
                        }
                    }
                }
            }
            if (mHandler != null) {
                mHandler!!.postDelayed(mProgressCallback!!, 1000)
            }
        }

        /**
         * Fills the dialog's title with the entry's mobile title and its time line with the
         * formatted progress_end_ts.
         */
        private fun updateDialogText(activity: ActivityItem?) {
            if (dialog != null) {
                val titleTV: CustomTextView? =
                    dialog!!.findViewById<View>(R.id.titleTV) as CustomTextView?
                titleTV?.text = activity?.activity_title_mobile
            }
            if (dialog != null) {
                val titleTV: CustomTextView? =
                    dialog!!.findViewById<View>(R.id.timeDateTV) as CustomTextView?
                titleTV?.text = formatTimestamp(activity?.progress_end_ts)
            }
        }

        /**
         * Treats the value as seconds since the epoch and multiplies it by 1000 for Date. It is
         * formatted in the device's time zone, so "0" reads "01-01-1970 00:00:00" where the zone
         * is UTC. A non-numeric value makes toLong throw.
         */
        private fun formatTimestamp(value: String?): CharSequence {
            if (value.isNullOrEmpty()) return ""

            val date = Date()
            date.time = value.toLong() * 1000
            val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
            return sdf.format(date)
        }

        private fun showPlayerDialog() {
            val mInflater = LayoutInflater.from(activity)
            val playerView: View = mInflater.inflate(R.layout.quran_player_view, null)

            // Cancelling only stops the player. Every dismissal, including the one that follows a
            // cancel, removes the pending progress tick, releases the player and clears the field.
            dialog = MaterialDialog.Builder(activity).customView(playerView, true)
                .cancelListener(object: DialogInterface.OnCancelListener {
                    override fun onCancel(dialogInterface: DialogInterface?) {
                        if (mediaPlayer != null) mediaPlayer?.stop()
                    }

                })
                .dismissListener(object: DialogInterface.OnDismissListener {
                    override fun onDismiss(dialogInterface: DialogInterface?) {
                        // Closing the dialog in any way ends progress updates and the player.
                        mProgressCallback?.let { mHandler?.removeCallbacks(it) }
                        mediaPlayer?.release()
                        mediaPlayer = null
                    }
                })
                .titleColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                .title(activity.resources.getString(R.string.str_recording))
                .titleGravity(GravityEnum.START)
                .negativeText(activity.resources.getString(R.string.action_cancel))
                .cancelable(true).build()
            dialog?.show()
            // Shared with the activity so that onDestroy can dismiss the dialog, which through its
            // dismiss listener releases the player.
            playerDialog = dialog
            (dialog?.findViewById<View>(R.id.playImage) as ImageView?)!!.setOnClickListener {
                // Toggles playback and swaps the icon to match. When no player exists yet, start
                // is skipped through ?. but the icon still changes to pause.
                if (mediaPlayer == null || !mediaPlayer!!.isPlaying) {
                    mediaPlayer?.start()
                    (dialog?.findViewById<View>(R.id.playImage) as ImageView?)!!.setImageResource(
                        R.drawable.ic_pause
                    )
                } else {
                    mediaPlayer?.pause()
                    (dialog?.findViewById<View>(R.id.playImage) as ImageView?)!!.setImageResource(
                        R.drawable.ic_play
                    )
                }
            }
        }

        override fun doInBackground(vararg params: Any?): Void? {
            // This runs on a worker thread, so the dialog text is set through runOnUiThread.
            activity.runOnUiThread { updateDialogText(params[0] as ActivityItem) }
            val headers = java.util.HashMap<String, String>()
            // The user token travels as a "token" request header when the recording is fetched.
            headers["token"] = userToken
            val mediaPlayer = MediaPlayer()
            val builder = AudioAttributes.Builder()
            builder.setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
            mediaPlayer.setDataSource(activity, Uri.parse(params[1].toString()), headers)
            // prepareAsync returns at once, so this method finishes almost immediately. Playback
            // and the UI changes happen later in the listeners below, which are delivered on the
            // main looper because this worker thread has no Looper.
            mediaPlayer.prepareAsync()
            mediaPlayer.isLooping = false
            this.mediaPlayer = mediaPlayer
            try {
                mediaPlayer.setOnPreparedListener(object: MediaPlayer.OnPreparedListener {
                    override fun onPrepared(mp: MediaPlayer?) {
                        mp!!.start()
                        val imageView = dialog?.findViewById<View>(R.id.playImage) as ImageView?
                        imageView!!.setImageResource(R.drawable.ic_pause)
                        // The duration label uses the entry's own duration field, while the seek
                        // bar maximum uses the player's duration in seconds; for example, 125000
                        // ms gives a maximum of 125.
                        var duration = mp.duration
                        try {
                            val d = dialog
                            if (d!=null) {
                                val view = d.findViewById<View>(R.id.durationTV) as CustomTextView?
                                if (view!=null){
                                    view.text = formatDuration((params[0] as ActivityItem).duration?.toLong() ?: 0)
                                }
                            }
                        } catch (exception: Exception) {
                        }

                        if (dialog!=null) {
                            val seekBar = dialog!!.findViewById<View>(R.id.seekBar) as SeekBar?
                            seekBar?.max = duration / 1000 // Divide by 1000 to convert milliseconds to seconds.
                        }
                    }

                })
                if (mediaPlayer!=null) {
                    mediaPlayer.setOnBufferingUpdateListener(object: MediaPlayer.OnBufferingUpdateListener {
                        override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {
                            // duration - (duration - position) reduces to currentPosition; for
                            // example, 60000 - (60000 - 15000) = 15000.
                            var audioPosition: Int = mp.duration - (mp.duration - mp.currentPosition)
                            onProgressUpdate(audioPosition.toLong())
                        }

                    })
                    mediaPlayer.setOnCompletionListener(object: MediaPlayer.OnCompletionListener {
                        override fun onCompletion(player: MediaPlayer?) {
                            val imageView = dialog?.findViewById<View>(R.id.playImage) as ImageView?
                            imageView!!.setImageResource(R.drawable.ic_play)
                            // The player stays completed, so start() replays from the beginning.
                        }
                    })
                    mediaPlayer.setOnSeekCompleteListener(object: MediaPlayer.OnSeekCompleteListener {
                        override fun onSeekComplete(mp: MediaPlayer?) {
                            // Finishing a seek closes the dialog, and through the dismiss listener
                            // that releases the player.
                            if (dialog != null || dialog?.isShowing!!) dialog?.dismiss()

                        }

                    })
                }
            } catch (e: IOException) {
                e.printStackTrace()
                if (dialog != null && dialog!!.isShowing) {
                    mediaPlayer.stop()
                    dialog!!.dismiss()
                }
            }
            return null
        }

        /**
         * Splits milliseconds into hours, minutes and seconds. Only seconds are zero-padded, and
         * hours appear only when nonzero, so 125000 gives "2:05" and 3725000 gives "1:2:05".
         */
        fun formatDuration(duration: Long): String {
            val hours = (duration / (1000 * 60 * 60)).toInt()
            val minutes = (duration % (1000 * 60 * 60)).toInt() / (1000 * 60)
            val seconds = (duration % (1000 * 60 * 60) % (1000 * 60) / 1000).toInt()
            return (if (hours > 0) "$hours:" else "") +
                    "" + minutes + ":" +
                    (if (seconds < 10) "0" + seconds else "" + seconds)
        }

        override fun onProgressUpdate(vararg progress: Long?) {
            super.onProgressUpdate(*progress)
        }

        /**
         * AsyncTask's default onCancelled(result) calls this method, so both cancel bodies run.
         * The isShowing check stops the second one from dismissing the dialog again.
         */
        override fun onCancelled() {
            super.onCancelled()
            mediaPlayer?.stop()
            if (dialog!=null)
                if (this.dialog!!.isShowing)
                    this.dialog!!.dismiss()
        }

        override fun onCancelled(result: Void?) {
            super.onCancelled(result)
            mediaPlayer?.stop()
            if (dialog!=null)
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                    mediaPlayer?.stop()
                }
        }
    }

    /**
     * Shows the loading layout and attaches a new adapter built from the current list and token,
     * with this activity receiving item clicks. It runs inside setupRecyclerView before the layout
     * manager is set.
     */
    fun setupAdapter() {
        showLoading()
        adapter = StudentActivitiesAdapter(this, activities, userToken, this)
        adapter!!.setItems(activities)
        (findCachedView(R.id.recyclerView) as RecyclerView).adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    fun getAdapter(): StudentActivitiesAdapter? {
        return adapter
    }

    /**
     * Read by the scroll listener to avoid starting a second page load.
     */
    fun getLoading(): Boolean {
        return loading
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }
}

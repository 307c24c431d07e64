/*
 * A full-screen video player screen that streams one video URL over HTTP with a token request
 * header. onCreate reads the intent extras, sends a play analytics event, builds videoUri and asks
 * the presenter whether a feedback popup applies, with the reply arriving in onResponse. Each
 * onResume builds a new player, prepares it from the start of the video, schedules a deferred task
 * and, when no token extra was passed, reports the video as watched. The player is released in
 * onPause, onStop, onDestroy and when the connection drops. The EventBus registration in onStart
 * and onStop lets rating events reach the presenter while the screen is started.
 */
package air.ltm.Ireadarabic.videos

import analytics.AnalyticsEvents
import app.streak.ui.ActivityBackPressedCallback
import app.layout.ListHeaderBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.rating.RateDetailEvent
import logging.DebugLog
import common.CommonUtils
import app.tasks.DispatchRunnable
import app.search.DeferredTask
import videoplayer.PlayerEventListener
import videoplayer.VideoPlayerPresenter

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.userinfo.ShowFeedbackPopupPerActivityResp
import air.ltm.Ireadarabic.entities.models.video.VideoItem

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util

import java.util.Timer

class VideoPlayerActivityNew : BaseActivity(), View.OnClickListener, Response.Listener<AppResponse?>, Response.ErrorListener {

    /**
     * Replaced by a new instance in every onResume; releasePlayer releases it but does not clear
     * this field.
     */
    var player: SimpleExoPlayer? = null

    /**
     * Parsed once in onCreate; onResume falls back to an empty Uri when it is null.
     */
    var videoUri: Uri? = null
    /**
     * When null, onResume sends studentToken in the header instead, and when null or empty it also
     * reports the video as watched.
     */
    var token: String? = null

    lateinit var presenter: VideoPlayerPresenter
    var videoItem: VideoItem? = null
    val playWhenReady = true
    val hideControlsRunnable = DispatchRunnable(28, this)
    val backPressedCallback = ActivityBackPressedCallback(15, this)
    /**
     * Set only from onResponse, true only when the server returns exactly "1".
     */
    var showFeedbackPopup = false
    /**
     * Created in onResume on the main looper; releasePlayer removes hideControlsRunnable from it.
     */
    var handler: Handler? = null
    /**
     * Cancelled before each new schedule and cleared in onPause, so at most one deferred task is
     * pending.
     */
    private var timer: Timer? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = ListHeaderBinding.bind(layoutInflater.inflate(R.layout.activity_video_player_new, null, false))
        setContentView(binding.root)

        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContext(this@VideoPlayerActivityNew)

        presenter = VideoPlayerPresenter()
        presenter.view = this

        // The !! throws if the intent carries no extras at all.
        val stringExtra = intent.extras!!.getString("url")
        videoId = intent.extras?.getString("video_id_tag")

        token = intent.extras?.getString("token")

        if (intent.hasExtra("ST_VIDEO_ITEM_TAG")) {

            videoItem = intent.extras!!.getParcelable("ST_VIDEO_ITEM_TAG")
            videoName = videoItem?.video_title?.videoTitle ?: ""

        }

        // Checked after the video item, so an explicit name extra overrides the item's title.
        if (intent.hasExtra("VIDEO_NAME_TAG")) {
            videoName = intent.extras!!.getString("VIDEO_NAME_TAG")
        }

        // Set here but hidden again in every onResume.
        binding.titleText.text = videoName.toString()

        if (intent.hasExtra("VIDEO_CATEGORY_ID_TAG")) {
            categoryId = intent.extras!!.getString("VIDEO_CATEGORY_ID_TAG")
        }

        if (intent.hasExtra("VIDEO_CATEGORY_NAME_TAG")) {
            categoryName = intent.extras!!.getString("VIDEO_CATEGORY_NAME_TAG")
        }

        // Without a Module extra, eventSource keeps its initial empty string.
        if (intent.hasExtra("Module")) {
            module = intent.extras!!.getString("Module")
            eventSource = CommonUtils.getModulePath(module!!)
        }

        // The event is sent only when id, name and module are all present; missing categories are
        // sent as "null".
        if (videoId != null && videoName != null && module != null) {
            AnalyticsEvents.send_Video_Played(videoId = videoId.toString(), videoName = videoName.toString(), categoryId = categoryId.toString(), categoryName = categoryName.toString(), module = module.toString())
        }

        intent!!.extras!!.getString("video_id_tag")
        DebugLog.log()

        // A missing url extra becomes the text "null".
        var vUri = stringExtra.toString()

        // For example "v?id=5" becomes "v?id=5&type=video" when a video item was passed.
        if (videoItem != null) {
            vUri += "&type=video"
        }

        videoUri = Uri.parse(vUri)

        presenter.feedback_per_activity("after_watch_video")
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

    }

    override fun onClick(view: View) {
        // The result is set before going back, so the caller receives the video id with RESULT_OK.
        if (view == binding.backLayout) {

            val intent = Intent()
            intent.putExtra("video_id_tag", videoId)
            setResult(RESULT_OK, intent)

            onBackPressed()
        }
    }

    /**
     * Called from onPause, onStop, onDestroy and showInternetError, so it can run more than once
     * per player.
     */
    private fun releasePlayer() {

        player?.release()
        handler?.removeCallbacks(hideControlsRunnable)

    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onErrorResponse(volleyError: VolleyError?) {
        volleyError?.printStackTrace()
        super.onErrorResponse(volleyError)
    }

    override fun onPause() {
        super.onPause()
        timer?.cancel()
        timer = null
        releasePlayer()
    }

    /**
     * Only the feedback-popup response is handled; any other response type is ignored.
     */
    override fun onResponse(appResponse: AppResponse?) {

        when (appResponse) {

            is ShowFeedbackPopupPerActivityResp -> {
                showFeedbackPopup = appResponse.getResp()?.show_popup_per_activity == "1"
                // A missing question is stored as the text "null".
                feedbackQuestion = appResponse.getResp()?.question.toString()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.titleText.visibility = View.GONE
        binding.playerLayout.playerView.requestFocus()
        binding.backLayout.setOnClickListener(this)

        // A fresh player is needed because onPause released the previous one.
        val trackSelector = SimpleExoPlayer.Builder(this).build()
        trackSelector.setPlayWhenReady(true)
        player = trackSelector

        binding.playerLayout.playerView.player = player

        val uri = videoUri ?: Uri.parse("")

        val videoToken = token ?: studentToken

        val userAgent = Util.getUserAgent(this, getString(R.string.app_name))
        val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)

        // The token is sent as a request header on each HTTP request for the media.
        defaultHttpDataSourceFactory.setDefaultRequestProperties(mapOf("token" to videoToken.toString()))
        // Creating a videoSource object for video
        val videoSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(defaultHttpDataSourceFactory).createMediaSource(MediaItem.fromUri(uri))

        player?.setPlayWhenReady(playWhenReady)
        // Playback restarts from the beginning after every pause, since no position is saved.
        player?.seekTo(0, 0L)
        player?.prepare(videoSource)
        player?.let {
            val eventListener = PlayerEventListener()
            it.addListener(eventListener)
        }

        handler = Looper.getMainLooper()?.let { Handler(it) }
        timer?.cancel()
        // The deferred task runs once, 2000 ms after resuming.
        timer = Timer().apply { schedule(DeferredTask(3, this@VideoPlayerActivityNew), 2000) }
        if (token.isNullOrEmpty()) {
            // The studentToken value is not used; the block only makes the watched-video call.
            mContext.studentToken.also {
                presenter.video_watched(videoId = videoId.toString(), eventSource = eventSource!!)
            }
        }

        // Hides the status and navigation bars in sticky immersive mode while playing.
        binding.playerLayout.playerView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
        // Paired with the registration in onStart, so rating events are received only while the
        // activity is started.
        EventBus.getDefault().unregister(this)
    }

    override fun showInternetError(shouldViewInternetError: Boolean, internetConnected: Boolean) {

        // The error overlay is shown only when disconnected; the player is not rebuilt here but in
        // the next onResume.
        binding.internetErrorLayout.content.visibility = if (internetConnected) View.GONE else View.VISIBLE

        if (!internetConnected) {
            releasePlayer()
        }
    }

    companion object {
        const val defaultValue = 0
    }

    var module: String? = null
    var eventSource: String? = ""

    var videoName: String? = null
    var categoryId: String? = null
    var categoryName: String? = null

    lateinit var binding: ListHeaderBinding
    var videoId: String? = null

    var feedbackQuestion = ""

    /**
     * Forwards the rating, skip flag and description from the event to the presenter to be saved.
     */
    @Subscribe
    fun feedbackPerActivityEvent(feedbackPerActivityEvent: RateDetailEvent) {
        presenter.save_students_feedback_per_activity(
            feedbackPerActivityEvent.rateValue,
            feedbackPerActivityEvent.skipValue, feedbackPerActivityEvent.description
        )
    }
}

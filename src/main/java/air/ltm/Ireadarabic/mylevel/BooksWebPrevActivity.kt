/*
 * Shows a book, article or exam page in a WebView and lets a student record, replay, delete, save
 * or send a reading of it. onCreate copies intent extras into fields. initViews then wires the
 * recording buttons and, for articles with an audio URL, a streamed audio player. loadStudentInfo
 * fills the student fields, builds the content URL and configures the WebView, and
 * loadPreviewContent loads the page. A recording moves through startRecording, the pause/resume
 * and stop buttons, then submitRecording, which base64-encodes the file and posts it through
 * Volley, with onResponse handling the reply. Confirmation sheets and messages come back as
 * GeneralEventBusObject values in subscribeBookPreview, and recordingState decides whether leaving
 * needs a confirmation first.
 */
package air.ltm.Ireadarabic.mylevel

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.MainActivity
import air.ltm.Ireadarabic.activities.QuizWebViewActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import air.ltm.Ireadarabic.entities.models.books.SaveRecordBookPreviewResp
import air.ltm.Ireadarabic.entities.models.books.SendRecordBookPreviewResp
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import air.ltm.Ireadarabic.entities.models.userinfo.SaveFeedbackResp
import air.ltm.Ireadarabic.entities.models.userinfo.ShowFeedbackPopupPerActivityResp
import air.ltm.Ireadarabic.utilities.AppPreferences
import air.ltm.Ireadarabic.utilities.AppUtils
import air.ltm.Ireadarabic.utilities.AudioPlayerHelper
import air.ltm.Ireadarabic.utilities.SeekBarChangeHandler
import analytics.AnalyticsEvents
import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import api.ApiUtils
import app.books.ui2.ActivityWebViewClient
import app.books.ui2.AlternateMessageBottomSheetFragment
import app.books.ui2.AudioRecorder
import app.books.ui2.BookFeedbackController
import app.books.ui2.BooksWebBridge
import bookpreview.BooksWebPrevCallback
import app.books.ui2.ConsumeLongClickListener
import app.books.ui2.KeyboardLayoutListener
import app.books.ui2.LevelFragment
import app.books.ui2.MessageBottomSheetFragment
import app.books.ui2.PreviewButtonClickListener
import app.books.ui2.PreviewChromeClient
import app.books.ui2.PreviewJsBridge
import app.books.ui2.RecorderRunnable
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.android.material.slider.Slider
import com.google.gson.Gson
import common.CommonUtils
import app.dispatch2.ResultContract
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.enrichment.CodeValuePair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.studentactivity.StudentActivitiesFragment
import app.guide.GuideBuilder
import app.guide.GuideView
import helpers.SwitchRunnable
import app.tasks.WindowAttributesHelper
import app.web.PaddingInsetsListener
import app.notifications.CompletionDispatcher
import logging.DebugLog
import messages.MessageStyle
import messages.MessageType
import app.network.ApiRequest
import app.rating.FeedbackFragment
import app.rating.RateDetailEvent
import app.task.DispatchRunnable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.nio.charset.IllegalCharsetNameException
import java.nio.charset.UnsupportedCharsetException
import java.util.HashMap
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is its own Volley success and error listener for every request it queues, the click
 * listener for all recording and toolbar buttons, and the completion listener for the player that
 * replays a recording.
 */
class BooksWebPrevActivity : BaseActivity(), Response.Listener<AppResponse?>, Response.ErrorListener, View.OnClickListener, MediaPlayer.OnCompletionListener {
    @JvmField var isTablet: Boolean = false
    var contentLayout: LinearLayout? = null
    var loadingLayout: ConstraintLayout? = null
    @JvmField var userId: String? = null
    var contentUrl: String? = null
    @JvmField var analyticsHelper: BookFeedbackController? = null
    @JvmField var fromProductName: String? = null
    @JvmField var isOpenLibrary: String? = null
    @JvmField var layout: LinearLayout? = null
    lateinit var webView: WebView
    var source: String? = null
    @JvmField var moduleName: String? = null
    @JvmField var languageCode: String? = null
    var bookItem: BookItemObj? = null
    @JvmField var titleTextView: TextView? = null
    var fromEnrichment = false
    @JvmField var backButton: ImageView? = null
    @JvmField var fromPackages = false
    var webViewResumed: Boolean = false
    @JvmField var action: String? = null
    var gradeId: String? = null
    var gradeName: String? = null
    var isNotB2B: Boolean = false
    var isArticle = false
    var audioArticleUrl: String? = ""
    @JvmField var carbonLayout: carbon.widget.ConstraintLayout? = null

    lateinit var startRecordButton: ImageView
    @JvmField var playButton: ImageView? = null
    @JvmField var deleteButton: ImageView? = null
    @JvmField var sendButton: ImageView? = null
    @JvmField var saveButton: ImageView? = null
    @JvmField var pauseButton: ImageView? = null
    @JvmField var recordingIndicator: ImageView? = null
    /**
     * Holds DEFAULT_STATE (0) until a recording starts. The pause button sets it to 1 when pausing
     * and 3 when resuming, and startRecording sets 2 when it stops an active recorder. Any value
     * other than DEFAULT_STATE makes back and the toolbar back button show the delete-first sheet
     * instead of closing.
     */
    @JvmField var recordingState: Int = DEFAULT_STATE
    var playerLayout: ConstraintLayout? = null
    var progressSlider: Slider? = null
    @JvmField var durationText: CustomTextView? = null
    @JvmField var recordingLabel: TextView? = null
    /**
     * When true, the send button only shows the "can send only once" sheet, the save button stays
     * hidden after recording stops, and the recording timer label is shown. onResponse clears it
     * after a successful send reply.
     */
    var isSendMode: Boolean = false
    /**
     * Chooses between the two animated drawable sets used for the record and play buttons in
     * showRecordingUi and showPlayingControls.
     */
    var largeRecordingIcons: Boolean = false

    var studentFullName: String? = null
    var levelId: String? = null
    var levelLabel: String? = null
    @JvmField var studentInfo: IRAStudentInfoDB? = null
    var schoolId: String? = null
    var schoolName: String? = null
    var schoolCountryId: String? = null
    var schoolCountryName: String? = null
    var writingAiEnabled: Boolean = false
    /**
     * Kept as text and overwritten by the user's recording_limit only when that value is non-null,
     * so "0" remains when the user info has none.
     */
    var recordingLimit: String? = "0"
    var isFreemiumFlag: Boolean = false

    @JvmField var bookId: String? = null
    /**
     * -1 means the padding has not been captured yet. loadStudentInfo records the first value it
     * sees and never overwrites it, so later layout passes still have the original start padding.
     */
    @JvmField var titlePaddingStart: Int = -1
    @JvmField var backPaddingStart: Int = -1

    var isPortrait: Boolean = false

    /**
     * Becomes 1 when the intent merely contains the "isFreemium" key; the extra's value is never
     * read.
     */
    @JvmField var freemiumFlag = 0
    var bookTitle: String? = null
    @JvmField var showRecording: Boolean = false
    /** Set while the book is shown in its dark theme (UiUpdateRunnable mode 0). */
    @JvmField var isRecording: Boolean = false
    @JvmField var openRatingList: String? = "0"
    @JvmField var themeWrapper: ContextThemeWrapper? = null

    var audioPlayer: AudioPlayerHelper? = null
    var playAudioButton: ImageView? = null
    var seekBar: SeekBar? = null
    var audioPlayerView: LinearLayout? = null
    /**
     * Created on the thread that builds the activity, the main thread, and posts recordingTimer
     * while recording. onStop and onDestroy clear all of its callbacks through the recorder's
     * activity reference.
     */
    @JvmField val recordingTimerHandler = Handler()
    @JvmField var assignmentAi: String? = "0"
    @JvmField var eventSource: String? = ""
    var storySaved: Boolean = false
    var dueTextView: TextView? = null
    @JvmField var platform: String? = null
    /**
     * Uptime base for the recording clock, used together with pausedOffset. Example: recording
     * starts at uptime 10,000 ms and is paused at 25,000, so pausedOffset is 15,000. On resume at
     * 40,000 the base becomes 25,000, and elapsed time carries on from 15 s.
     */
    @JvmField var recordStartMillis: Long = 0
    var recordAnimation: AnimationDrawable? = null
    var playAnimation: AnimationDrawable? = null
    var playerContainerView: LinearLayout? = null
    var tutorialWatched = false
    @JvmField
    var tutorialDialog: GuideView? = null
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. onClick launches it with RECORD_AUDIO when that permission is
     * not granted yet.
     */
    val permissionLauncher = registerForActivityResult(
        ResultContract(3),
        BooksWebPrevCallback(this)
    )
    @JvmField
    var tutorialBuilder: GuideBuilder? = null
    /**
     * Set from the second feedback-popup reply in onResponse. Event values 5 and 10 read it to
     * decide whether the feedback sheet appears after a recording is sent, and clear it once the
     * sheet is shown.
     */
    var showPopupAfterSend: Boolean = false
    var feedbackMessage: String? = ""
    var feedbackQuestion: String? = ""
    var showFeedbackPopup: Boolean = false
    var unusedFlag: Boolean = false
    var activityName: String? = ""
    /**
     * Marks that the first feedback-popup reply has arrived and a second request for
     * "after_sending_record" is outstanding. The next ShowFeedbackPopupPerActivityResp is then
     * treated as that second reply.
     */
    var awaitingFeedback: Boolean = false

    @JvmField var mediaPlayer: MediaPlayer? = null

    @JvmField var mediaRecorder: MediaRecorder? = null

    var recordingSession: Long = 0
    var recordStartTime: String? = null

    /**
     * Path of the current recording. Play, delete and submitRecording all read it, and event 2
     * sets it back to null after deleting the file.
     */
    @JvmField var audioFilePath: String? = null

    /**
     * Sent as the "duration" parameter, in whole seconds, with both save and send requests.
     */
    var recordedSeconds = 0

    var recordingWaiting = false

    /**
     * Set by event 8 (send, then close). It makes onResponse show the rating-list success text,
     * and it makes event 5 either open the feedback sheet or finish instead of staying on the
     * page.
     */
    var pendingSend: Boolean = false
    @JvmField var pausedOffset: Long = 0

    @JvmField val recordingTimer = DispatchRunnable(10, this)

    var oplay: AudioRecorder? = null

    var intentToken: String? = null

    /**
     * Kept so a later loadStudentInfo run, from the retry button or a configuration change,
     * removes the previous global-layout listener before adding a new one; otherwise the listeners
     * would pile up on the decor view.
     */
    private var keyboardListener: KeyboardLayoutListener? = null

    override fun onBackPressed() {
        // A deep-link launch may have no screen behind it, so back starts MainActivity as a fresh
        // task, clearing the old one, and finishes without the delete check.
        if (intent.hasExtra("FROM_PRODUCT_NAME") && intent.getExtras()!!.getString("FROM_PRODUCT_NAME") == "DEEP_LINK") {
            val intent = Intent(this@BooksWebPrevActivity, MainActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this@BooksWebPrevActivity.startActivity(intent)
            finish()
            return
        } else if (this.fromEnrichment) {
            // Enrichment launches post CodeValuePair(1, "") on the bus before the usual exit path
            // runs.
            EventBus.getDefault().post(CodeValuePair(1, ""))
        }

        // The recording check decides whether back actually closes the screen.
        showDeleteConfirmation()
    }

    /**
     * Closes with a result only when nothing has been recorded; otherwise it shows a sheet asking
     * the user to delete the recording first, using the audio wording for non-B2B schools.
     */
    private fun showDeleteConfirmation() {
        var messageResId: Int
        if (this.recordingState == DEFAULT_STATE) {
            finishWithResult()
            return
        } else {
            messageResId = R.string.delete_record_first

            // isNotB2B is set in loadStudentInfo from the school record, so its value depends on
            // that having run.
            if (isNotB2B) {
                messageResId = R.string.delete_record_first_Audio
            }

            val bottomSheet = AlternateMessageBottomSheetFragment()
            val args = Bundle()
            args.putString("message", getString(messageResId))
            bottomSheet.setArguments(args)
            bottomSheet.show(getSupportFragmentManager().beginTransaction(), "DeleteSendRecordBottomSheetFragment")
            return
        }
    }

    /**
     * The activity handles configuration changes itself, so it rebuilds the screen by hand. Open
     * dialog fragments are dismissed because they refer to views about to be replaced, the saved
     * language is reapplied, and the layout is inflated again. initViews then rebinds every view
     * and, through loadStudentInfo, reloads the page.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        for (frag in getSupportFragmentManager().getFragments()) {
            if (frag is DialogFragment) {
                frag.dismiss()
            }
        }
        // Reapplied before inflating so the new views pick up strings in the saved language rather
        // than the system one.
        this.mContext.setAppLocale(
            AppPreferences.getInstance(this).getString("language")
        )

        this.setContentView(R.layout.actv_books_preview)
        applyWindowInsets()

        initViews()
    }

    /**
     * Order matters: extras are read into fields before applyWindowInsets and initViews, which
     * rely on them (book title, SHOW_RECORDING, article flags, action).
     */
    public override fun onCreate(savedInstanceStateHelper: Bundle?) {
        // Computed before super.onCreate so the value is already set during the base class's
        // setup.
        isTablet = AppUtils.isTablet(this)
        super.onCreate(savedInstanceStateHelper)

        // The controller receives this activity, and every request built through it uses that
        // activity as its Volley listeners, so replies land in onResponse and onErrorResponse
        // here.
        analyticsHelper = BookFeedbackController()
        analyticsHelper!!.activity = this

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowAttributesHelper.setCutoutMode(getWindow().getAttributes())
        }

        setContentView(R.layout.actv_books_preview) // layout with WebView
        this.webViewResumed = false

        isFreemiumFlag = false
        // A token passed in the intent takes priority over any other token in authToken.
        if (getIntent().hasExtra("token")) {
            this.intentToken = getIntent().getExtras()!!.getString("token")
        }
        // The module name is also turned into the path sent as the "eventsource" header and the
        // "event_source" request parameter.
        if (getIntent().hasExtra("Module")) {
            moduleName = getIntent().getExtras()!!.getString("Module")
            eventSource = CommonUtils.getModulePath(moduleName!!)
        }

        if (getIntent().hasExtra("book_id")) {
            this.bookId = getIntent().getStringExtra("book_id")
        }
        if (getIntent().hasExtra("Book_TITLE")) {
            this.bookTitle = getIntent().getStringExtra("Book_TITLE")
        }

        // A serialized book overrides any book_id and Book_TITLE read just above, because it is
        // read after them.
        if (getIntent().hasExtra("book_json")) {
            val bookJson = getIntent().getStringExtra("book_json")
            this.bookItem = Gson().fromJson<BookItemObj?>(bookJson, BookItemObj::class.java)
            this.bookId = bookItem!!.book_id
            this.bookTitle = bookItem!!.title
        }

        DebugLog.info()

        if (getIntent().hasExtra("IS_ARTICLE_TAG")) {
            isArticle = this.getIntent().getExtras()!!.getBoolean("IS_ARTICLE_TAG")
        }
        if (getIntent().hasExtra("AUDIO_ARTICLE_URL_TAG")) {
            audioArticleUrl = this.getIntent().getExtras()!!.getString("AUDIO_ARTICLE_URL_TAG")
        }
        if (getIntent().hasExtra("isFromEnrichment")) {
            this.fromEnrichment = this.getIntent().getExtras()!!.getBoolean("isFromEnrichment")
        }
        if (getIntent().hasExtra("isFromPackages")) {
            this.fromPackages = this.getIntent().getExtras()!!.getBoolean("isFromPackages")
        }
        if (getIntent().hasExtra("is_open_library")) {
            isOpenLibrary = this.getIntent().getExtras()!!.getString("is_open_library")
        }
        if (getIntent().hasExtra("action")) {
            action = this.getIntent().getExtras()!!.getString("action")
        }
        // Only the presence of the key is tested, as noted on the field.
        if (getIntent().hasExtra("isFreemium")) {
            freemiumFlag = 1
        }
        if (getIntent().hasExtra("isOpenRatingList")) {
            openRatingList = this.getIntent().getExtras()!!.getString("isOpenRatingList")
        }
        // When the extra is missing, assignmentAi keeps its default of "0" and is still forwarded
        // when the next step of the book opens.
        if (getIntent().hasExtra("is_assignment_ai")) assignmentAi =
            this.getIntent().getExtras()!!.getString("is_assignment_ai")

        // Insets listeners go on before initViews so the first layout pass already gets system-bar
        // padding.
        applyWindowInsets()
        initViews()
    }

    /**
     * Token used for the page, article audio and headers. Order: a non-empty intent token, then
     * the student token for articles, then the third-party token. Example: an article opened with
     * an empty "token" extra falls through to the student token.
     */
    val authToken: String?
        get() {
            if (this.intentToken != null && !this.intentToken!!.isEmpty()) {
                return this.intentToken
            }
            if (isArticle) {
                return this.mContext.getStudentToken()
            }
            return this.thirdPartyToken
        }

    /**
     * Rebinds every view after each setContentView and sets up the controls for the kind of
     * content shown; it ends by calling loadStudentInfo, which loads the page.
     */
    private fun initViews() {
        this.setToolbar()

        this.setToolbarBackBtn(true)
        titleTextView = findViewById<TextView?>(R.id.tv_toolbar_title)
        backButton = findViewById<ImageView?>(R.id.iv_toolbar_back_btn)
        // Theme wrapper used to resolve the vector icons for the play and pause buttons;
        // onCompletion, setPlayIcon and showRecordControls need it to be set.
        themeWrapper = ContextThemeWrapper(this, R.style.DialogCustomizeBookColor)

        titleTextView!!.setText(bookTitle)

        // Start Custom padding for RTL and LTR Languages
        val orientation = resources.getConfiguration().orientation
        // Because setContentView has just inflated fresh views, the extra padding is added to the
        // layout's own value each time and does not build up across rotations.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && titleTextView != null && backButton != null) {
            val extraPadding = resources.getDimensionPixelSize(R.dimen.padding_extra_custom_title)
            val direction = resources.getConfiguration().layoutDirection
            if (direction == View.LAYOUT_DIRECTION_RTL) {
                // RTL: Adjust paddingStart for titleTextView (on the right side)
                titleTextView!!.setPaddingRelative(
                    titleTextView!!.getPaddingStart() + extraPadding,
                    titleTextView!!.getPaddingTop(),
                    titleTextView!!.getPaddingEnd(),
                    titleTextView!!.getPaddingBottom()
                )
            } else {
                // LTR: Adjust paddingStart for backButton (on the left side)
                backButton!!.setPaddingRelative(
                    backButton!!.getPaddingStart() + extraPadding,
                    backButton!!.getPaddingTop(),
                    backButton!!.getPaddingEnd(),
                    backButton!!.getPaddingBottom()
                )
            }
        }
        // End Custom padding for RTL and LTR Languages

        if (this.mContext.userInfo.writing_ai != null) {
            // Any value other than "1" turns the flag off; a null value leaves the current setting
            // unchanged.
            writingAiEnabled = this.mContext.userInfo.writing_ai == "1"
        }

        // Only a non-null limit replaces the "0" default.
        if (this.mContext.userInfo.recording_limit != null) {
            recordingLimit = this.mContext.userInfo.recording_limit
        }

        contentLayout = findViewById<LinearLayout?>(R.id.ll_book_preview_layout)
        this.carbonLayout = findViewById<carbon.widget.ConstraintLayout>(R.id.layout_recording_status)
        layout = findViewById<LinearLayout?>(R.id.llm_bottom_actions_book_preview)

        backButton = findViewById<ImageView?>(R.id.iv_toolbar_back_btn)
        backButton!!.setOnClickListener(this)
        startRecordButton = findViewById<ImageView>(R.id.iv_start_record_book_preview)
        startRecordButton.setOnClickListener(this)
        playButton = findViewById<ImageView>(R.id.iv_play_record_book_preview)
        playButton!!.setOnClickListener(this)
        deleteButton = findViewById<ImageView>(R.id.iv_delete_record_book_preview)
        deleteButton!!.setOnClickListener(this)
        sendButton = findViewById<ImageView>(R.id.iv_send_record_book_preview)
        sendButton!!.setOnClickListener(this)
        pauseButton = findViewById<ImageView>(R.id.iv_pause_record_book_preview)
        pauseButton!!.setOnClickListener(this)
        recordingIndicator = findViewById<ImageView>(R.id.iv_recording_book_preview)
        recordingIndicator!!.setOnClickListener(this)
        // The recording bar starts hidden and is shown only when the SHOW_RECORDING extra is true.
        this.carbonLayout!!.visibility = View.GONE

        saveButton = findViewById<ImageView?>(R.id.iv_submit_record_book_preview)
        saveButton!!.setOnClickListener(this)

        this.playerLayout = findViewById<ConstraintLayout?>(R.id.layout_playback_controls)
        this.progressSlider = findViewById<Slider?>(R.id.slider_playback)
        this.durationText = findViewById<CustomTextView?>(R.id.tv_duration)
        this.recordingLabel = findViewById<TextView?>(R.id.tv_recording_timer)

        // Picks the feedback activity name: "read_book" when recording is shown, otherwise
        // "listen_book". Without the extra, no feedback request is sent and activityName stays
        // empty, which is then what the rating request sends as "activity".
        if (getIntent().hasExtra("SHOW_RECORDING")) {
            showRecording = this.getIntent().getExtras()!!
                .getBoolean("SHOW_RECORDING")
            this.carbonLayout!!.visibility = (if (showRecording) View.VISIBLE else View.GONE)
            if (showRecording) {
                showRecordControls()
                // The reply to this request is the first ShowFeedbackPopupPerActivityResp handled
                // in onResponse, which then asks again for "after_sending_record".
                analyticsHelper!!.sendFeedbackPopupRequest("read_book")
                activityName = "read_book"
            } else {
                analyticsHelper!!.sendFeedbackPopupRequest("listen_book")
                activityName = "listen_book"
            }
        }

        setToolbarVisibility(false)

        this.loadingLayout = findViewById<ConstraintLayout?>(R.id.cl_preview_loading_book)
        loadingLayout!!.setVisibility(View.GONE)

        // Articles always get the record controls. The audio player appears only when an audio URL
        // was passed in, using the tablet or phone copy of its views.
        if (isArticle) {

            playerContainerView = findViewById<LinearLayout?>(R.id.ll_audio_player_container)
            audioPlayerView = findViewById<LinearLayout?>(R.id.ll_audio_player_book)
            showRecordControls()
            if (audioArticleUrl != null && !audioArticleUrl!!.isEmpty()) {
                // Tablets use the views whose ids end in _tpa, and their container is what becomes
                // visible; phones show the other container.
                if (AppUtils.isTablet(this)) {
                    playerContainerView!!.setVisibility(View.VISIBLE)

                    dueTextView = findViewById<TextView?>(R.id.tv_timer_audio_book_tpa)
                    playAudioButton =
                        findViewById<ImageView?>(R.id.iv_play_audio_preview_book_tpa)
                    playAudioButton!!.setOnClickListener(this)
                    seekBar = findViewById<SeekBar?>(R.id.istl_player_audio_preview_book_tpa)
                } else {
                    audioPlayerView!!.setVisibility(View.VISIBLE)
                    dueTextView = findViewById<TextView?>(R.id.tv_timer_audio_book)
                    playAudioButton =
                        findViewById<ImageView?>(R.id.iv_play_audio_preview_book)
                    playAudioButton!!.setOnClickListener(this)
                    seekBar = findViewById<SeekBar?>(R.id.istl_player_audio_preview_book)
                }

                // Set up the article audio player
                val token = authToken
                // The helper holds the player, views and handler that onClick and onStop use later
                // for the article audio.
                val helper = AudioPlayerHelper()
                helper.activity = this
                helper.playerView = audioPlayerView
                helper.playButton = playAudioButton
                helper.seekBar = seekBar
                helper.handler = Handler()
                audioPlayer = helper
                dueTextView!!.setText("0:00")
                if (helper.mediaPlayer == null) {
                    helper.mediaPlayer = MediaPlayer()
                }
                // The token is sent as a request header on the audio stream, the same header name
                // the page load uses.
                val headers = HashMap<String, String?>()
                headers.put("token", token)
                val player = helper.mediaPlayer!!
                player.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                // reset returns a reused player to the Idle state, the only state where
                // MediaPlayer accepts setDataSource.
                player.reset()
                try {
                    player.setDataSource(this, Uri.parse(audioArticleUrl), headers)
                    // prepareAsync keeps the main thread free while the stream is fetched; the
                    // seek-bar listener is attached only after the data source was accepted.
                    player.prepareAsync()
                    seekBar!!.setOnSeekBarChangeListener(SeekBarChangeHandler(1, helper))
                } catch (e: IOException) {
                    // A data source that cannot be set hides the player instead of leaving dead
                    // controls on screen.
                    e.printStackTrace()
                    (helper.playerView as LinearLayout).setVisibility(View.GONE)
                }

                dueTextView!!.setText("0:00")
            }
        }
        // start fetch student info
        loadStudentInfo()
        // end fetch student info
    }

    /**
     * Also called by the retry button. It copies the cached student record into fields, builds the
     * content URL, configures the WebView and ends with loadPreviewContent.
     */
    fun loadStudentInfo() {
        // set info

        contentLayout!!.setVisibility(View.VISIBLE)
        loadingLayout!!.setVisibility(View.GONE)

        // With no cached student record, the student fields keep whatever values they had before.
        if (iraStudentInfoDB != null) {
            userId = iraStudentInfoDB!!.student_id
            this.studentInfo = iraStudentInfoDB
            studentFullName =
                this.studentInfo!!.student_fname + " " + iraStudentInfoDB!!.student_lname
            levelId = this.studentInfo!!.level!!.id
            levelLabel = this.studentInfo!!.level!!.label
            gradeId = this.studentInfo!!.grade_id
            gradeName = this.studentInfo!!.grade_name
            schoolId = this.studentInfo!!.school!!.id
            schoolName = this.studentInfo!!.school!!.school_name
            schoolCountryId = this.studentInfo!!.school!!.school_country_id
            schoolCountryName = this.studentInfo!!.school!!.school_country_name

            // Determine if school is not B2B
            if (iraStudentInfoDB!!.school != null) {
                // B2B status decides whether the send button is offered and which delete-first
                // wording is used.
                this.isNotB2B = !iraStudentInfoDB!!.school!!.isB2B()
            }
            // end set info
        }

        // The base URL comes only from the "url" extra, and each call rebuilds contentUrl from
        // that extra again.
        contentUrl = getIntent().getExtras()!!.getString("url")

        fromProductName = getIntent().getExtras()!!
            .getString("FROM_PRODUCT_NAME")

        source = getIntent().getExtras()!!.getString("src")

        platform = AppUtils.getSdkVersion()
        isPortrait = getIntent().getExtras()!!.getBoolean("ORIANTATION")

        // The result of this call is not kept; the sizes are read again below for the URL.
        AppUtils.getContentSizes(this.mContext, isPortrait)
        webView = findViewById<WebView>(R.id.webview)

        // The keyboard listener is attached for every action except "write", including a missing
        // or empty action.
        if (action == null || action!!.isEmpty() || action != "write") {
            val rootView = getWindow().getDecorView()
            keyboardListener?.let { rootView.getViewTreeObserver().removeOnGlobalLayoutListener(it) }
            val newListener = KeyboardLayoutListener(this, rootView)
            keyboardListener = newListener
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                newListener
            )
        }

        // Replaced by PreviewChromeClient further down, so that client is the one in effect.
        webView.setWebChromeClient(WebChromeClient())

        // Enable JavaScript in WebView
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setSaveFormData(true)
        webView.getSettings().setSaveFormData(true)
        webView.setVerticalScrollBarEnabled(true)

        webView.setHorizontalScrollBarEnabled(false)
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        webView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS)
        webView.requestFocusFromTouch()
        webView.getSettings().setLoadWithOverviewMode(true)
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false)
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)

        // The bridge is exposed to page scripts as window.app; book pages also get a second bridge
        // named "Android" in loadPreviewContent.
        webView.addJavascriptInterface(BooksWebBridge(this, this), "app")
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false)
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false)

        // Both clients receive this activity, so page events can reach its methods.
        webView.setWebViewClient(ActivityWebViewClient(this, 0))
        webView.setWebChromeClient(PreviewChromeClient(this))

        webView.setOnLongClickListener(ConsumeLongClickListener(0))

        // DOM storage is required by scripts that use localStorage; file and content access let
        // the page load local resources, while universal access from file URLs stays off.
        val settings: WebSettings = webView.getSettings()
        settings.setAllowFileAccess(true)
        settings.setAllowContentAccess(true)
        settings.setAllowFileAccessFromFileURLs(true)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setDomStorageEnabled(true)

        // contentSize holds two entries, which are added to the URL in order as the size segments.
        val isPortraitOrientation =
            getIntent().getExtras()!!.getBoolean("ORIANTATION")
        val contentSize = AppUtils.getContentSizes(this.mContext, isPortraitOrientation)

        // Notification and message launches default isOpenLibrary to "1". Example: url "u",
        // session "s", student "7", platform "30", sizes 800 and 600, flag "1" gives
        // "u/s/7/android/30/0/800/600/". With flag "0" and a type other than vocabulary or
        // level_exam, the result is "u/0/s/7/android/30/0/800/600/".
        if (fromProductName != null && ("NOTIFICATIONS" == fromProductName || "MESSAGES" == fromProductName)) {
            if (isOpenLibrary == null || isOpenLibrary!!.isEmpty()) {
                isOpenLibrary = "1"
            }
            val type = getIntent().getExtras()!!.getString("type")
            // "/0" is added only when the type is not vocabulary or level_exam and the flag is set
            // to something other than "1". Because the line above turns an empty flag into "1", an
            // empty flag never adds it.
            val openLibraryValue = if (((type == null || (type != "vocabulary" && type != "level_exam"))) && isOpenLibrary != null && !isOpenLibrary!!.isEmpty() && isOpenLibrary != "1") "/0" else ""
            Log.d("CP-is_open_library ", openLibraryValue)
            contentUrl =
                contentUrl + openLibraryValue + "/" + iraStudentInfoDB!!.session_id + "/" + iraStudentInfoDB!!.student_id + "/android/" + platform + "/0/" + contentSize[0] + "/" + contentSize[1] + "/"
        } else if (fromProductName != null && "LEVEL_EXAM" == fromProductName) {
            // This and the deep-link branch put no slash before the session id, so the "url" extra
            // must already end with "/". Any other product name leaves contentUrl unchanged.
            contentUrl =
                contentUrl + iraStudentInfoDB!!.session_id + "/" + iraStudentInfoDB!!.student_id + "/android/" + platform + "/0/" + contentSize[0] + "/" + contentSize[1] + "/"
        } else if (fromProductName != null && "DEEP_LINK" == fromProductName) {
            contentUrl =
                contentUrl + iraStudentInfoDB!!.session_id + "/" + iraStudentInfoDB!!.student_id + "/android/" + platform + "/0/" + contentSize[0] + "/" + contentSize[1] + "/"
        }

        // The value from AppUtils.getAppVersionName is added as one more path segment, only when
        // it is non-empty.
        languageCode = AppUtils.getAppVersionName(this.mContext)
        if (languageCode != null && !languageCode!!.isEmpty()) {
            contentUrl = contentUrl + languageCode + "/"
        }
        // start edge to edge
        if (titleTextView != null && backButton != null) {
            // Captured before the insets listener is attached, so it holds padding without any
            // inset applied.
            if (titlePaddingStart == -1) {
                this.titlePaddingStart = titleTextView!!.getPaddingStart()
            }
            if (backPaddingStart == -1) {
                this.backPaddingStart = backButton!!.getPaddingStart()
            }
            // The decor view gets the insets listener so the toolbar title and back button can be
            // padded from the start values captured above.
            val view: View = getWindow().getDecorView()
            val listener = BooksWebPrevCallback(this)
            ViewCompat.setOnApplyWindowInsetsListener(
                view,
                listener
            ) // set the inset to the the top level view

            ViewCompat.requestApplyInsets(view)
        }
        // end edge to edge

        loadPreviewContent()
    }

    /**
     * loading webview with preview book
     */
    private fun loadPreviewContent() {
        // Cleared on every load; finishWithResult returns it to the caller as isStorySaved.
        storySaved = false

        // Articles send these headers with their page load; book pages do not pass them to
        // loadDataWithBaseURL.
        val headers: MutableMap<String, String?> = HashMap<String, String?>()
        headers.put("token", authToken)
        headers.put("eventsource", eventSource)

        // Articles open their URL directly; books instead load the local HTML template below.
        if (isArticle) {
            webView.loadUrl(contentUrl, headers)
            return
        }

        // Load the HTML template into the WebView; the previewer scripts are served at the base-URL setting
        var htmlContent =
            AppUtils.readAssetFile(this, "book_preview.html").replace("\$CONTENT_PREVIEWER\$", previewerUrl("content-previewer.js"))

        // Both placeholders in the template are replaced with script URLs under the server's files
        // path from previewerUrl, which trims any trailing slash first. Example: a base URL "b/"
        // gives "b/files/content-previewer.js", with no double slash.
        htmlContent = htmlContent.replace(
            "\$PRELOAD_CONTENT_PREVIEWER\$",
            previewerUrl("80.content-previewer.js")
        )

        // The template is loaded with the script URL as its base, so relative references in it
        // resolve against the server's files path and the page has the server's origin rather than
        // a data URL.
        val jsBridge = PreviewJsBridge(this, this)
        webView.addJavascriptInterface(jsBridge, "Android")

        // Load HTML from local file with remote scripts
        webView.loadDataWithBaseURL(
            previewerUrl("content-previewer.js"),
            htmlContent,
            "text/html", "UTF-8",
            null
        )
    }

    /** The previewer script [name] at the server's base-URL setting. */
    fun previewerUrl(name: String): String = ApiUtils.getBaseUrl(this).trimEnd('/') + "/files/" + name

    /**
     * Opens the book (or its quiz) in a new activity and finishes this one.
     */
    fun openBookActivity(
        book: BookItemObj?,
        title: String?,
        url: String?,
        orientation: Boolean,
        showRecording: Boolean,
        bookId: String?,
        isQuiz: Boolean,
        isArticle: Boolean,
        AUDIO_ARTICLE_URL_TAG: String?,
        actionName: String?,
        is_assignment_ai: String?
    ) {
        // Content sizes follow the orientation flag passed in, not this screen's own ORIANTATION
        // extra.
        val sizes = AppUtils.getContentSizes(this.mContext, orientation)

        val sdkVersion = AppUtils.getSdkVersion()
        var finalUrl: String? = url
        if (url != null && !url.isEmpty()) {
            // Trailing empty pieces are dropped, so "r/5/" splits to ["r", "5"] and its last part
            // is "5". An empty url skips this block and finalUrl stays empty.
            val urlParts: Array<String> = url.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()

            val lastPart: String = urlParts[urlParts.size - 1]

            // Only the level screen source appends "0/", unless the URL already ends in a "0"
            // segment. Example: "r/5/" from that source becomes "r/5/0/", while "r/5" from any
            // other source becomes "r/5/".
            if (source != null && source == LevelFragment::class.java.getSimpleName() && lastPart != "0") {
                finalUrl = url + "0/"
            } else {
                finalUrl = "$url/"
            }

            // studentInfo is read through a safe call, so with no student record Kotlin string
            // building inserts the text "null" as the session segment.
            finalUrl =
                finalUrl + studentInfo?.session_id + "/" + userId + "/android/" + AppUtils.getSdkVersion() + "/0/" + sizes[0] + "/" + sizes[1] + "/"
        }

        // start ask for selecting among different way to open activities
        if (sdkVersion != "19" && sdkVersion != "20") {
            // The same activity opens again for listen and read steps; a quiz opens
            // QuizWebViewActivity with its toolbar turned off.
            var toolbarIntent = Intent(this.mContext, BooksWebPrevActivity::class.java)
            if (isQuiz) {
                toolbarIntent = Intent(this.mContext, QuizWebViewActivity::class.java)
                toolbarIntent.putExtra("showToolbar", false)
            }

            // book must be non-null on this path; the title is written back unchanged before the
            // book is serialized below.
            book!!.title = book.title
            toolbarIntent.putExtra("Module", moduleName)
            toolbarIntent.putExtra("action", actionName)
            toolbarIntent.putExtra("url", finalUrl)
            toolbarIntent.putExtra("TITLE", title)
            toolbarIntent.putExtra("ORIANTATION", orientation)
            toolbarIntent.putExtra("SHOW_RECORDING", showRecording)
            toolbarIntent.putExtra("IS_ARTICLE_TAG", isArticle)
            toolbarIntent.putExtra("AUDIO_ARTICLE_URL_TAG", AUDIO_ARTICLE_URL_TAG)
            toolbarIntent.putExtra("FROM_PRODUCT_NAME", "books")
            toolbarIntent.putExtra("is_assignment_ai", is_assignment_ai)
            if (!TextUtils.isEmpty(bookId)) {
                toolbarIntent.putExtra("book_id", bookId)
            }

            toolbarIntent.putExtra("isFromEnrichment", this.fromEnrichment)

            // The open-library flag for the next screen comes from where this one was opened: "0"
            // for the level screen, "1" otherwise.
            if (source != null && source == LevelFragment::class.java.getSimpleName()) {
                isOpenLibrary = "0"
            } else {
                isOpenLibrary = "1"
            }

            toolbarIntent.putExtra("is_open_library", isOpenLibrary)
            toolbarIntent.putExtra("book_json", Gson().toJson(book))
            toolbarIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // This screen returns its result and finishes before the next one is launched, so the
            // caller sees book_id and isStorySaved right away.
            finishWithResult()
            val activityLauncher = this.mContext.activityLauncher
            activityLauncher.launch(toolbarIntent, activityLauncher.launchOptions)
            return
        }
        // When getSdkVersion reports "19" or "20", the URL is handed to chromeTabKitkat instead of
        // a new activity.
        this.mContext.chromeTabKitkat(finalUrl)
        // end ask for selecting among different way to open activities
    }

    /**
     * onStart can run many times, so registration is guarded; the bus is registered only while the
     * activity is started.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // webViewResumed makes resumeTimers and the pauseTimers call in onStop alternate, and the
        // isInitialized check covers a start before the WebView is bound.
        if (this::webView.isInitialized && !this.webViewResumed) {
            this.webViewResumed = true
            webView.resumeTimers()
        }
    }

    override fun onResume() {
        super.onResume()
        // The return value of canGoBack is not used.
        webView.canGoBack()
        checkScreenOrientation()
    }

    /**
     * Locks to landscape when the ORIANTATION extra is true; otherwise the requested orientation
     * is left as it is.
     */
    public override fun checkScreenOrientation() {
        val isPortrait = getIntent().getExtras()!!.getBoolean("ORIANTATION")
        if (isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
    }

    protected override fun onPause() {
        super.onPause()
        // On pause the requested orientation goes back to portrait on portrait-only devices and to
        // landscape on all others.
        if (this.resources.getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            return
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    override fun showCustomUI() {
        revertShowCustomUI()
    }

    /**
     * Removes the saved fragment, saved-state registry and activity-result entries from the
     * bundle, so a recreated activity does not try to restore them.
     */
    protected override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Remove legacy Fragment and AppCompat saved states
        outState.remove("android:support:fragments")
        outState.remove("androidx.lifecycle.BundlableSavedStateRegistry.key")
        outState.remove("android:support:activity-result")
    }

    /**
     * Any failed request hides the loading dialog and puts the recording controls back to their
     * idle layout. For server errors the body is decoded with the charset from the response
     * headers, UTF-8 when none is given. A bad charset or a body that is not JSON is caught and
     * logged.
     */
    override fun onErrorResponse(error: VolleyError) {
        DebugLog.error()
        error.getLocalizedMessage()
        DebugLog.info()
        this.mContext.hideLoadingDialog() // Hide dialog

        super.onErrorResponse(error)
        showRecordControls()

        val networkResponse = error.networkResponse
        if (error is ServerError && networkResponse != null) {
            try {
                val jsonString = String(
                    networkResponse.data, Charset.forName(
                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8")
                    )
                )

                DebugLog.info()
                JSONObject(jsonString)
            } catch (e: UnsupportedCharsetException) {
                DebugLog.error()
            } catch (e: IllegalCharsetNameException) {
                DebugLog.error()
            } catch (e: JSONException) {
                DebugLog.error()
            }
        }
    }

    /**
     * Called only for the recording playback player, where onClick registers this activity as the
     * completion listener; it stops the play animation and restores the play icon.
     */
    override fun onCompletion(mp: MediaPlayer) {
        this.playAnimation!!.stop()
        val drawable =
            VectorDrawableCompat.create(getResources(), R.drawable.ic_btn_start_play_book_preview, themeWrapper!!.getTheme())
        playButton!!.setImageDrawable(drawable)
    }

    /**
     * Puts recordingState back to DEFAULT_STATE, so back and the toolbar back button close the
     * screen without the delete-first sheet.
     */
    private fun resetRecordingState() {
        try {
            File(Environment.getExternalStorageDirectory().getPath(), "iraAudioRecorder")
            this.recordingState = DEFAULT_STATE
        } catch (e: Exception) {
            DebugLog.error()
        }
    }

    /** Reloads the book page, which clears what was drawn on it. */
    fun refresh() {
        // Used when the page has to redraw, for example after event value 1.
        webView.reload()
    }

    /**
     * If the current recorder is recording, the first branch stops it and marks state 2. Otherwise
     * any earlier recorder's executor is shut down and a new AudioRecorder runs a RecorderRunnable
     * on its own executor. The recording UI and the Record_Voice analytics event follow in both
     * cases.
     */
    fun startRecording() {
        val recorder = oplay
        if (recorder != null && recorder.recording) {
            recorder.stopRecording()
            this.recordingState = 2
        } else {
            if (recorder != null && !recorder.executor.isShutdown()) {
                oplay!!.executor.shutdown()
            }
            val newRecorder = AudioRecorder(this)
            this.oplay = newRecorder

            val task = RecorderRunnable(newRecorder, 1)
            newRecorder.executor.execute(task)
        }

        // This runs after both branches, so the animated recording controls appear even when the
        // call stopped a recording.
        showRecordingUi()

        val performanceObject = JSONObject()
        performanceObject.put("Book ID", bookId)
        performanceObject.put("Book Name", bookTitle)

        val sb = StringBuilder()
        val eventName = "Record_Voice"
        AnalyticsEvents.trackEventWithProperties(sb.append(AnalyticsEvents.eventPrefix).append(eventName).toString(), performanceObject)
    }

    /**
     * Builds the user, level, grade, school and book properties. With org.json, putting a null
     * value removes that key, so missing fields are left out rather than sent as null. With no
     * book object, only the book id is added.
     */
    fun buildAnalyticsProperties(): JSONObject {
        val properties = JSONObject()
        try {
            properties.put("User ID", userId)
            properties.put("User Name", studentFullName)
            properties.put("Level ID", levelId)
            properties.put("Level Name", levelLabel)
            properties.put("Grade ID", gradeId)
            properties.put("Grade Name", gradeName)
            properties.put("School ID", schoolId)
            properties.put("School Name", schoolName)
            properties.put("School Country ID", schoolCountryId)
            properties.put("School Country Name", schoolCountryName)
            if (bookItem != null) {
                properties.put("Book ID", bookItem!!.book_id)
                properties.put("Book Name", bookItem!!.title)
                properties.put("Author ID", bookItem!!.author_id)
                properties.put("Author Name", bookItem!!.author_name)
                properties.put("Publisher ID", bookItem!!.publisher_id)
                properties.put("Publisher Name", bookItem!!.publisher_name)
                properties.put("Category ID", bookItem!!.book_category_id)
                properties.put("Category Name", bookItem!!.book_category_name)
                properties.put("is Article", bookItem!!.is_article)
            } else {
                properties.put("Book ID", bookId)
            }
        } catch (e: JSONException) {
            // A JSONException cannot come from putting strings, so it is rethrown unchecked rather
            // than passed on.
            throw RuntimeException(e)
        }
        return properties
    }

    /**
     * Attaches a padding listener to the root, the app bar and the bottom action bar, and to the
     * WebView when there is no action bar. Each listener gets the view's padding read before
     * attaching, plus its own mode number, and requestApplyInsets starts a pass at once.
     */
    private fun applyWindowInsets() {
        CommonUtils.setLightSystemBars(this.getWindow(), false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowAttributesHelper.setCutoutMode(getWindow().getAttributes())
        }

        val rootView = findViewById<View?>(R.id.main)
        val appBarLayout = findViewById<View?>(R.id.checkApp_BarLayout)
        // This local names the bottom action bar, not the WebView field; the WebView id is only a
        // fallback.
        var webView = findViewById<View?>(R.id.llm_bottom_actions_book_preview)
        if (webView == null) {
            webView = findViewById<View?>(R.id.webview) // fallback
        }

        // Each view may be missing from a layout, so each one is checked on its own.
        if (rootView != null) {
            val originalLeftPadding = rootView.getPaddingLeft()
            val originalRightPadding = rootView.getPaddingRight()
            val originalTopPadding = rootView.getPaddingTop()
            val originalBottomPadding = rootView.getPaddingBottom()
            ViewCompat.setOnApplyWindowInsetsListener(
                rootView,
                PaddingInsetsListener(originalLeftPadding, originalTopPadding, originalRightPadding, originalBottomPadding, 3)
            )

            ViewCompat.requestApplyInsets(rootView)
        }

        if (appBarLayout != null) {
            val originalLeftPadding1 = appBarLayout.getPaddingLeft()
            val originalTopPadding1 = appBarLayout.getPaddingTop()
            val originalRightPadding1 = appBarLayout.getPaddingRight()
            val originalBottomPadding1 = appBarLayout.getPaddingBottom()
            ViewCompat.setOnApplyWindowInsetsListener(
                appBarLayout,
                PaddingInsetsListener(originalLeftPadding1, originalTopPadding1, originalRightPadding1, originalBottomPadding1, 4)
            )

            ViewCompat.requestApplyInsets(appBarLayout)
        }

        if (webView != null) {
            val originalLeftPadding2 = webView.getPaddingLeft()
            val originalTopPadding2 = webView.getPaddingTop()
            val originalRightPadding2 = webView.getPaddingRight()
            val originalBottomPadding2 = webView.getPaddingBottom()
            ViewCompat.setOnApplyWindowInsetsListener(
                webView,
                PaddingInsetsListener(originalLeftPadding2, originalTopPadding2, originalRightPadding2, originalBottomPadding2, 5)
            )
            ViewCompat.requestApplyInsets(webView)
        }
    }

    /**
     * Runs the reverse of onStart: it unregisters from the bus and pauses WebView timers. The
     * article player's progress callback is removed before the player is stopped and released, so
     * it cannot run against a released player, and any recorder is stopped with its handlers
     * cleared.
     */
    override fun onStop() {
        EventBus.getDefault().unregister(this)

        // pauseTimers is process-wide for WebView, so the flag keeps it paired with the single
        // resumeTimers call in onStart.
        if (this::webView.isInitialized && this.webViewResumed) {
            webView.pauseTimers() // Pauses JavaScript in WebView

            this.webViewResumed = false
        }

        // Release the article audio player
        val helper = audioPlayer
        // After this block the helper's player is null, and onClick's article audio branch reads
        // helper.mediaPlayer.
        if (helper != null && helper.mediaPlayer != null) {
            val progressTask = helper.progressRunnable as SwitchRunnable?
            if (progressTask != null) {
                (helper.handler as Handler).removeCallbacks(progressTask)
            }
            helper.mediaPlayer!!.stop()
            helper.mediaPlayer!!.release()
            helper.mediaPlayer = null
        }

        // Clean up recorder resources
        val recorder = oplay
        // The recorder's own handler and the activity's recording timer are both cleared before
        // stopRecording, so no timer tick runs against a stopped recorder.
        if (recorder != null) {
            val handler = recorder.handler
            if (handler != null) {
                handler.removeCallbacksAndMessages(null)
            }

            val activity = recorder.activity
            activity.recordingTimerHandler.removeCallbacksAndMessages(null)

            recorder.stopRecording()

            activity.releasePlayer()
        }

        super.onStop()
    }

    /**
     * Timers are resumed before destroy because pausing them affects every WebView in the process;
     * leaving them paused would stall any other WebView the app shows.
     */
    override fun onDestroy() {
        if (this::webView.isInitialized) {
            webView.resumeTimers()
            webView.destroy()
            this.webViewResumed = true
        }

        // Releases the recording playback player if it still exists, whether or not it is playing.
        val player = mediaPlayer
        if (player != null) {
            player.getCurrentPosition()
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }

        // Same recorder cleanup as onStop, for when onDestroy runs with a recorder still set.
        val recorder = oplay
        if (recorder != null) {
            val handler = recorder.handler
            if (handler != null) {
                handler.removeCallbacksAndMessages(null)
            }

            val activity = recorder.activity
            activity.recordingTimerHandler.removeCallbacksAndMessages(null)

            recorder.stopRecording()

            activity.releasePlayer()
        }

        super.onDestroy()
    }

    /**
     * Sends the rating the user gave, with activityName as the activity, so that name must be set
     * before the rating sheet closes. The signature is computed over the four parameters before it
     * is added. The SaveFeedbackResp reply is ignored in onResponse.
     */
    @Subscribe
    fun feedbackPerActivityEvent(event: RateDetailEvent) {
        val controller = analyticsHelper!!
        val rate = event.rateValue
        val activity = activityName
        val skip = event.skipValue
        val description = event.description

        val params = HashMap<String, String?>()
        params.put("rate", rate)
        params.put("description", description)
        params.put("activity", activity)
        params.put("skipped", skip)
        params.put("signature", CommonUtils.generateSignature(params))

        val requestUrl = ApiUtils.buildUrl(
            "StudentsFeedback",
            "saveResultStudentFeedbackPerActivity",
            params,
            ApiUtils.getBaseUrl(controller.activity.mContext)
        )
        // Listeners are the controller's activity, which onCreate set to this activity, so replies
        // and errors come back here.
        val request = ApiRequest(
            requestUrl,
            SaveFeedbackResp::class.java,
            params,
            ApiUtils.getToken(controller.activity.mContext),
            controller.activity,
            controller.activity
        )
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, controller.activity.javaClass.getSimpleName())
    }

    @Subscribe
    fun subscribeBookPreview(event: GeneralEventBusObject?) {
        // A null event is ignored, as the subscriber parameter allows.
        if (event == null) {
            return
        }

        // Value 1 reloads the page.
        if (event.value == 1) {
            webView.reload()
        } else if (event.value == 2) {
            // Value 2 is the event attached to the delete confirmation. It logs Delete_Record,
            // removes the audio file, clears the path and state, puts the idle controls back and
            // shows a success message, which is skipped in send mode.
            val performanceObject = JSONObject()
            performanceObject.put("Book ID", bookId)
            performanceObject.put("Book Name", bookTitle)

            val eventName = "Delete_Record"
            AnalyticsEvents.trackEventWithProperties(AnalyticsEvents.eventPrefix + eventName, performanceObject)

            if (!TextUtils.isEmpty(audioFilePath)) {
                File(audioFilePath!!).delete()
            }
            audioFilePath = null
            resetRecordingState()
            showRecordControls()
            releasePlayer()
            if (!isSendMode) {
                showGeneralMessage(
                    null,
                    getString(R.string.record_deleted),
                    MessageType.SUCCESS,
                    getString(R.string.OK),
                    MessageStyle.DEFAULT
                )
            }
        } else if (event.value == 7) {
            // Value 7 throws away the recording state and closes without setting a result, unlike
            // value 4.
            resetRecordingState()
            showRecordControls()
            releasePlayer()
            finish()
        } else if (event.value == 3) {
            // Value 3 sends the recording (submitRecording with false) and leaves the screen open
            // when the reply arrives.
            showRecordControls()
            releasePlayer()
            submitRecording(false)
        } else if (event.value == 8) {
            // send recording, then close after the success message
            pendingSend = true
            // pendingSend is set before the request is queued, so onResponse already sees it when
            // the reply arrives.
            showRecordControls()
            releasePlayer()
            submitRecording(false)
        } else if (event.value == 4) {
            // Value 4 closes with the book id and isStorySaved result.
            finishWithResult()
        } else if (event.value == 5) {
            // Value 5 is the event attached to the success messages in onResponse. In the
            // send-and-close case it opens the feedback sheet with toDestination true when a popup
            // is due, and otherwise finishes.
            if (pendingSend) {
                if (showPopupAfterSend) {
                    activityName = "after_sending_record"
                    showFeedbackPerActivityPopupBottomSheetFragment(
                        feedbackMessage,
                        true
                    )
                    showPopupAfterSend = false
                } else {
                    finish()
                }
                return
            }

            // Without pendingSend, a due popup still opens the sheet; only when none is due does
            // an article move on to the student activities screen.
            if (showPopupAfterSend) {
                activityName = "after_sending_record"
                showFeedbackPerActivityPopupBottomSheetFragment(feedbackMessage, true)
                showPopupAfterSend = false
                return
            }
            // end share feedback popup
            if (this.isArticle) {
                // For books nothing else happens here; the page stays open.
                gotoMain(StudentActivitiesFragment::class.java.getSimpleName())
            }
        } else if (event.value == 10) {
            // press on rate popup skip button
            if (showPopupAfterSend) {
                // Value 10 comes from the rating popup's skip button and opens the sheet with
                // toDestination false, and only when a popup is still due.
                activityName = "after_sending_record"
                showFeedbackPerActivityPopupBottomSheetFragment(feedbackMessage, false)
                showPopupAfterSend = false
                return
            }
        } else if (event.value == 9) {
            // open the next step of the book
            if (resolvePlaybackMode() == 1) {
                // Value 9 opens the next step chosen by resolvePlaybackMode. Each of the three
                // checks calls it again, but it reads the same fields each time, so at most one
                // branch runs; the result 0 opens nothing.
                val title = bookItem!!.title
                bookItem!!.title = title
                openBookActivity(
                    bookItem,
                    title,
                    bookItem!!.listen_url,
                    isPortrait,
                    false,
                    bookId,
                    false,
                    isArticle,
                    audioArticleUrl,
                    "",
                    assignmentAi
                )
            } else if (resolvePlaybackMode() == 2) {
                // The read step is the only one opened with recording shown.
                val title = bookItem!!.title
                bookItem!!.title = title
                openBookActivity(
                    bookItem,
                    title,
                    bookItem!!.read_url,
                    isPortrait,
                    true,
                    bookId,
                    false,
                    isArticle,
                    audioArticleUrl,
                    "",
                    assignmentAi
                )
            } else if (resolvePlaybackMode() == 3) {
                val title = bookItem!!.title
                bookItem!!.title = title
                openBookActivity(
                    bookItem,
                    title,
                    bookItem!!.quiz_url,
                    isPortrait,
                    false,
                    bookId,
                    true,
                    isArticle,
                    audioArticleUrl,
                    "",
                    assignmentAi
                )
            }
        }
    }

    /**
     * The sheet always reports the "after_sending_record" activity, whatever message is passed in.
     */
    private fun showFeedbackPerActivityPopupBottomSheetFragment(message: String?, toDestination: Boolean) {
        val bottomSheet = FeedbackFragment()
        val args = Bundle()
        args.putString("activity", "after_sending_record")
        args.putString("message", message)
        args.putBoolean("toDestination", toDestination)
        bottomSheet.setArguments(args)
        bottomSheet.show(
            getSupportFragmentManager().beginTransaction(),
            "ShowFeedbackPerActivityPopupBottomSheetFragment"
        )
    }

    /**
     * 1 -> listen, 2 -> read, 3 -> quiz, 0 -> nothing left to open
     */
    fun resolvePlaybackMode(): Int {
        // Each flag is true only when the book's field is exactly "1"; null or any other value
        // counts as false.
        val isListenAllowed = Objects.equals(bookItem!!.read, "1")
        val isListeningAllowed = Objects.equals(bookItem!!.listen, "1")
        val isWritingTaskAllowed =
            Objects.equals(bookItem!!.quiz, "1")

        // Recording view: the listen step comes first, then the quiz. Example: listen "0",
        // allow_listen() true gives 1; listen "1", quiz "0", book_quiz_count 2 gives 3.
        if (showRecording) {
            if (!isListeningAllowed && bookItem!!.allow_listen()) {
                return 1
            }
            if (!isWritingTaskAllowed && bookItem!!.book_quiz_count > 0) {
                return 3
            }
        }

        // Without recording, the read step comes first, then the quiz. Example: read "1", quiz "1"
        // gives 0.
        if (!showRecording) {
            if (!isListenAllowed && bookItem!!.allow_read()) {
                return 2
            }
            if (!isWritingTaskAllowed && bookItem!!.book_quiz_count > 0) {
                return 3
            }
        }

        return 0
    }

    /**
     * Switches the bar to playback: it starts the animated play drawable and shows delete and
     * play.
     */
    fun showPlayingControls() {
        val drawableRes =
            if (largeRecordingIcons) R.drawable.anim_btn_play_record_book_preview else R.drawable.anim_btn_play_record_book_preview_iphone

        val drawable = ContextCompat.getDrawable(this, drawableRes)

        // When the resource is not an AnimationDrawable, only an error is logged, and
        // playAnimation keeps its previous value.
        if (drawable is AnimationDrawable) {
            playButton!!.setImageDrawable(drawable)

            // Get the AnimationDrawable instance
            playAnimation = playButton!!.getDrawable() as AnimationDrawable?

            // Start the animation
            playAnimation!!.start()
        } else {
            Log.e("RecordingController", "Selected drawable is not an AnimationDrawable")
        }

        // Show play UI
        recordingIndicator!!.setVisibility(View.GONE)
        pauseButton!!.setVisibility(View.GONE)
        startRecordButton.setVisibility(View.GONE)
        deleteButton!!.setVisibility(View.VISIBLE)
        playButton!!.setVisibility(View.VISIBLE)

        // Non-B2B schools never see the send button.
        if (this.isNotB2B) {
            sendButton!!.setVisibility(View.GONE)
        } else {
            sendButton!!.setVisibility(View.VISIBLE)
        }

        // In send mode the save button's visibility is left as it was, not changed here.
        if (isArticle) {
            saveButton!!.setVisibility(View.GONE)
        } else if (!isSendMode) {
            saveButton!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * true shows the play icon on the pause button, which is the paused look. false or null shows
     * the pause icon and the full recording layout.
     */
    fun setPlayIcon(isPlaying: Boolean?) {
        if (isPlaying == true) {
            val drawable =
                VectorDrawableCompat.create(getResources(), R.drawable.ic_btn_start_play_book_preview, themeWrapper!!.getTheme())
            pauseButton!!.setImageDrawable(drawable)
        } else {
            val drawable =
                VectorDrawableCompat.create(getResources(), R.drawable.ic_btn_pause_play_book_preview, themeWrapper!!.getTheme())
            pauseButton!!.setImageDrawable(drawable)

            recordingIndicator!!.setVisibility(View.VISIBLE)
            pauseButton!!.setVisibility(View.VISIBLE)
            startRecordButton.setVisibility(View.GONE)
            deleteButton!!.setVisibility(View.GONE)
            playButton!!.setVisibility(View.GONE)
            sendButton!!.setVisibility(View.GONE)
            saveButton!!.setVisibility(View.GONE)
        }
    }

    /**
     * Idle layout: only the record button shows, and the pause button's icon goes back to pause so
     * the next recording starts with the right icon.
     */
    fun showRecordControls() {
        startRecordButton.setVisibility(View.VISIBLE)
        recordingIndicator!!.setVisibility(View.GONE)
        pauseButton!!.setVisibility(View.GONE)
        deleteButton!!.setVisibility(View.GONE)
        playButton!!.setVisibility(View.GONE)
        sendButton!!.setVisibility(View.GONE)
        saveButton!!.setVisibility(View.GONE)
        recordingLabel!!.setVisibility(View.GONE)

        // start Pause Button
        val drawable =
            VectorDrawableCompat.create(getResources(), R.drawable.ic_btn_pause_play_book_preview, themeWrapper!!.getTheme())
        pauseButton!!.setImageDrawable(drawable)
        // end Pause Button

        if (this.fromPackages) {
            // Package launches hide the record button as well, so no control is left visible.
            startRecordButton.setVisibility(View.GONE)
        }
    }

    /**
     * Starts the recording animation and shows only the indicator and pause button; the timer
     * label shows only in send mode.
     */
    fun showRecordingUi() {
        val drawableRes =
            if (largeRecordingIcons) R.drawable.anim_btn_record_book_preview else R.drawable.anim_btn_record_book_preview_iphone

        val drawable = ContextCompat.getDrawable(this.mContext, drawableRes)
        if (drawable is AnimationDrawable) {
            recordingIndicator!!.setImageDrawable(drawable)

            // Get the AnimationDrawable instance
            recordAnimation = recordingIndicator!!.getDrawable() as AnimationDrawable?

            // Start the animation
            recordAnimation!!.start()
        } else {
            Log.e("RecordingController", "Selected drawable is not an AnimationDrawable")
        }

        if (isSendMode) {
            recordingLabel!!.setVisibility(View.VISIBLE)
        } else {
            recordingLabel!!.setVisibility(View.GONE)
        }

        recordingIndicator!!.setVisibility(View.VISIBLE)
        pauseButton!!.setVisibility(View.VISIBLE)
        startRecordButton.setVisibility(View.GONE)
        deleteButton!!.setVisibility(View.GONE)
        playButton!!.setVisibility(View.GONE)
        sendButton!!.setVisibility(View.GONE)
        saveButton!!.setVisibility(View.GONE)
    }

    fun releasePlayer() {
        // Only a player that is playing is released; a paused or finished player stays in
        // mediaPlayer.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying()) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Each reply hides the loading dialog first. The first feedback-popup reply fills
     * showFeedbackPopup and feedbackQuestion and asks again for "after_sending_record". The second
     * sets showPopupAfterSend and feedbackMessage. Save and send replies show the success message
     * and reset the controls.
     */
    override fun onResponse(response: AppResponse?) {
        this.mContext.hideLoadingDialog()
        if (response is ShowFeedbackPopupPerActivityResp) {
            // This relies on the second feedback-popup reply arriving after the first; the flag is
            // what tells the two apart.
            if (this.awaitingFeedback) {
                awaitingFeedback = false
                showPopupAfterSend =
                    response.resp!!.show_popup_per_activity == "1"
                feedbackMessage = response.resp!!.question
                return
            }
            // A first reply with no body leaves awaitingFeedback false, so no second request is
            // made.
            if (response.resp != null) {
                showFeedbackPopup =
                    response.resp!!.show_popup_per_activity == "1"
                feedbackQuestion = response.resp!!.question
                this.awaitingFeedback = true
                analyticsHelper!!.sendFeedbackPopupRequest("after_sending_record")
            }

            return
        }

        if (response is SaveFeedbackResp) {
            return
        }

        // Any other reply type is ignored here.
        if (!(response is SaveRecordBookPreviewResp || response is SendRecordBookPreviewResp)) {
            return
        }

        response.toString()
        DebugLog.info()
        // Text rules: a save reply gets the save message, a send reply the send message, and a
        // send in send mode gets the AI wording.
        var messageResId = R.string.success_send_recording
        if (response is SaveRecordBookPreviewResp) {
            messageResId = R.string.success_save_recording
        }

        // The success message carries event 5, so dismissing it runs the value 5 branch of
        // subscribeBookPreview.
        if (!pendingSend) {
            var okResId = R.string.great

            if (isArticle) {
                okResId = R.string.next_article
            }

            if (isSendMode && response is SendRecordBookPreviewResp) {
                messageResId = R.string.success_sent_record_ai
            }

            showGeneralMessage(
                GeneralEventBusObject(5),
                getString(messageResId),
                MessageType.SUCCESS,
                getString(okResId),
                MessageStyle.MID
            )

            // Books ask the page to refresh its recording list through its handleRecordingList
            // function; articles do not.
            if (!isArticle) {
                webView.loadUrl("javascript:handleRecordingList()")
            }

            // A send reply in send mode leaves send mode and turns AI writing off, and the
            // tutorial can show again.
            if (isSendMode && response is SendRecordBookPreviewResp) {
                writingAiEnabled = false
                isSendMode = false
                tutorialWatched = false
            }

            resetRecordingState()
            showRecordControls()
        } else {
            // On the send-and-close path the rating-list text is used and the controls are reset
            // before the message appears.
            val finalMessage = getString(R.string.success_message_send_rating_list)
            val okResId = R.string.OK

            resetRecordingState()
            showRecordControls()

            showGeneralMessage(
                GeneralEventBusObject(5),
                finalMessage,
                MessageType.SUCCESS,
                getString(okResId),
                MessageStyle.MID
            )
            if (isSendMode && response is SendRecordBookPreviewResp) {
                writingAiEnabled = false
                isSendMode = false
                tutorialWatched = false
            }
        }
    }

    /**
     * mode true -> save the recording, false -> save and send it
     */
    fun submitRecording(mode: Boolean) {
        // Reads the launch extras again, so the request uses the URL and product the screen was
        // opened with.
        val url = getIntent().getExtras()!!.getString("url")

        var fromProduct = getIntent().getExtras()!!.getString("FROM_PRODUCT_NAME")
        // Any product other than "books" or "open_library" is mapped to one of them. Example:
        // "NOTIFICATIONS" with a url containing "/read/0" becomes "books"; without it,
        // "open_library". A missing product stays null.
        if (fromProduct != null && !(fromProduct.trim().equals("books") || fromProduct.trim()
                .equals("open_library"))
        ) {
            if (url!!.contains("/read/0")) {
                fromProduct = "books"
            } else {
                fromProduct = "open_library"
            }
        }

        val bytes: ByteArray?
        var base64Audio: String
        base64Audio = ""

        // A null path becomes an empty path, which the next check rejects, and the audio is then
        // sent as an empty string.
        val file = File(audioFilePath ?: "")

        if (!TextUtils.isEmpty((audioFilePath)) && file.exists()) {
            try {
                val fis: InputStream = FileInputStream(file)
                val bos = ByteArrayOutputStream()
                // Reads the file in fixed chunks until read returns -1, writing only the len bytes
                // each read filled.
                val buffer = ByteArray(11264)
                var len: Int
                try {
                    while ((fis.read(buffer).also { len = it }) != -1) {
                        bos.write(buffer, 0, len)
                    }
                } finally {
                    fis.close()
                }
                bytes = bos.toByteArray()

                // Base64.DEFAULT breaks lines every 76 characters and ends with a newline.
                // Example: 100 bytes give 136 characters, with a break after the 76th.
                base64Audio = Base64.encodeToString(bytes, Base64.DEFAULT)

                //remove line seprator from start,middle and end
                base64Audio = base64Audio.replace("\n", "")
            } catch (e: IOException) {
                DebugLog.error()
            }
        }

        // The dialog is hidden again in onResponse or onErrorResponse.
        this.mContext.showLoadingDialog()

        // Without a product name no request is built.
        if (fromProduct != null) {
            // true saves the recording only; false saves and sends it. The two branches differ
            // only in the analytics event, endpoint and reply type.
            if (mode) {
                val performanceObject = JSONObject()
                performanceObject.put("Book ID", bookId)
                performanceObject.put("Book Name", bookTitle)

                val eventName = "Save_Record"
                AnalyticsEvents.trackEventWithProperties(
                    AnalyticsEvents.eventPrefix + eventName,
                    performanceObject
                )

                val controller = analyticsHelper!!
                val params = HashMap<String, String?>()
                params.put("book_id", bookId)
                params.put("recording_source", fromProduct)
                params.put("start_recording", this.recordStartTime)
                params.put("audio_extension", "mp3")
                params.put("recording_action", "read")
                params.put("event_source", eventSource)
                // The signature covers the parameters put so far; audio_file and duration are
                // added after it and are not part of it.
                params.put("signature", CommonUtils.generateSignature(params))
                params.put("audio_file", base64Audio)
                params.put("duration", recordedSeconds.toString())
                params.toString()
                DebugLog.info()
                // The URL gets no query parameters; ApiRequest receives method 1, which is
                // Volley's POST, with the parameters.
                val requestUrl = ApiUtils.buildUrl(
                    "Student",
                    "saveStudentRecording",
                    HashMap<String, String>(),
                    ApiUtils.getBaseUrl(controller.activity.mContext)
                )
                val request = ApiRequest(
                    1,
                    requestUrl,
                    SaveRecordBookPreviewResp::class.java,
                    params,
                    ApiUtils.getToken(controller.activity.mContext),
                    controller.activity,
                    controller.activity
                )
                request.applyRetryPolicy()
                MyApplication.getInstance().addToRequestQueue(request, controller.activity.javaClass.getSimpleName())
            } else {
                val performanceObject = JSONObject()
                performanceObject.put("Book ID", bookId)
                performanceObject.put("Book Name", bookTitle)

                val eventName = "Send_Record"
                AnalyticsEvents.trackEventWithProperties(
                    AnalyticsEvents.eventPrefix + eventName,
                    performanceObject
                )

                val controller = analyticsHelper!!
                val params = HashMap<String, String?>()
                params.put("book_id", bookId)
                params.put("recording_source", fromProduct)
                params.put("start_recording", this.recordStartTime)
                params.put("audio_extension", "mp3")
                params.put("recording_action", "read")
                params.put("event_source", eventSource)
                // Same signature order as the save branch: audio and duration come after it.
                params.put("signature", CommonUtils.generateSignature(params))
                params.put("audio_file", base64Audio)
                params.put("duration", recordedSeconds.toString())
                params.toString()
                DebugLog.info()
                val requestUrl = ApiUtils.buildUrl(
                    "Student",
                    "saveAndSendStudentRecording",
                    HashMap<String, String>(),
                    ApiUtils.getBaseUrl(controller.activity.mContext)
                )
                val request = ApiRequest(
                    1,
                    requestUrl,
                    SendRecordBookPreviewResp::class.java,
                    params,
                    ApiUtils.getToken(controller.activity.mContext),
                    controller.activity,
                    controller.activity
                )
                request.applyRetryPolicy()
                MyApplication.getInstance().addToRequestQueue(request, controller.activity.javaClass.getSimpleName())
            }
        }
    }

    override fun onClick(v: View?) {
        // Routes every button click. The delete button shows a confirmation carrying event 2, and
        // the send button shows a confirmation sheet, or the "send only once" sheet in send mode.
        if (v!!.getId() == R.id.iv_toolbar_back_btn) {
            showDeleteConfirmation()
        } else if (v.getId() == R.id.iv_start_record_book_preview) {
            // Records right away when RECORD_AUDIO is granted; otherwise it asks for the
            // permission through permissionLauncher.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startRecording()
            } else {
                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
        } else if (v.getId() == R.id.iv_play_record_book_preview) {
            // A tap while the recording is playing pauses it and swaps to the play icon; the
            // paused player stays in mediaPlayer.
            if ((mediaPlayer != null) && mediaPlayer!!.isPlaying()) {
                if ((mediaPlayer != null) && mediaPlayer!!.isPlaying()) {
                    mediaPlayer!!.pause()

                    // set play icon
                    val drawable =
                        VectorDrawableCompat.create(getResources(), R.drawable.ic_btn_start_play_book_preview, themeWrapper!!.getTheme())
                    playButton!!.setImageDrawable(drawable)
                }
                return
            }
            // Without a path nothing happens; a path whose file is missing shows a toast instead.
            if (TextUtils.isEmpty(audioFilePath)) return
            val audioFile = File((audioFilePath)!!)
            if (!audioFile.exists()) {
                Toast.makeText(
                    this,
                    "file not exists",
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            // Each play tap builds a new player from the file and prepares it synchronously, which
            // is fine for a local file, after releasing any earlier player.
            try {
                if (mediaPlayer != null) {
                    mediaPlayer!!.release()
                    mediaPlayer = null
                }
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setDataSource(audioFilePath)
                mediaPlayer!!.setLooping(false)
                mediaPlayer!!.setOnCompletionListener(this)
                // Errors from setDataSource, prepare or start are caught below and shown as a
                // toast.
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()

                showPlayingControls()
            } catch (e: Exception) {
                Toast.makeText(this.mContext, "startPlaying failed", Toast.LENGTH_LONG)
                    .show()
                DebugLog.error()
            }
        } else if (v.getId() == R.id.iv_delete_record_book_preview) {
            // Ask for confirmation before deleting the recording
            showGeneralMessage(
                GeneralEventBusObject(2),
                getString(R.string.delete_confirmation),
                MessageType.DELETE,
                getString(R.string.delete),
                MessageStyle.DEFAULT
            )
        } else if (v.getId() == R.id.iv_send_record_book_preview) {
            // start if Dialog
            val title = getString(R.string.send_confirmation_record_ai)
            // Only the title and send label reach the sheet; the description string is not added
            // to its arguments.
            val description = getString(R.string.send_recording)
            val send = getString(R.string.send)

            // In send mode the sheet offers a retry label instead of send.
            if (isSendMode) {
                val alternativeTitle = getString(R.string.can_send_only_once)
                val tryAgain = getString(R.string.try_again)
                val bottomSheet = MessageBottomSheetFragment()
                val args = Bundle()
                args.putString("message", alternativeTitle)
                args.putString("send", tryAgain)
                bottomSheet.setArguments(args)
                bottomSheet.show(
                    getSupportFragmentManager().beginTransaction(),
                    "ConfirmationSendRecordBottomSheetFragment"
                )
            } else {
                val bottomSheet = MessageBottomSheetFragment()
                val args = Bundle()
                args.putString("message", title)
                args.putString("send", send)
                bottomSheet.setArguments(args)
                bottomSheet.show(
                    getSupportFragmentManager().beginTransaction(),
                    "ConfirmationSendRecordBottomSheetFragment"
                )
            }
        } else if (v.getId() == R.id.iv_pause_record_book_preview) {
            // State 3 means recording, so the tap pauses; any other state resumes.
            if (this.recordingState == 3) {
                // MediaRecorder.pause and resume exist only from API 24. On older versions only
                // the icon changes and recordingState stays the same.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    recordingState = 1
                    if (mediaRecorder != null) {
                        mediaRecorder!!.pause()
                        oplay!!.handler!!.sendEmptyMessage(3)
                        this.recordingTimerHandler.removeCallbacks(recordingTimer)

                        // pausedOffset keeps the elapsed time at the moment of pause; see
                        // recordStartMillis for a worked example.
                        this.pausedOffset = (SystemClock.uptimeMillis() - recordStartMillis)
                    }

                    // Stop animation when pausing recording
                    if (recordAnimation != null) {
                        recordAnimation!!.stop()
                    }
                }
                setPlayIcon(true)
            } else {
                // Resuming sets state 3, posts the timer again with no delay and moves the clock
                // base back by the paused offset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    recordingState = 3
                    if (mediaRecorder != null) {
                        mediaRecorder!!.resume()
                        oplay!!.handler!!.sendEmptyMessage(4)
                        // Message 3 is sent on pause and message 4 on resume to the recorder's
                        // handler.
                        this.recordingTimerHandler.postDelayed(recordingTimer, 0)

                        // resume duration
                        recordStartMillis = SystemClock.uptimeMillis() - this.pausedOffset
                    }

                    // Start animation when recording resumes
                    if (recordAnimation != null) {
                        recordAnimation!!.start()
                    }
                }
                // false gives the pause icon together with the full recording layout.
                setPlayIcon(false)
            }
        } else if (v.getId() == R.id.iv_recording_book_preview) {
            // Tapping the indicator stops recording and shows playback controls. It mirrors
            // showPlayingControls, except the save button is hidden in send mode too and no
            // animation starts.
            if (oplay != null) {
                oplay!!.stopRecording()
            }
            val drawable =
                VectorDrawableCompat.create(getResources(), R.drawable.ic_btn_start_play_book_preview, themeWrapper!!.getTheme())
            playButton!!.setImageDrawable(drawable)
            recordingIndicator!!.setVisibility(View.GONE)
            pauseButton!!.setVisibility(View.GONE)
            startRecordButton.setVisibility(View.GONE)
            deleteButton!!.setVisibility(View.VISIBLE)
            playButton!!.setVisibility(View.VISIBLE)

            recordingIndicator!!.setVisibility(View.GONE)
            // Non-B2B schools get no send button here either.
            if (this.isNotB2B) {
                sendButton!!.setVisibility(View.GONE)
            } else {
                sendButton!!.setVisibility(View.VISIBLE)
            }
            if (isArticle || this.isSendMode) {
                saveButton!!.setVisibility(View.GONE)
            } else {
                saveButton!!.setVisibility(View.VISIBLE)
            }

            // The tutorial is shown only when it was not seen in this session, the school is not
            // an experiment school, and the saved watched flag is false.
            if (!tutorialWatched && !mContext.appPreferences.getBoolean("IS_EXPERIMENT_SCHOOL") && !mContext.appPreferences.getBoolean(
                    "BOOK_PREVIEW_RECORDING_TUTORIAL_WATCHED"
                )
            ) {
                val view: ImageView? = playButton
                if (view == null) {
                    return
                }
                // Points the guide at the play button; the horizontal offset is turned on only for
                // phones.
                val builder = GuideBuilder(mContext)
                builder.style = 1
                builder.title = getResources().getString(R.string.tutorial_record_listen)
                builder.description = ""
                builder.gravity = 1
                builder.targetView = view
                builder.dismissOnTouch = true
                // offsetX is true on phones and false on tablets.
                builder.offsetX = !isTablet
                builder.listener = PreviewButtonClickListener(this)
                tutorialBuilder = builder

                tutorialDialog = builder.build()
                val txtSkip = tutorialDialog!!.findViewById<Button>(R.id.btn_skip_tutorial)!!
                val txtDone = tutorialDialog!!.findViewById<Button>(R.id.btn_skip_tutorial)!!

                val face: Typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/avenir_heavy.ttf")

                txtSkip.setTypeface(face)
                txtDone.setTypeface(face)

                tutorialDialog!!.show()
            }
        } else if (v.getId() == R.id.iv_submit_record_book_preview) {
            // The save button saves without sending.
            submitRecording(true)
        } else if (v.getId() == R.id.btn_retry_load_data) {
            // The retry button runs the loading step again.
            loadStudentInfo()
        } else if (v.getId() == R.id.iv_play_audio_preview_book || v.getId() == R.id.iv_play_audio_preview_book_tpa) {
            // Toggle the article audio player
            val helper = audioPlayer!!
            // Article audio toggle: playing pauses and sets isPaused. A paused player is sought to
            // its current position and started, and a fresh player just starts. The click handler
            // needs the player from initViews, which onStop sets to null.
            val playing = helper.mediaPlayer!!.isPlaying()
            val activity = helper.activity as BooksWebPrevActivity
            val button = helper.playButton as ImageView
            // Shows the pause icon while paused and the play icon while playing.
            if (playing) {
                helper.mediaPlayer!!.pause()
                helper.isPaused = true
                button.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_audio_pause))
            } else if (helper.isPaused) {
                val player = helper.mediaPlayer!!
                // Seeking to the current position before start resumes exactly where the pause
                // left off.
                player.seekTo(player.getCurrentPosition())
                player.start()
                helper.isPaused = false
                button.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_audio_play))
            } else {
                helper.mediaPlayer!!.start()
                button.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_audio_play))
            }
            // The seek bar counts whole seconds. Example: a 95,400 ms track gives a maximum of 95.
            val durationSeconds = helper.mediaPlayer!!.getDuration() / 1000
            (helper.seekBar as SeekBar).setMax(durationSeconds)
            // A new progress task is made and posted one second later on every tap, and the helper
            // keeps only the latest one for onStop to remove.
            val progressTask = SwitchRunnable(4, helper)
            helper.progressRunnable = progressTask
            (helper.handler as Handler).postDelayed(progressTask, 1000L)
            // The completion listener is set again on each tap through the helper's dispatcher.
            helper.mediaPlayer!!.setOnCompletionListener(CompletionDispatcher(2, helper))
        }
    }

    /**
     * Returns result code 1122 with book_id and isStorySaved, then finishes; back, event 4 and
     * openBookActivity all leave this way.
     */
    fun finishWithResult() {
        val resultIntent = Intent()
        resultIntent.putExtra("book_id", this.bookId)
        resultIntent.putExtra("isStorySaved", this.storySaved)
        setResult(1122, resultIntent)
        finish()
    }

    companion object {
        /**
         * The recordingState value that means nothing is recorded or in progress.
         */
        const val DEFAULT_STATE: Int = 0

        /**
         * Builds a new path under the app's own music directory, in a "records" folder created on
         * first use, named "rec_" plus the current time in milliseconds and ".m4a". Two calls in
         * the same millisecond would return the same path. No file is created here.
         */
        @JvmStatic
        fun createRecordingFilePath(activity: BooksWebPrevActivity): String {
            val directory = File(
                activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC),
                "records"
            )

            if (!directory.exists()) {
                directory.mkdirs()
            }

            val file = File(
                directory,
                "rec_" + System.currentTimeMillis() + ".m4a"
            )

            return file.absolutePath
        }
    }
}

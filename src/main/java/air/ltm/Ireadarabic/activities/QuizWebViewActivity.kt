/*
 * Shows a quiz page in a WebView and moves the student on to the next book activity when the page
 * reports it is finished. onCreate reads the book, module and URL extras. It builds the final URL
 * from the student session, SDK version and content sizes, then loads it with token and
 * eventsource headers. Between onStart and onStop the activity listens on EventBus. Values 9, 4,
 * 14 and 15 lead to openBookUrl, an assignments request, or finishWithBookResult. The bookItem and
 * bookId set in onCreate are read by every later handler.
 */
package air.ltm.Ireadarabic.activities

import api.ApiUtils
import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.ai.ShowAssignmentsPopupResp
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject
import air.ltm.Ireadarabic.utilities.AppUtils
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import androidx.core.view.ViewCompat
import app.streak.ui.ActivityBackPressedCallback
import app.bridge.QuizWebJsInterface
import app.bridge.QuizWebTask
import app.adapters.MultiCallback
import com.google.gson.Gson
import common.CommonUtils
import compat.BookBundleCompat
import app.layout.WebContentBinding2
import app.tasks.WindowAttributesHelper
import io.realm.Realm
import app.books.ui2.LevelFragment
import logging.DebugLog
import app.network.ApiRequest
import com.android.volley.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.web.ActivityWebViewClient
import app.web.BlockLongClickListener
import app.web.ConsoleWebChromeClient
import app.web.PaddingInsetsListener
import java.util.HashMap

class QuizWebViewActivity : BaseActivity() {
    /**
     * Assigned from the "bundle", "BOOK" and "book_json" extras, checked in that order, so a later
     * extra overwrites an earlier one. The event handlers dereference it with !!, so it must be
     * set before values 9, 14 or 15 arrive.
     */
    var bookItem: BookItemObj? = null
    /**
     * Passed on unchanged as the "Module" extra of the activity that openBookUrl starts.
     */
    var moduleName: String? = ""
    /**
     * Sent as the eventsource header, and compared with LevelFragment's simple name in openBookUrl
     * to choose the "0" URL suffix and the is_open_library flag.
     */
    private var eventSource: String? = ""
    /**
     * Returned to the caller by finishWithBookResult; the "book_json" extra replaces it with the
     * parsed book's id.
     */
    private var bookId: String? = ""

    private lateinit var binding: WebContentBinding2

    /**
     * Registered with the dispatcher only at the very end of onCreate.
     */
    private val backPressCallback = ActivityBackPressedCallback(8, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowAttributesHelper.applyCutoutMode(window.attributes)
        }

        binding =
            WebContentBinding2.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Base-class helpers used below, such as getContentSizes and getAppVersionName, take this
        // context.
        mContext = this

        setToolbar()
        setToolbarBackBtn(true)
        setToolbarTitle("")
        setToolbarColor(R.color.black)

        if (intent.hasExtra("showToolbar")) intent.extras!!.getBoolean("showToolbar")
        if (intent.hasExtra("book_id")) {
            bookId = intent.extras!!.getString("book_id")
        }
        if (intent.hasExtra("bundle")) {
            // If the key is present but the bundle is null, onCreate stops here, so no URL is
            // loaded and the back callback is never registered.
            val bundle = intent.getBundleExtra("bundle") ?: return
            // API 33 and later read the book through the compat helper; older versions use the
            // untyped getParcelable under the "BOOK" key.
            bookItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BookBundleCompat.getBook(bundle) as BookItemObj?
            } else {
                bundle.getParcelable<BookItemObj?>("BOOK")
            }
            DebugLog.debug()
        }

        if (intent.hasExtra("BOOK")) bookItem = intent.extras!!.getParcelable<BookItemObj?>("BOOK")

        if (intent.hasExtra("Module")) {
            moduleName = intent.extras!!.getString("Module")
            eventSource = CommonUtils.getModulePath(moduleName!!)
        }

        // openBookUrl always writes this extra, so an instance started from there gets its book
        // and bookId from the JSON.
        if (intent.hasExtra("book_json")) {
            val bookJson = intent.getStringExtra("book_json")
            bookItem = Gson().fromJson<BookItemObj?>(bookJson, BookItemObj::class.java)
            bookId = bookItem?.book_id
        }

        CommonUtils.setLightSystemBars(window, false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowAttributesHelper.applyCutoutMode(window.attributes)
        }

        // Layouts may use either content id, so the second id is tried when the first is missing.
        val flLayout: View? = findViewById<View?>(R.id.flLayout)
        val toolbar: View? = findViewById<View?>(R.id.toolbar)
        var myWebContentLayout: View? =
            findViewById<View?>(R.id.myWebContentLayout)
        if (myWebContentLayout == null) myWebContentLayout =
            findViewById<View?>(R.id.myWebChromContentLayout)

        // Each listener keeps the view's own starting padding, so inset updates are applied on top
        // of the XML padding rather than accumulating.
        if (flLayout != null) {
            val initialPadding = PaddingInsetsListener(
                flLayout.getPaddingLeft(),
                flLayout.getPaddingTop(),
                flLayout.getPaddingRight(),
                flLayout.getPaddingBottom(),
                12
            )
            ViewCompat.setOnApplyWindowInsetsListener(flLayout, initialPadding)
            ViewCompat.requestApplyInsets(flLayout)
        }
        if (toolbar != null) {
            val initialPadding = PaddingInsetsListener(
                toolbar.getPaddingLeft(), toolbar.getPaddingTop(),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom(), 10
            )
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, initialPadding)
            ViewCompat.requestApplyInsets(toolbar)
        }
        if (myWebContentLayout != null) {
            val initialPadding = PaddingInsetsListener(
                myWebContentLayout.getPaddingLeft(), myWebContentLayout.getPaddingTop(),
                myWebContentLayout.getPaddingRight(), myWebContentLayout.getPaddingBottom(), 11
            )
            ViewCompat.setOnApplyWindowInsetsListener(myWebContentLayout, initialPadding)
            ViewCompat.requestApplyInsets(myWebContentLayout)
        }

        binding.webView.setWebChromeClient(WebChromeClient())
        binding.webView.getSettings().setJavaScriptEnabled(true)
        binding.webView.getSettings().setUseWideViewPort(true)
        binding.webView.getSettings().setLoadWithOverviewMode(true)
        binding.webView.getSettings().setMediaPlaybackRequiresUserGesture(true)
        binding.webView.getSettings()
            .setJavaScriptCanOpenWindowsAutomatically(true)
        // Page scripts reach the activity through the object named "app"; this only works because
        // JavaScript is enabled above.
        binding.webView.addJavascriptInterface(
            QuizWebJsInterface(this@QuizWebViewActivity, this@QuizWebViewActivity),
            "app"
        )

        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false)
        // The second call, with false, is the one that stays in effect, so media may autoplay.
        binding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false)
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false)
        binding.webView.setWebViewClient(ActivityWebViewClient(this, 1))
        // Replaces the plain WebChromeClient set earlier, since a WebView holds only one chrome
        // client.
        binding.webView.setWebChromeClient(ConsoleWebChromeClient(3))
        binding.webView.setOnLongClickListener(BlockLongClickListener(3))
        binding.webView.getSettings().setTextZoom(95)

        val iUrl = intent.extras!!.getString("url").toString()
        val action = intent.extras!!.getString("FROM_PRODUCT_NAME")
        val sdkVersion = AppUtils.getSdkVersion()
        val addPadding = intent.extras!!.getBoolean("ORIANTATION")
        val is_mauther = intent.extras!!.getBoolean("IS_MAUTHER")

        // The first two entries become the last two size segments of every quiz URL built below.
        val sizes = AppUtils.getContentSizes(mContext, addPadding)

        // Branch order matters: DEEP_LINK with IS_MAUTHER true falls through to the mauther
        // branch, while NOTIFICATIONS or MESSAGES wins even when IS_MAUTHER is true. When no
        // branch matches, the URL stays as given, apart from the version suffix.
        var finalUrl: String = iUrl
        var appVersion: String?
        if (action != null && (action == "NOTIFICATIONS" || action == "MESSAGES")) {
            val is_open_library = intent.extras!!.getString("is_open_library")
            val type = intent.extras!!.getString("type")
            // Example: type "book" with is_open_library "0" gives "/0". Type "vocabulary", an
            // empty flag or a flag of "1" gives no extra segment.
            val level = if ((type == null ||
                        (type != "vocabulary" && type != "level_exam")) &&
                (is_open_library != null && is_open_library.length != 0 && is_open_library != "1")
            ) "/0"
            else ""

            // Example: iUrl "q" with level "/0" gives "q/0/S/T/android/K/0/W/H/", with S as the
            // session, T as the student, K as the SDK version and W/H as the sizes. The other
            // branches append the session directly, so their iUrl must already end in "/".
            finalUrl = "$iUrl$level/${getIraStudentInfoDB().getSession_id()}/" +
                "${getIraStudentInfoDB().getStudent_id()}/android/" +
                "$sdkVersion/0/${sizes[0]}/${sizes[1]}/"
        } else if (action == "LEVEL_EXAM") finalUrl =
            "$iUrl${getIraStudentInfoDB().getSession_id()}/${getIraStudentInfoDB().getStudent_id()}/android/" +
                "$sdkVersion/0/${sizes[0]}/${sizes[1]}/"
        else if (action == "DEEP_LINK" && !is_mauther) finalUrl =
            "$iUrl${getIraStudentInfoDB().getSession_id()}/${getIraStudentInfoDB().getStudent_id()}/android/" +
                "$sdkVersion/0/${sizes[0]}/${sizes[1]}/"
        else if (is_mauther) finalUrl =
            "$iUrl${getIraStudentInfoDB().getSession_id()}/${getIraStudentInfoDB().getStudent_id()}/android/" +
                "${sizes[0]}/${sizes[1]}/"

        appVersion = AppUtils.getAppVersionName(mContext)

        // A non-empty version name V is added as one more segment "V/"; a null or empty name
        // leaves the URL as it is.
        if (appVersion != null && appVersion.length > 0) finalUrl = "$finalUrl$appVersion/"

        // These headers go with this initial load request only.
        val headers: MutableMap<String?, String?> = HashMap<String?, String?>()
        headers.put("token", getStudentToken())
        headers.put("eventsource", eventSource!!)

        binding.webView.loadUrl(finalUrl, headers)

        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    /**
     * The result uses the custom code 1122 instead of RESULT_OK, so the caller must check for that
     * value. The book_id may be null if no extra supplied it.
     */
    fun finishWithBookResult() {
        val intent = Intent()
        intent.putExtra("book_id", bookId)
        setResult(RESULT_CODE, intent)
        finish()
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (binding.webView != null) {
            // WebView timers are shared by every WebView in the process, so they are resumed
            // before this view is destroyed.
            binding.webView.resumeTimers()
            binding.webView.destroy()
        }
    }

    public override fun onStart() {
        super.onStart()
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    public override fun onStop() {
        super.onStop()
        // Events posted while the activity is stopped are not delivered to it.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both subscriber methods receive each GeneralEventBusObject. For values 14 and 15, a Realm
     * transaction runs here while subscribeBookPreview also opens the read URL.
     */
    @Subscribe
    fun subscribeAssignmentPopup(bookPreviewEventBus: GeneralEventBusObject?) {
        if (bookPreviewEventBus != null) {
            if (bookPreviewEventBus.value == 15) {
                val realm =
                    Realm.getDefaultInstance()
                realm.executeTransaction(QuizWebTask(this, 2))
                realm.close()
            }


            if (bookPreviewEventBus.value == 14) {
                val realm =
                    Realm.getDefaultInstance()
                realm.executeTransaction(QuizWebTask(this, 3))
                realm.close()
            }
        }
    }

    /**
     * Dispatches on the event value: 9 runs the next allowed action, 4 returns the book result,
     * and 15 and 14 open the book's read URL with is_assignment_ai set to "0" and "1"
     * respectively.
     */
    @Subscribe
    fun subscribeBookPreview(bookPreviewEventBus: GeneralEventBusObject) {
        if (bookPreviewEventBus.value == 9) {
            // 1=play, 2=readNow, 3=viewQuiz
            if (getAllowedAction() == 1) {
                val title = bookItem!!.title
                bookItem!!.title = title
                // When the title is null this branch does nothing and reaches the return after the
                // action chain.
                if (title != null) {
                    // An is_article of "1" yields addPadding false and isArticle true; any other
                    // value yields the reverse.
                    openBookUrl(
                        bookItem!!,
                        title,
                        bookItem!!.listen_url!!,
                        !(if ("1" == bookItem!!.is_article!!) true else false),
                        false,
                        bookId!!,
                        false,
                        ("1" == bookItem!!.is_article!!),
                        bookItem!!.article_audio!!,
                        "0"
                    )
                    return
                }
            } else if (getAllowedAction() == 2) {
                val selectedBookId = bookItem?.book_id
                // The page and its chrome stay hidden while the assignments request is in flight.
                binding.webView.setVisibility(View.INVISIBLE)
                binding.panel.actions.setVisibility(View.INVISIBLE)
                binding.footer.contentLayout.setVisibility(View.INVISIBLE)
                binding.header.content.setVisibility(View.INVISIBLE)

                val showAssignmentsParams =
                    HashMap<String?, String?>()
                showAssignmentsParams.set("book_id", selectedBookId)
                showAssignmentsParams.set(
                    "teacher_id",
                    mContext.getUserInfo().getTeacher().getTeacher_id()
                )


                // The server's address is the base-URL setting (see ApiUtils.getBaseUrl).
                var urlBuilder = Uri.parse(ApiUtils.buildUrl("Book", "showAssignmentPopup", null,
                        mContext.appPreferences.getString("language"))).buildUpon()

                // builds the query from the params, emptying the map as it goes
                val iterator = showAssignmentsParams.entries.iterator()
                try {
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        urlBuilder.appendQueryParameter(
                            entry.key.toString(),
                            entry.value.toString()
                        )
                        // Because each entry is removed, the map passed to ApiRequest below is
                        // empty, so book_id and teacher_id travel only in the query string.
                        iterator.remove()
                    }
                } catch (e: Exception) {
                    DebugLog.error()
                }

                val clientUrl = urlBuilder.build().toString()
                val showAssignmentsPopupRequest =
                    ApiRequest(
                        Request.Method.GET, clientUrl,
                        ShowAssignmentsPopupResp::class.java,
                        showAssignmentsParams,
                        mContext.studentToken,
                        QuizWebTask(this, 1),
                        MultiCallback(29)
                    )

                showAssignmentsPopupRequest.applyRetryPolicy()
                // The request is queued under this class's simple name as its tag.
                MyApplication.getInstance()
                    .addToRequestQueue(showAssignmentsPopupRequest, QuizWebViewActivity::class.simpleName)
            } else if (getAllowedAction() == 3) {
                // Unlike action 1, a null title throws here. showToolbar true makes openBookUrl
                // start another QuizWebViewActivity with the quiz URL.
                val title = bookItem!!.title
                bookItem!!.title = title
                openBookUrl(
                    bookItem!!,
                    title!!,
                    bookItem!!.quiz_url!!,
                    !(if ("1" == bookItem!!.is_article!!) true else false),
                    false,
                    bookId!!,
                    true,
                    ("1" == bookItem!!.is_article!!),
                    bookItem!!.article_audio!!,
                    "0"
                )
                return
            }
            // Reached when the action is 0 or action 1 has no title.
            return
        }
        if (bookPreviewEventBus.value == 4) {
            finishWithBookResult()
            return
        }
        if (bookPreviewEventBus.value == 15) {
            // Uses the book's own book_id instead of the bookId field.
            openBookUrl(
                bookItem!!,
                bookItem?.title!!,
                bookItem?.read_url!!,
                /*addPadding*/ true,
                /*showRecording*/ true,
                bookItem?.book_id!!,
                /*showToolbar*/ false,
                /*isArticle*/ false,
                bookItem!!.article_audio!!,
                /*isAssignmentAi*/ "0"
            )
            return
        }

        if (bookPreviewEventBus.value == 14) {
            openBookUrl(
                bookItem!!,
                bookItem?.title!!,
                bookItem?.read_url!!,
                /*addPadding*/ true,
                /*showRecording*/ true,
                bookItem?.book_id!!,
                /*showToolbar*/ false,
                /*isArticle*/ false,
                bookItem!!.article_audio!!,
                /*isAssignmentAi*/ "1"
            )
            return
        }
    }

    /**
     * Reverses the hiding of the web view done for action 2, while keeping the panel, footer and
     * header hidden.
     */
    fun showWebViewOnly() {
        binding.webView.setVisibility(View.VISIBLE)
        binding.panel.actions.setVisibility(View.INVISIBLE)
        binding.footer.contentLayout.setVisibility(View.INVISIBLE)
        binding.header.content.setVisibility(View.INVISIBLE)
    }

    /**
     * Returns the first step whose flag is not "1" and that the book permits, in the order listen
     * (1), read (2), quiz (3), or 0 when none qualifies. Example: listen "1", read "0" and
     * allow_read() true give 2.
     */
    fun getAllowedAction(): Int {
        val readBtnStatus = bookItem!!.read == "1"
        val listenBtnStatus = bookItem!!.listen == "1"
        val quizBtnStatus = bookItem!!.quiz == "1"
        var res = 0
        if (!listenBtnStatus && bookItem!!.allow_listen()) res = 1
        else if (!readBtnStatus && bookItem!!.allow_read()) res = 2
        else if (!quizBtnStatus && bookItem!!.book_quiz_count > 0) res = 3
        return res
    }

    fun openBookUrl(
        bookItem: BookItemObj, bookTitle: String,
        bookUrl: String, addPadding: Boolean, showRecording: Boolean,
        bookId: String, showToolbar: Boolean, isArticle: Boolean,
        articleAudioUrl: String, is_assignment_ai: String
    ) {
        var finalUrl = bookUrl
        val sizes = AppUtils.getContentSizes(mContext, addPadding)
        val sdkVersion = AppUtils.getSdkVersion()
        // An empty bookUrl is passed on unchanged, without session or size segments.
        if (bookUrl.length != 0) {
            val bookUrlSplit =
                bookUrl.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val last = bookUrlSplit[bookUrlSplit.size - 1]
            // Example: with the LevelFragment source, "x/42/" becomes "x/42/0/" because its last
            // segment "42" is not "0".
            if (eventSource == LevelFragment::class.java.simpleName && last != "0") finalUrl =
                "${bookUrl}0/"
            else finalUrl = "$bookUrl/"
            // The student id comes from userInfo here, not from the student info DB used in
            // onCreate.
            finalUrl = "$finalUrl${getIraStudentInfoDB().getSession_id()}/" +
                "${mContext.userInfo.student_id}/android/" +
                "$sdkVersion/0/${sizes[0]}/${sizes[1]}/"
        }
        // For SDK version strings "19" and "20" the URL opens through chromeTabKitkat and no
        // activity intent is built.
        if ("19" == sdkVersion || "20" == sdkVersion) mContext.chromeTabKitkat(finalUrl)
        else {
            var localIntent = Intent(mContext, BooksWebPrevActivity::class.java)
            // A new QuizWebViewActivity receives FROM_PRODUCT_NAME "books", which matches no
            // branch in onCreate, so it loads this URL with only the version suffix added.
            if (showToolbar) {
                localIntent = Intent(mContext, QuizWebViewActivity::class.java)
                localIntent.putExtra("showToolbar", false)
            }
            bookItem.title = bookItem.title
            localIntent.putExtra("Module", this.moduleName)
            localIntent.putExtra("action", "")
            localIntent.putExtra("url", finalUrl)
            localIntent.putExtra("TITLE", bookTitle)
            localIntent.putExtra("ORIANTATION", addPadding)
            localIntent.putExtra("SHOW_RECORDING", showRecording)
            localIntent.putExtra("IS_ARTICLE_TAG", isArticle)
            localIntent.putExtra("AUDIO_ARTICLE_URL_TAG", articleAudioUrl)
            localIntent.putExtra("FROM_PRODUCT_NAME", "books")
            localIntent.putExtra("is_assignment_ai", is_assignment_ai)
            if (!TextUtils.isEmpty(bookId)) localIntent.putExtra("book_id", bookId)
            localIntent.putExtra("isFromEnrichment", false)
            // A receiving QuizWebViewActivity reads this flag only on the NOTIFICATIONS or
            // MESSAGES path.
            localIntent.putExtra(
                "is_open_library",
                if (eventSource == LevelFragment::class.java.simpleName)
                    "0" else "1"
            )

            localIntent.putExtra("book_json", Gson().toJson(bookItem))
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The result is set and finish() is requested first; finish() only schedules teardown,
            // so the launch below still runs.
            finishWithBookResult()
            mContext.activityLauncher
                .launch(localIntent, mContext.activityLauncher.callback)
        }
    }

    companion object {
        private const val RESULT_CODE = 1122
    }
}

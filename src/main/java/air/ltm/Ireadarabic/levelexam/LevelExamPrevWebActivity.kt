/*
 * Shows a level exam page in a WebView and records when the exam is finished. The page address,
 * exam id and exam name come from intent extras, and the student token is sent as a "token" header
 * on the first load. If there is no address, the web view stays hidden and the header content is
 * shown instead. A Firebase listener watches students/<student_id>/level_exam. When its status
 * reads "done" and the STATUS_LEVEL_EXAM_DONE preference is still false, the activity makes a
 * single getStudentLevelExam request. The result arrives in onResponse, where empty data updates
 * the preferences and calls reLoginAfterSuccess.
 */
package air.ltm.Ireadarabic.levelexam

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.firebaseModels.LevelExamFB
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import androidx.core.view.ViewCompat
import common.CommonUtils
import api.ApiUtils
import app.layout.WebContentBinding
import app.network.ApiRequest
import app.streak.ui.ActivityBackPressedCallback
import app.tasks.WindowAttributesHelper
import app.web.ActivityWebViewClient
import app.web.BlockLongClickListener
import app.web.ConsoleWebChromeClient
import app.web.PaddingInsetsListener
import app.web.WebAppBridge
import analytics.AnalyticsEvents
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import java.util.Locale
import logging.DebugLog
import air.ltm.Ireadarabic.MyApplication

class LevelExamPrevWebActivity : BaseActivity(), ValueEventListener {

    /**
     * This is read only in onResponse, and only when the exam data is not empty. It is reset to
     * false after every LevelExamResponse.
     */
    var shouldFinish: Boolean = false
    /**
     * This is set before the request is built and is never reset here. So each activity instance
     * sends at most one request, however often onDataChange fires.
     */
    var requestSent: Boolean = false
    lateinit var binding: WebContentBinding
    /**
     * An empty value selects the no-page layout branch in onCreate.
     */
    var url: String = ""
    var levelExamName: String? = ""

    val backPressedCallback = ActivityBackPressedCallback(2, this)
    var examId: String = ""
    /**
     * This keeps the reference so the same listener can be removed again in observeLevelExamStatus
     * and onDestroy.
     */
    private var levelExamRef: DatabaseReference? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    fun loadLevelExam() {
        // Only request the level exam result once
        if (!requestSent) {
            requestSent = true
            // The flag is already true at this point, so a missing student record blocks any later
            // attempt from this instance.
            if (mContext.iraStudentInfoDB != null) {

                val params = HashMap<String, String>()
                val lang = mContext.appPreferences.getString("language")!!

                var url = ApiUtils.buildApiUrl(
                    "LevelExam", "getStudentLevelExam", params, lang
                )

                // The activity is passed twice as a callback, and a LevelExamResponse is handled
                // in onResponse.
                val request = ApiRequest(
                    0, // GET
                    url,
                    LevelExamResponse::class.java,
                    params,
                    studentToken,
                    this,
                    this
                )
                request.applyRetryPolicy()
                MyApplication.getInstance().addToRequestQueue(request, "LevelExamPrevActivity")
            }
        }
    }

    fun observeLevelExamStatus() {
        // onCreate can call this twice, so the previous listener is removed first to stop the same
        // listener being attached twice.
        levelExamRef?.removeEventListener(this)
        val ref = mContext.mDatabase.getReference().child("students").child(mContext.iraStudentInfoDB.student_id)
            .child("level_exam")
        levelExamRef = ref
        ref.addValueEventListener(this)
    }

    override fun onCancelled(error: DatabaseError) {}

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // A missing level_exam node gives a null value, and it is ignored.
        if (dataSnapshot.getValue() == null) {
            return
        }

        try {
            val levelExamFB = dataSnapshot.getValue(LevelExamFB::class.java)
            DebugLog.log()
            // The status is lowercased, so "DONE" and "Done" both match "done". A missing status
            // returns without doing anything.
            val status: String = levelExamFB?.level_exam_status?.lowercase(Locale.getDefault())
                ?: return
            // onResponse sets this preference to true, so later snapshots with status "done" don't
            // send the request again.
            if (status == "done" && !mContext.appPreferences.getBoolean("STATUS_LEVEL_EXAM_DONE")) {
                loadLevelExam()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Back presses go through the dispatcher, so backPressedCallback, registered in onCreate,
        // gets the first chance to handle them.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowAttributesHelper.updateWindowAttributes(window.attributes)
        }
        binding = WebContentBinding.inflate(layoutInflater)
        val linearLayout = binding.root
        // The activity is the lifecycle owner, so the callback is active only while the activity
        // is started.
        onBackPressedDispatcher.addCallback(
            this, backPressedCallback
        )
        setContentView(linearLayout)

        setContext(this)
        applyPaddingBottom()
        setToolbar()
        setToolbarTitle("")
        setHasOptionsMenu(false)
        setToolbarBackBtn(true)

        // The observer is attached before the extras are read. The call is repeated in the page
        // branch, where it replaces this listener.
        if (mContext.iraStudentInfoDB != null && !mContext.iraStudentInfoDB.student_id.isNullOrEmpty()) observeLevelExamStatus()

        // The "url" extra must be present and non-empty. A missing "exam_id" extra becomes the
        // text "null" through toString.
        if (intent.hasExtra("url") && !intent.extras?.getString("url").isNullOrEmpty()) {
            url = intent.extras?.getString("url").toString()
            examId = intent.extras?.getString("exam_id").toString()
            levelExamName = intent.extras?.getString("level_exam_name")
        }

        // With no page to show, the web view and footer actions are hidden and the header content
        // stays visible.
        if (url.length == 0) {
            binding.webView.visibility = View.INVISIBLE
            binding.searchBar.contentLayout.visibility = View.INVISIBLE
            binding.headerBar.content.visibility = View.VISIBLE
            binding.footerBar.actions.visibility = View.INVISIBLE

        } else {

            CommonUtils.setLightSystemBars(
                window,
                false
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowAttributesHelper.updateWindowAttributes(window.attributes)
            }


            val headerBar = findViewById<View>(R.id.header_bar)
            val searchBar = findViewById<View>(R.id.search_bar)
            var footerBar = findViewById<View>(R.id.footer_bar)

            // If the R.id.footer_bar view is absent, this falls back to the footre_bar id.
            if (footerBar == null) {
                footerBar = findViewById(R.id.footre_bar)
            }

            // The padding from the layout is captured before the listener is attached and passed
            // to PaddingInsetsListener. requestApplyInsets then makes the listener run.
            headerBar?.let {
                val paddingStart = it.paddingLeft
                val paddingTop = it.paddingTop
                val paddingEnd = it.paddingRight
                val paddingBottom = it.paddingBottom
                ViewCompat.setOnApplyWindowInsetsListener(
                    it,
                    PaddingInsetsListener(paddingStart, paddingTop, paddingEnd, paddingBottom, 0)
                )

                ViewCompat.requestApplyInsets(it)
            }

            searchBar?.let {
                val paddingStart = it.paddingLeft
                val paddingTop = it.paddingTop
                val paddingEnd = it.paddingRight
                val paddingBottom = it.paddingBottom
                ViewCompat.setOnApplyWindowInsetsListener(
                    it,
                    PaddingInsetsListener(paddingStart, paddingTop, paddingEnd, paddingBottom, 1)
                )

                ViewCompat.requestApplyInsets(it)
            }

            footerBar?.let {
                val paddingStart = it.paddingLeft
                val paddingTop = it.paddingTop
                val paddingEnd = it.paddingRight
                val paddingBottom = it.paddingBottom
                ViewCompat.setOnApplyWindowInsetsListener(
                    it,
                    PaddingInsetsListener(paddingStart, paddingTop, paddingEnd, paddingBottom, 2)
                )

                ViewCompat.requestApplyInsets(it)
            }

            // This client is replaced by ConsoleWebChromeClient a few lines below.
            binding.webView.webChromeClient = WebChromeClient()
            binding.webView.run {
                settings.run {
                    javaScriptEnabled = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    mediaPlaybackRequiresUserGesture = true
                    javaScriptCanOpenWindowsAutomatically = true
                    // Page scripts can reach WebAppBridge under the name "app".
                    addJavascriptInterface(WebAppBridge(this@LevelExamPrevWebActivity, this@LevelExamPrevWebActivity), "app")
                }
            }
            binding.webView.settings.allowUniversalAccessFromFileURLs = false
            binding.webView.webViewClient = ActivityWebViewClient(this, 0)
            binding.webView.webChromeClient = ConsoleWebChromeClient(0)
            binding.webView.setOnLongClickListener(BlockLongClickListener(0))
            binding.webView.settings.textZoom = 95


            // The page starts hidden, with only the search bar content visible.
            binding.webView.visibility = View.INVISIBLE
            binding.searchBar.contentLayout.visibility = View.VISIBLE
            binding.headerBar.content.visibility = View.INVISIBLE
            binding.footerBar.actions.visibility = View.INVISIBLE
            // The token goes only with this first request, as an HTTP header named "token".
            binding.webView.loadUrl(url, HashMap<String, String>().apply { this["token"] = studentToken })

            if (mContext.iraStudentInfoDB != null && !mContext.iraStudentInfoDB.student_id.isNullOrEmpty()) observeLevelExamStatus()

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The Firebase listener is removed so that no data callbacks reach the destroyed activity.
        levelExamRef?.removeEventListener(this)
        levelExamRef = null
        if (binding.webView != null) {
            // This resumes the WebView timers for the whole process and then destroys this web
            // view.
            binding.webView.resumeTimers()
            (binding.webView).destroy()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button uses the same dispatcher path as the system back button.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        if (response is LevelExamResponse) {
            // Null or empty data counts as the exam being finished. For example, an empty list
            // tracks the end event, sets STATUS_HAS_LEVEL_EXAM to false and STATUS_LEVEL_EXAM_DONE
            // to true, then logs in again.
            if (response.data == null || response.data.size == 0) {
                AnalyticsEvents.trackEndLevelTaken(examId, levelExamName.toString())
                // The share-story popup flag is set only when stories are enabled and the student
                // has no enrichment.
                if (mContext.appPreferences.getBoolean("IS_STORIES_ENABLE")) {
                    if (!mContext.appPreferences.getBoolean("STATUS_HAS_ENRICHMENT")) {
                        mContext.appPreferences.putBoolean(
                            "HAS_EOL_SHARE_STORY_POPUP", true
                        )
                    }
                }

                mContext.appPreferences.putBoolean(
                    "STATUS_HAS_LEVEL_EXAM", false
                )
                mContext.appPreferences.putBoolean(
                    "STATUS_LEVEL_EXAM_DONE", true
                )

                reLoginAfterSuccess()
            } else {
                // Non-empty data means the exam is not finished, and the activity closes only if
                // shouldFinish was set.
                if (shouldFinish) finish()
            }

            shouldFinish = false
        }
    }




}

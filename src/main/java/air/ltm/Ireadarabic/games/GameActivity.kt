/*
 * Runs a game page in a WebView, with orientation taken from the "ORIANTATION" extra and the "url"
 * extra loaded with a "token" header and a GameJsBridge exposed as "app". Between onStart and
 * onStop it listens on the default EventBus for game events, exit requests and rating events.
 * Leaving goes through onBackPressed: if onResponse turned on the feedback flag, the first back
 * press shows FeedbackFragment instead of finishing. Otherwise, when no GamesEventbus is held yet,
 * it posts a GameEventTask before finishing. FavoriteBooksBridge serves as the feedback presenter,
 * both at creation and when a rating arrives.
 */
package air.ltm.Ireadarabic.games

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.entities.models.game.GameItem
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.userinfo.ShowFeedbackPopupPerActivityResp
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject
import app.books.ui2.ActivityWebViewClient
import app.games.FavoriteBooksBridge
import app.games.GameEventTask
import app.games.GameJsBridge
import app.games.GamesListFragment
import app.rating.FeedbackFragment
import app.rating.RateDetailEvent
import app.web.ConsoleWebChromeClient
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import logging.DebugLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

open class GameActivity : BaseActivity(), View.OnClickListener {
    lateinit var webLayout: LinearLayout
    private lateinit var loadingLayout: ConstraintLayout
     private var mWebView: WebView? = null
    private var title: String? = null
    /**
     * Stays null until a GamesEventbus event arrives or onBackPressed builds one; once set,
     * onBackPressed no longer builds or posts another.
     */
    @JvmField var gamesEventbus: GamesEventbus? = null
    private var gameItem: GameItem? = null
    @JvmField var gameType: String? = null
    private lateinit var feedbackPresenterImp: FavoriteBooksBridge
    /**
     * Set by onResponse and used up by a single back press, which then shows the feedback sheet.
     */
    private var show = false
    private var message = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // Like the extras reads below, this uses extras!!, so starting without any extras throws.
        checkScreenOrientation()
        feedbackPresenterImp = FavoriteBooksBridge().apply { activity = this@GameActivity }
        applyPaddingBottom()
        setToolbar()
        title = intent.extras!!.getString("TITLE")
        // Game fields are read only when GAME_ID_TAG is present; otherwise gameType and gameItem
        // stay null and reach the GamesEventbus as null.
        if (intent.hasExtra("GAME_ID_TAG")) {
            gameType = intent.extras!!.getString("GAME_TYPE_TAG")
            intent.extras!!.getString("GAME_ID_TAG")
            gameItem =
                intent.extras!!.getParcelable("GAME_TAG")
        }
        setToolbarTitle(title)
        setToolbarBackBtn(true)
        webLayout = findViewById(R.id.webContainer)
        loadingLayout = findViewById(R.id.loadingLayout)
        loadingLayout.visibility = View.GONE
        val btnPlayGame = findViewById<CustomButton>(R.id.btnPlayGame)
        setupWebView()
        feedbackPresenterImp.returnFeedbackAfterFinishActivity()

    }

    /**
     * Clicking btnPlayGame runs setupWebView again, which reapplies the settings and reloads the
     * url.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnPlayGame -> setupWebView()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun setupWebView() {
        webLayout.visibility = View.VISIBLE
        loadingLayout.visibility = View.GONE
        // Looked up again on each call, so repeated setups reuse the same layout WebView.
        mWebView = findViewById(R.id.webFullView)
        val webview = mWebView
        val gameUrl = intent.extras!!.getString("url")

        DebugLog.log()


        val headers: MutableMap<String, String> = HashMap()
        headers["token"] = this.getStudentToken()
        webview?.settings?.apply {
            javaScriptEnabled = true
            saveFormData = true
            mediaPlaybackRequiresUserGesture = false
            saveFormData = true
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            // Inside apply, this is WebSettings, so the activity has to be named explicitly for
            // the bridge.
            webview.addJavascriptInterface(GameJsBridge(this@GameActivity), "app")
            allowUniversalAccessFromFileURLs = false
            mediaPlaybackRequiresUserGesture = false
        }
        webview?.webViewClient = ActivityWebViewClient(this@GameActivity, 6)
        webview?.webChromeClient = ConsoleWebChromeClient(9)
        webview?.loadUrl(gameUrl, headers)
    }

    /**
     * Resumes the web view that onStop paused.
     */
    override fun onRestart() {
        super.onRestart()
        if (mWebView != null) {
            mWebView!!.onResume()
        }
    }

    override fun onDestroy() {
        mWebView?.apply {
            stopLoading()
            destroy()
        }
        super.onDestroy()
    }

    public override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    /**
     * The web view is paused before the activity stops listening for events; onStart registers
     * again.
     */
    public override fun onStop() {
        if (mWebView != null) {
            mWebView!!.onPause()
        }
        EventBus.getDefault().unregister(this)

        super.onStop()
    }

    override fun checkScreenOrientation() {
        // getBoolean returns false when the key is missing, so the default is portrait.
        if (intent.extras!!.getBoolean("ORIANTATION")) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }


    /**
     * Every event is stored. Only events aimed at this class are retargeted to GamesListFragment
     * and carry gameItem. Because gamesEventbus is set first, the onBackPressed call does not
     * build a second event. It then posts GameEventTask with mode 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun subscribeGameAction(eventbus: GamesEventbus?) {
        gamesEventbus = eventbus
        if (eventbus != null && eventbus.aclass === GameActivity::class.java) {
            eventbus.aclass = GamesListFragment::class.java
            eventbus.srcClass = GameActivity::class.java
            eventbus.game = gameItem
            onBackPressed()
            Handler().post(GameEventTask(1, gamesEventbus))
        }
    }


    override fun onBackPressed() {
        // The back press that shows the feedback sheet clears the flag and does not finish. The
        // next back press takes the normal path.
        if (show) {
            showFeedbackAfterFinishActivityBottomSheetFragment()
            show = false
            return
        }else{
            if(gamesEventbus==null){
                // For example, a "trial" extra of true gives flag 4; if it is absent or false, the
                // flag is 5.
                val conditionVar = if (intent.getBooleanExtra("trial", false)) 4 else 5

                gamesEventbus = GamesEventbus(0).apply {
                    type = gameType
                    game = gameItem
                    flag = conditionVar
                    aclass = GamesListFragment::class.java
                    srcClass = GameActivity::class.java
                }

                // Unlike subscribeGameAction, this posts the task with mode 0 and passes the
                // activity rather than the event.
                Handler().post(GameEventTask(0, this))
            }
        }
        super.onBackPressed()
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread, and any
     * GeneralEventBusObject triggers a back press.
     */
    @Subscribe
    fun feedbackExit(generalEventBusObject: GeneralEventBusObject){
        onBackPressed()
    }

    override fun onResponse(response: AppResponse) {
        if (response is ShowFeedbackPopupPerActivityResp) {
            // The popup is enabled only when show_popup_per_activity is exactly "1"; any other
            // value turns it off.
            show = response.resp.show_popup_per_activity =="1"
            message = response.resp.question
        }

    }
    /**
     * The "after_play_game" key and toDestination=false tell FeedbackFragment the context; the
     * message comes from the last onResponse.
     */
    fun showFeedbackAfterFinishActivityBottomSheetFragment() {
        val fragment = FeedbackFragment()
        val args = Bundle()
        args.putString("activity","after_play_game")
        args.putString("message",message)
        args.putBoolean("toDestination",false)
        fragment.arguments = args
        fragment.show(supportFragmentManager, "ShowFeedbackPerActivityPopupBottomSheetFragment")

    }

     @Subscribe
     fun feedbackPerActivityEvent(feedbackPerActivity: RateDetailEvent) {
         feedbackPresenterImp.sendFeedbackPerActivity(feedbackPerActivity.rateValue,feedbackPerActivity.skipValue,feedbackPerActivity.description)
     }


      companion object{
        const val DEFAULT_FLAG = 0
     }
}

/*
 * Shows a worksheet web page in a WebView. onCreate picks a base url in one of two ways: it takes
 * a direct "url" extra when the IS_DRALETRO_WORKSHEET key is present, or it joins a DOMAIN extra
 * with the worksheet id from a WorksheetDetails parcelable. It then configures the WebView,
 * attaches a JavaScript bridge and applies inset padding. loadWebContent appends the session and
 * student ids and sends the token and event-source headers. applyWindowInsets runs again on every
 * configuration change.
 */
package air.ltm.Ireadarabic.activities

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.WebChromeClient
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.notifications.WorksheetDetails
import androidx.core.view.ViewCompat
import app.bridge.WorksheetJsInterface
import common.CommonUtils
import app.layout.WebContentBinding
import app.tasks.WindowAttributesHelper
import app.books.ui2.ActivityWebViewClient
import app.books.ui2.KeyboardLayoutListener
import app.web.BlockLongClickListener
import app.web.ConsoleWebChromeClient
import app.web.PaddingInsetsListener

class WorksheetPrevActivity : BaseActivity() {
    lateinit var binding: WebContentBinding
    var moduleName: String? = null
    /**
     * Starts as an empty string, so the eventsource header has a value when no Module extra is
     * given.
     */
    var eventSource: String? = ""
    var worksheetId = ""

    var url = ""

    var worksheetDetails: WorksheetDetails? = null


    /**
     * The URL is built as url/session/student/android/. For example, url D/42, session s1 and
     * student 7 give D/42/s1/7/android/.
     */
    fun loadWebContent() {

        val finalUrl = java.lang.StringBuilder()
            .append(url).append("/")
            .append(userInfo.session_id).append("/")
            .append(userInfo.student_id).append("/android/")
            .toString()

        // Before loading, the WebView is hidden and only the search bar is visible.
        binding.webView.visibility = View.INVISIBLE
        binding.searchBar.root.visibility = View.VISIBLE
        binding.headerBar.root.visibility = View.INVISIBLE
        binding.footerBar.root.visibility = View.INVISIBLE
        // WebView sends these extra headers only with this loadUrl request, not with later
        // navigations inside the page.
        val headers: MutableMap<String, String> = HashMap()
        headers["token"] = studentToken
        headers["eventsource"] = eventSource!!

        // Load the URL in the WebView
        binding.webView.loadUrl(finalUrl, headers)
    }

    /**
     * Each view gets a PaddingInsetsListener that captures its padding as it stands when this
     * method runs. setOnApplyWindowInsetsListener replaces the previous listener, so repeated
     * calls do not stack listeners.
     */
    fun applyWindowInsets() {
        CommonUtils.setLightSystemBars(window, false)
        // Display cutout modes exist only from API 28, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowAttributesHelper.applyCutoutMode(window.attributes)
        }

        val root = findViewById<View?>(R.id.root_layout)
        val header = findViewById<View?>(R.id.include_header)
        var footer = findViewById<View?>(R.id.footer)

        // Layouts use different footer ids, so when R.id.footer is missing this falls back to
        // R.id.worksheet_footer.
        if(footer == null){
            footer = findViewById<View?>(R.id.worksheet_footer)
        }

        if (root != null) {
            val identityPadding =
                PaddingInsetsListener( root.paddingLeft, root.paddingTop,  root.paddingRight, root.paddingBottom, 13)
            ViewCompat.setOnApplyWindowInsetsListener(root, identityPadding)
            ViewCompat.requestApplyInsets(root)
        }

        if (header != null) {
            val identityPadding =
                PaddingInsetsListener(  header.paddingLeft, header.paddingTop,  header.paddingRight, header.paddingBottom, 14)
            ViewCompat.setOnApplyWindowInsetsListener(header, identityPadding)
            ViewCompat.requestApplyInsets(header)
        }

        if(footer != null){
            val identityPadding =
                PaddingInsetsListener( footer.paddingLeft,footer.paddingTop,footer.paddingRight,footer.paddingBottom, 15
                )
            ViewCompat.setOnApplyWindowInsetsListener(footer, identityPadding)
            ViewCompat.requestApplyInsets(footer)        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyWindowInsets()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowAttributesHelper.applyCutoutMode(window.attributes)
        }
        binding = WebContentBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        mContext = this
        setToolbar()
        setToolbarBackBtn(true)
        setToolbarTitle("")
        val extras = intent?.extras

        // Only the presence of the key counts, not its value. If the "url" extra is missing,
        // toString on null makes url the text "null".
        if(extras != null && extras.containsKey("IS_DRALETRO_WORKSHEET")){
            url = intent?.extras?.getString("url").toString()
        }else {

            worksheetDetails = intent?.extras?.getParcelable("CONTENT_ITEM")
            // If worksheetDetails is null, this gives "null". The check below then returns before
            // that value is used.
            worksheetId = worksheetDetails?.workSheetId.toString()
            // When DOMAIN is missing or empty, url stays "" and loadWebContent loads a path that
            // starts with "/".
            if (intent.hasExtra("DOMAIN")) {
                val domain = intent.extras?.getString("DOMAIN")
                if (!domain.isNullOrEmpty()) {
                    url = intent.extras?.getString("DOMAIN") + "/" + worksheetId
                }
            }
            // Without worksheet details, the header is shown as the error state. The method
            // returns before any WebView setup or loading.
            if (worksheetDetails == null) {
                binding.webView.visibility = View.INVISIBLE
                binding.searchBar.root.visibility = View.INVISIBLE
                binding.headerBar.root.visibility = View.VISIBLE
                binding.footerBar.root.visibility = View.INVISIBLE
                return
            }
        }

        if (intent.hasExtra("Module")) {
            // The !! on extras holds here, because hasExtra has just confirmed the extras contain
            // "Module".
            val moduleI = intent.extras!!.getString("Module")
            moduleName = moduleI
            eventSource = CommonUtils.getModulePath(moduleName!!)
        }
        // The listener watches global layout changes of the decor view, together with this
        // activity.
        val decorView: View = window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardLayoutListener(decorView, this)
        )

        // Apply window insets
        applyWindowInsets()


        // The ConsoleWebChromeClient set later replaces this client, so this one never handles
        // page events.
        binding.webView.setWebChromeClient(WebChromeClient())

        // Enable JavaScript
        binding.webView.getSettings().setJavaScriptEnabled(true)

        binding.webView.getSettings().useWideViewPort = true // Enable viewport support for scaling
        binding.webView.getSettings().loadWithOverviewMode = true


        binding.webView.getSettings().mediaPlaybackRequiresUserGesture = true


        // Enable support for opening new windows (for popups)
        binding.webView.getSettings().javaScriptCanOpenWindowsAutomatically =
            true

        // Add JavaScript interface for communication
        binding.webView.addJavascriptInterface(
            WorksheetJsInterface(this, this),
            "app"
        )

        // Keep file URLs from reaching content of other origins
        binding.webView.getSettings().allowUniversalAccessFromFileURLs = false
        binding.webView.getSettings().allowFileAccessFromFileURLs = false


        // Allow media autoplay (no user gesture required)
        binding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false)
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false)

        // The web view client, chrome client and long-click listener are set last. Their arguments
        // are passed as they stand.
        binding.webView.setWebViewClient(ActivityWebViewClient(this, 4))
        binding.webView.setWebChromeClient(ConsoleWebChromeClient(5))
        binding.webView.setOnLongClickListener(BlockLongClickListener(5))
        val webSettings = binding.webView.getSettings()
        // Text is shown at 95 percent of normal size. The page's own layout is left unscaled.
        webSettings.setTextZoom(95) // You can adjust this value to scale the text as needed


        loadWebContent()

    }

    override fun onDestroy() {
        super.onDestroy()
        // resumeTimers acts on WebView timers for the whole process, not just this view. It runs
        // before destroy, so timers stay running for any other WebView.
        binding.webView?.apply {
            this.resumeTimers();
            destroy()

        }
    }

    /**
     * Returns true without inflating anything, so the options menu is shown empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        return true
    }
}

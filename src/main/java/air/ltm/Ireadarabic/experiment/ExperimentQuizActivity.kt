/*
 * Shows a web quiz in a landscape WebView, loading the "url" extra with the student token sent as
 * a "token" request header. With no usable url it hides the web view, footer actions and search
 * bar content, shows the header content and returns early, so no web clients, JavaScript bridge or
 * back-press callback are set up. Otherwise it configures the WebView, exposes a JavascriptBridge
 * to page script as "app" and registers ActivityBackPressedCallback with the back dispatcher.
 */
package air.ltm.Ireadarabic.experiment

import air.ltm.Ireadarabic.base.BaseActivity
import app.layout.WebPanelBinding
import app.streak.ui.ActivityBackPressedCallback
import app.web.ActivityWebViewClient
import app.web.ConsoleWebChromeClient
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import logging.DebugLog
import jsbridge.JavascriptBridge
import java.util.HashMap

class ExperimentQuizActivity : BaseActivity() {
    lateinit var binding: WebPanelBinding
    private var url: String = ""

     private val backPressedCallback = ActivityBackPressedCallback(14, this)
companion object{
    const val DEFAULT_MODE = 0
}
    override fun onCreate(savedInstanceState: Bundle?) {
       
        // Landscape is requested before super.onCreate and does not depend on any extra.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)

         binding = WebPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setContext(this)
        setToolbar()
        setToolbarTitle("")
        setHasOptionsMenu(false)
        setToolbarBackBtn(true)

        // The url is taken only when the extra exists and is non-empty, so an empty string leaves
        // url as "" and leads to the early return below.
        if (intent.hasExtra("url") && !intent.extras?.getString("url").isNullOrEmpty()) {
            url = intent.extras?.getString("url").toString()

            intent.extras?.getString("type")
            intent.extras?.getString("Experiment_Exam_Type")
            mContext.getStudentToken()
            DebugLog.log()
        }

        // Returning here skips the back-press callback registration at the end of onCreate as
        // well.
        if (url.isEmpty()) {
             binding.webView.visibility = View.INVISIBLE
             binding.searchBar.contentLayout.visibility = View.INVISIBLE
             binding.headerBar.content.visibility = View.VISIBLE
             binding.footerBar.actions.visibility = View.INVISIBLE
            return
        }

        // Holds the student token; the page is loaded only when it is non-empty.
        val domainUrl = mContext.getStudentToken()

         binding.webView.webChromeClient = WebChromeClient()
         binding.webView.settings.javaScriptEnabled = true
         binding.webView.settings.useWideViewPort = true
         binding.webView.settings.loadWithOverviewMode = true
         binding.webView.settings.mediaPlaybackRequiresUserGesture = true
         binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true

        val bridge = JavascriptBridge(this)
         // Page script reaches the bridge through the global name "app".
         binding.webView.addJavascriptInterface(bridge, "app")
         binding.webView.settings.allowUniversalAccessFromFileURLs = false

         binding.webView.webViewClient = ActivityWebViewClient(this, 3)
         binding.webView.webChromeClient = ConsoleWebChromeClient(8)

        var url = url

         // Before the load starts, the web view is hidden and the search bar content is shown.
         binding.webView.visibility = View.INVISIBLE
         binding.searchBar.contentLayout.visibility = View.VISIBLE
         binding.headerBar.content.visibility = View.INVISIBLE
         binding.footerBar.actions.visibility = View.INVISIBLE
        // With an empty token no loadUrl call is made and the web view stays invisible.
        if (domainUrl.isNotEmpty()) {
            val headers = HashMap<String, String>()
            headers["token"] = mContext.getStudentToken()
             binding.webView.loadUrl(url, headers)
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
         binding.webView.apply {
            resumeTimers()
            destroy()
        }
    }

}

/*
 * Hosts a survey page in a WebView with JavaScript enabled and a bridge object exposed to the page
 * as app. The page URL comes from the url extra and is loaded with the student token as a request
 * header; placement and skip options come from the other extras. On pause the activity either
 * performs a requested back action or, when finishing without a placement, goes to login.
 */
package air.ltm.Ireadarabic.activities

import air.ltm.Ireadarabic.base.BaseActivity
import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import app.bridge.SurveyJsBridge
import app.books.ui2.ActivityWebViewClient
import app.layout.WebViewBinding
import app.web.BlockLongClickListener
import app.web.ConsoleWebChromeClient

class SurveyWebViewActivity : BaseActivity() {

    lateinit var binding: WebViewBinding

    @JvmField var placementUrl = ""
    @JvmField var hasPlacement = false
    @JvmField var skipEnabled: Boolean = false
    @JvmField var backPressRequested: Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebViewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        mContext = this

        setToolbar()
        setToolbarVisibility(false)
        // Replaced further down by ConsoleWebChromeClient, and the last assignment is the one in
        // use.
        binding.webView.webChromeClient = WebChromeClient()

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.setMediaPlaybackRequiresUserGesture(true)
        binding.webView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        // Page scripts can call SurveyJsBridge methods through window.app.
        binding.webView.addJavascriptInterface(SurveyJsBridge(this, this), "app")

        binding.webView.settings.allowUniversalAccessFromFileURLs = false
        binding.webView.webViewClient = ActivityWebViewClient(this, 3)
        binding.webView.webChromeClient = ConsoleWebChromeClient(4)
        binding.webView.setOnLongClickListener(BlockLongClickListener(4))
        val settings = binding.webView.settings
        // Text is scaled to 95 percent of its normal size.
        settings.textZoom = 95

        intent?.extras?.let {
            val url = it.getString("url")
            // The string concatenation turns a missing extra into the text "null", not an empty
            // string.
            placementUrl = "" + it.getString("placement_url")
            hasPlacement = intent.extras!!.getBoolean("is_has_placement")
            skipEnabled = intent.extras!!.getBoolean("SKIP_ENABLE")

            val headerMap = HashMap<String, String>()
            // The token header is sent only with this first load request, not with later
            // navigations or subresources.
            headerMap["token"] = getStudentToken()

            url?.let { url ->
                binding.webView.loadUrl(url, headerMap)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // resumeTimers is process-wide, so it also affects any other WebView in the app.
        binding.webView?.resumeTimers()
        binding.webView?.destroy()
    }

    override fun onPause() {
        super.onPause()

        // A pending back request is replayed on pause; otherwise a finishing activity without a
        // placement leads to login.
        if(backPressRequested) onBackPressed()
        else if(isFinishing && !hasPlacement) goToLogin()
    }
}

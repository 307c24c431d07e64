/*
 * Hosts the onboarding web flow in a WebView that has JavaScript enabled. It lays the screen out
 * edge to edge with inset handling, loads the url extra with the student token as a header, and
 * exposes a bridge to the page under the name "app". Flags read from the intent, together with
 * skipPressed, are public fields that other code can read and change. onPause uses them to choose
 * between back navigation and returning to login.
 */
package air.ltm.Ireadarabic.activities

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import androidx.core.view.ViewCompat
import app.bridge.OnBoardingJsBridge
import app.layout.WebViewBinding
import androidx.core.view.WindowCompat
import insets.InsetsCallback
import app.web.BlockLongClickListener
import app.web.ConsoleWebChromeClient
import app.books.ui2.ActivityWebViewClient

class OnBoardingWebViewActivity : BaseActivity() {
    @JvmField var hasSurvey = false
    @JvmField var skipPressed = false
    @JvmField var skipEnableSurvey = false
    @JvmField var surveyUrl = ""
    @JvmField var placementUrl = ""
    @JvmField var hasPlacement = false
    @JvmField var skipEnabled = false
    lateinit var binding: WebViewBinding
    
    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        applyPaddingBottom()
        setToolbar()
        setToolbarVisibility(false)
        // Because the window now draws behind the system bars, the three containers below need
        // inset listeners.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val mainLayout = findViewById<View>(R.id.main_layout)
        val bottomLayout = findViewById<View>(R.id.bottom_layout)
        val footer = findViewById<View>(R.id.footer)
        // The !! throws if the layout lacks main_layout or bottom_layout; only the footer may be
        // absent.
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout!!, InsetsCallback(26))
        ViewCompat.setOnApplyWindowInsetsListener(bottomLayout!!, InsetsCallback(27))
        
        // The footer is optional in this layout
        if (footer != null) {
            ViewCompat.setOnApplyWindowInsetsListener(footer, InsetsCallback(28))
        }
        
        // Requesting insets right away makes the listeners run for the first layout instead of
        // waiting for the next inset change.
        ViewCompat.requestApplyInsets(mainLayout!!)
        ViewCompat.requestApplyInsets(bottomLayout!!)
        footer?.let { ViewCompat.requestApplyInsets(it) }
        
        val chromeClient = WebChromeClient()
        binding.webView.webChromeClient = chromeClient
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.mediaPlaybackRequiresUserGesture = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        val jsBridge = OnBoardingJsBridge(this, this)
        // Page scripts reach the bridge's exposed methods as window.app.
        binding.webView.addJavascriptInterface(jsBridge, "app")
        binding.webView.settings.allowUniversalAccessFromFileURLs = false
        binding.webView.settings.allowFileAccessFromFileURLs = false
        binding.webView.webViewClient = ActivityWebViewClient(this, 1)
        binding.webView.webChromeClient = ConsoleWebChromeClient(1)
        binding.webView.setOnLongClickListener(BlockLongClickListener(1))
        val settings = binding.webView.settings
        // Text renders at 95% of its default size.
        settings.textZoom = 95
        if (intent != null && intent.extras != null) {
            val url = intent.extras!!.getString("url")
            placementUrl = intent.extras!!.getString("placement_url").toString()
            hasPlacement = intent.extras!!.getBoolean("is_has_placement")
            skipEnabled = intent.extras!!.getBoolean("SKIP_ENABLE")
            surveyUrl = intent.extras!!.getString("survey_url").toString()
            hasSurvey = intent.extras!!.getBoolean("is_has_survey")
            skipEnableSurvey = intent.extras!!.getBoolean("SKIP_ENABLE_SURVEY")
            // The token header is sent only with this first request; later navigations inside the
            // page don't carry it.
            val header: MutableMap<String, String> = HashMap()
            header["token"] = studentToken
            if (url != null) {
                binding.webView.loadUrl(url, header)
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        if (binding.webView != null) {
            // resumeTimers acts on every WebView in the process, so any paused timers restart
            // before this view is destroyed.
            binding.webView.resumeTimers()
            binding.webView.destroy()
        }
    }
    
    override fun onPause() {
        super.onPause()
        
        // Once skip has been pressed, every pause triggers back navigation and returns before the
        // login check.
        if(skipPressed) {
            onBackPressed()
            return
        }
        
        // The user is sent to login only when the activity is really finishing and no placement or
        // survey comes next.
        if (isFinishing && !hasPlacement && !hasSurvey) {
            goToLogin()
        }
    }
}

/*
 * Shows the placement test in a WebView that has JavaScript enabled and is loaded with the student
 * token header, plus an optional skip menu item and edge-to-edge inset padding. The intent's
 * SKIP_ENABLE flag decides whether onCreateMenu inflates the menu. Choosing the skip item loads
 * the server's skip endpoint, swaps the visible panels and calls reLoginAfterSuccess. skipPressed,
 * shouldGoBack and fromOnBoarding are read in onPause. Entering from onboarding sends the user to
 * login unless skip was pressed; otherwise the public shouldGoBack field triggers back navigation.
 */
package air.ltm.Ireadarabic.activities

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import analytics.AnalyticsEvents
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import android.view.View
import android.webkit.WebChromeClient
import androidx.core.view.ViewCompat
import app.bridge.PlacementJsBridge
import app.tasks.WindowAttributesHelper
import app.layout.WebViewBinding
import androidx.core.view.WindowCompat
import org.json.JSONObject
import app.web.BlockLongClickListener
import app.web.ConsoleWebChromeClient
import app.web.PaddingInsetsListener
import app.books.ui2.ActivityWebViewClient
import api.ApiUtils

class PlacementWebViewActivity : BaseActivity(), MenuProvider {
    @JvmField var shouldGoBack = false
    private var fromOnBoarding = false
    var skipPressed = false
    private var skipEnabled = false
    lateinit var binding: WebViewBinding
    
    @SuppressLint("SetJavaScriptEnabled", "UnsafeExperimentalUsageError")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On Android P and later, WindowAttributesHelper adjusts the window attributes; the same
        // call is repeated after setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attrs = window.attributes
            WindowAttributesHelper.applyAttributes(attrs)
        }
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        setToolbar()
        setToolbarTitle("")
        if (intent != null && intent.extras != null) {
            skipEnabled = intent.extras!!.getBoolean("SKIP_ENABLE")
        }
        // The flag is set before addMenuProvider, so any menu creation that call triggers already
        // sees it; with skipping disabled, onCreateMenu leaves the menu untouched.
        setHasOptionsMenu(skipEnabled)
        addMenuProvider(this)
        setToolbarBackBtn(true)
        
        // The event is logged only on first creation, not when the activity is recreated from
        // saved state, for example after a rotation.
        if(savedInstanceState == null) {
            AnalyticsEvents.trackEventWithProperties(AnalyticsEvents.eventPrefix + "Placement_Appeard", JSONObject().apply {
                    put("Placement ID", "1")
                    put("Placement Name", "Placment_Test")
                })
        }
        
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attrs = window.attributes
            WindowAttributesHelper.applyAttributes(attrs)
        }
        
        val mainLayout = findViewById<View>(R.id.main_layout)
        val bottomLayout = findViewById<View>(R.id.bottom_layout)
        // The footer may use either id; if neither exists, no footer inset handling is set up.
        var footer = findViewById<View>(R.id.footer_layout)
        if (footer == null) {
            // Fall back to the other footer id
            footer = findViewById<View>(R.id.footer_view)
        }
        
        if (mainLayout != null) {
            // The view's own paddings are read before any insets arrive and handed to the listener
            // as its base values.
            val basePaddingLeft = mainLayout.paddingLeft
            val basePaddingRight = mainLayout.paddingRight
            val basePaddingTop = mainLayout.paddingTop
            val basePaddingBottom = mainLayout.paddingBottom
            
            ViewCompat.setOnApplyWindowInsetsListener(
                mainLayout,
                PaddingInsetsListener(
                    basePaddingLeft,
                    basePaddingTop,
                    basePaddingRight,
                    basePaddingBottom,
                    7
                ),
            )
            // Requesting insets immediately applies the listener on the first layout pass.
            ViewCompat.requestApplyInsets(mainLayout)
        }
        
        if (bottomLayout != null) {
            val basePaddingLeft = bottomLayout.paddingLeft
            val basePaddingTop = bottomLayout.paddingTop
            val basePaddingRight = bottomLayout.paddingRight
            val basePaddingBottom = bottomLayout.paddingBottom
            
            ViewCompat.setOnApplyWindowInsetsListener(
                bottomLayout,
                PaddingInsetsListener(
                    basePaddingLeft,
                    basePaddingTop,
                    basePaddingRight,
                    basePaddingBottom,
                    8
                ),
            )
            ViewCompat.requestApplyInsets(bottomLayout)
        }
        
        if (footer != null) {
            val basePaddingLeft = footer.paddingLeft
            val basePaddingTop = footer.paddingTop
            val basePaddingRight = footer.paddingRight
            val basePaddingBottom = footer.paddingBottom
            
            ViewCompat.setOnApplyWindowInsetsListener(
                footer,
                PaddingInsetsListener(
                    basePaddingLeft,
                    basePaddingTop,
                    basePaddingRight,
                    basePaddingBottom,
                    9
                ),
            )
            ViewCompat.requestApplyInsets(footer)
        }
        
        val chromeClient = WebChromeClient()
        binding.webView.webChromeClient = chromeClient
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.mediaPlaybackRequiresUserGesture = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        val jsBridge = PlacementJsBridge(this, this)
        // Page scripts call PlacementJsBridge through window.app.
        binding.webView.addJavascriptInterface(jsBridge, "app")
        binding.webView.settings.allowUniversalAccessFromFileURLs = false
        binding.webView.settings.allowFileAccessFromFileURLs = false
        binding.webView.webViewClient = ActivityWebViewClient(this, 2)
        binding.webView.webChromeClient = ConsoleWebChromeClient(2)
        binding.webView.setOnLongClickListener(BlockLongClickListener(2))
        val settings = binding.webView.settings
        settings.textZoom = 95
        if (intent != null && intent.extras != null) {
            val url = intent.extras!!.getString("url")
            // hasExtra checks only whether the key is present, so any value for
            // IS_FROM_ON_BOARDING, even false, marks an onboarding entry.
            fromOnBoarding = intent.hasExtra("IS_FROM_ON_BOARDING")
            
            val header: MutableMap<String, String> = HashMap()
            header["token"] = studentToken
            if (url != null) {
                binding.webView.loadUrl(url, header)
            }
        }
    }
    
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // hasOptionsMenu was set from SKIP_ENABLE in onCreate. Clearing the menu first stops
        // repeated calls from stacking duplicate items, and mMenu keeps the current menu.
        if (!hasOptionsMenu) return
        menu.clear()
        mMenu = menu
        menuInflater.inflate(R.menu.menu, menu)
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
    
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Only menu_pass is handled here; returning false for other ids leaves them to other
        // handlers.
        return if (itemId == R.id.menu_pass) {
            // Set first, so the onPause check no longer sends an onboarding user to login.
            skipPressed = true
            val header: MutableMap<String, String> = HashMap()
            header["token"] = studentToken
            // The URL is built from PlacementTest, SkipPlacementTest, null and the current
            // language; the token header goes with this single request.
            binding.webView.loadUrl(
                ApiUtils.buildUrl("PlacementTest", "SkipPlacementTest", null, getCurrentLanguage()), // the base-URL setting
                header
            )
            
            // The page and its controls are hidden and the footer is shown while the skip request
            // and the relogin proceed.
            binding.webView.visibility = View.INVISIBLE
            binding.bottomPanel.actions.visibility = View.INVISIBLE
            binding.footer.root.visibility = View.VISIBLE
            binding.header.root.visibility = View.INVISIBLE
            
            reLoginAfterSuccess()
            
            true
        } else
            false
    }
    
    override fun onPrepareMenu(menu: Menu) {
    }
    
    override fun onPause() {
        super.onPause()
        
        // fromOnBoarding is cleared after the first login redirect so later pauses don't repeat
        // it; the shouldGoBack branch runs only when the onboarding case doesn't apply.
        if(fromOnBoarding && !skipPressed) {
            goToLogin()
            fromOnBoarding = false
        } else if (shouldGoBack) {
            onBackPressed()
        }
    }
}

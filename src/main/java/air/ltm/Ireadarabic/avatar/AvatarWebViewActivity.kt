/*
 * Hosts an avatar previewer page in a WebView. The page is built from the bundled avatar.html
 * asset, with its placeholder replaced by a script URL taken from the API base URL. It is loaded
 * with a base URL set to the script's folder, and AvatarJsInterface is exposed to page scripts
 * under two names. Before loading, the activity sets the display cutout mode, shows the toolbar
 * only on tablets, and attaches inset-padding listeners to up to three views. Each pause posts an
 * AvatarUpdatedEvent on the default EventBus.
 */
package air.ltm.Ireadarabic.avatar

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.utilities.AppUtils
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.core.view.ViewCompat
import api.ApiUtils
import avatarbridge.AvatarJsInterface
import app.avatar2.AvatarUpdatedEvent
import app.layout.WebStoryBinding
import app.tasks.WindowAttributesHelper
import org.greenrobot.eventbus.EventBus
import common.CommonUtils
import text.StringUtils
import app.web.ActivityWebViewClient
import app.web.BlockLongClickListener
import app.web.ConsoleWebChromeClient
import app.web.PaddingInsetsListener

/**
 * Shows the avatar previewer page in a WebView.
 */
class AvatarWebViewActivity : BaseActivity() {
    lateinit var binding: WebStoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        checkScreenOrientation()

        // On API 28 and above, the cutout mode is applied here before super.onCreate and again
        // after the content view is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowAttributesHelper.applyCutoutMode(window.attributes)
        }
        super.onCreate(savedInstanceState)

        binding = WebStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // mContext is pointed at this activity before the toolbar helpers below use it.
        mContext = this
        applyPaddingBottom()
        setToolbar()

        // title is the activity's own title; only when it is non-empty is the toolbar given the
        // string resource.
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(resources.getString(R.string.avataorial))
        }

        setToolbarBackBtn(true)
        if (mContext.isTablet)
            mContext.setToolbarVisibility(true)
        else
            mContext.setToolbarVisibility(false)

        CommonUtils.setLightSystemBars(window, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attrs = window.attributes
            //noinspection ObsoleteSdkInt
            WindowAttributesHelper.applyCutoutMode(attrs)
        }

        // Views that take the system window insets as padding
        val backgroundViewId: View? = findViewById(R.id.parent_layout_for_audio)

        val toolbarViewId: View? = findViewById(R.id.toolbar_layout)

        // Falls back to main_content_frame when the layout has no main_content_frame_toc.
        val tocFrameLayout = findViewById<View>(R.id.main_content_frame_toc)
            ?: findViewById<View>(R.id.main_content_frame)

        if (backgroundViewId != null) {
            val paddingLeft = backgroundViewId.paddingLeft
            var paddingRight = backgroundViewId.paddingRight
            var paddingTop = backgroundViewId.paddingTop
            var paddingBottom = backgroundViewId.paddingBottom
            // Each listener receives the view's padding as read at this point; only the last
            // argument (16, 17 or 18) differs between the three views.
            val initialPadding = PaddingInsetsListener(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom,
                16
            )
            ViewCompat.setOnApplyWindowInsetsListener(backgroundViewId, initialPadding)
            // requestApplyInsets asks for a new insets dispatch, so the listener also runs when
            // insets were already delivered.
            ViewCompat.requestApplyInsets(backgroundViewId)
        }

        if (toolbarViewId != null) {
            val paddingLeft = toolbarViewId.paddingLeft
            var paddingTop = toolbarViewId.paddingTop
            var paddingRight = toolbarViewId.paddingRight
            var paddingBottom = toolbarViewId.paddingBottom
            val initialPadding = PaddingInsetsListener(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom,
                17
            )
            ViewCompat.setOnApplyWindowInsetsListener(toolbarViewId, initialPadding)
            ViewCompat.requestApplyInsets(toolbarViewId)
        }

        if (tocFrameLayout != null) {
            val paddingLeft = tocFrameLayout.paddingLeft
            var paddingRight = tocFrameLayout.paddingRight
            var paddingTop = tocFrameLayout.paddingTop
            var paddingBottom = tocFrameLayout.paddingBottom
            val initialPadding = PaddingInsetsListener(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom,
                18
            )
            ViewCompat.setOnApplyWindowInsetsListener(tocFrameLayout, initialPadding)
            ViewCompat.requestApplyInsets(tocFrameLayout)
        }

        // This plain client is replaced at 214 by ConsoleWebChromeClient, and only the last
        // assignment takes effect.
        val webChromeClient = WebChromeClient()
        binding.webView.webChromeClient = webChromeClient

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.saveFormData = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false // Allows autoplay
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true

        val jsInterface = AvatarJsInterface(this)
        // The same interface class is registered here as "app" and again at 225 as "Android", so
        // page scripts can call either name, each backed by its own instance.
        binding.webView.addJavascriptInterface(jsInterface, "app")

        binding.webView.webViewClient = ActivityWebViewClient(this)
        binding.webView.webChromeClient = ConsoleWebChromeClient(6)
        binding.webView.setOnLongClickListener(BlockLongClickListener(6))
        val settings: WebSettings = binding.webView.settings
        // File access and both file-URL access settings are off, while content access stays on.
        settings.allowFileAccess = false
        settings.allowContentAccess = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        // LOAD_NO_CACHE makes every load skip the WebView cache, so the current previewer script
        // is fetched each time.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        binding.webView.addJavascriptInterface(AvatarJsInterface(this), "Android")

        val avatarHtml = AppUtils.readAssetFile(this, "avatar.html")
        // The previewer script is served at the server's base-URL setting
        val avatarPreviewerUrl = ApiUtils.getBaseUrl(this).trimEnd('/') + "/files/preview-sdk.js"

        // The html template has a $AVATAR_PREVIEWER$ placeholder for the previewer script URL
        val html: String = StringUtils.replace(
            avatarHtml,
            "\$AVATAR_PREVIEWER\$", avatarPreviewerUrl
        )

        // For a base URL setting of "B/", trimEnd yields "B", the script URL is
        // "B/files/preview-sdk.js", and baseUrl becomes "B/files/". Relative references in the
        // HTML then resolve inside that folder.
        var baseUrl= StringUtils.substringBeforeLast(avatarPreviewerUrl, "/") + "/"
        binding.webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null)
    }

    override fun onPause() {
        super.onPause()

        // Posted on every pause, whether or not the avatar changed, so subscribers must tolerate
        // repeated events.
        EventBus.getDefault().post(AvatarUpdatedEvent())
    }


}

/*
 * Shows the student's inbox messages as a web page inside a WebView and switches the screen
 * between loading, content and error layouts as that page loads. onCreate sets the layout,
 * configures the WebView and then builds the inbox URL from the base URL, the stored language, the
 * session id and the student id. InquiriesWebViewClient tracks whether the current main page
 * failed: it shows the content when loading finishes and the error layout when a load fails. The
 * page's JavaScript can call JsBridge under the name "app" to go back to MainActivity or to close
 * this screen. Every view lookup goes through findCachedView, which keeps each found view in
 * viewCache.
 */
package air.ltm.Ireadarabic.activities;

import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import api.ApiUtils;
import app.web.ConsoleWebChromeClient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

public final class InquiriesWebActivity extends BaseActivity {
    /**
     * Maps Integer view ids to the views findViewById returned for them; findCachedView creates it
     * on first use.
     */
    private HashMap viewCache;

    @SuppressLint("ObsoleteSdkInt")
    private final void configureWebView() {
        // Settings are applied in order and later setters win: on API 17 and above the false set
        // for media playback overrides the earlier true, so the first page may start media without
        // a tap until onPageFinished sets it back to true.
        int webViewId = R.id.webView;
        WebView webView = (WebView) findCachedView(webViewId);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The page reaches the JsBridge methods as app.complete() and similar; only methods marked
        // @JavascriptInterface are exposed to it.
        webView.addJavascriptInterface(new JsBridge(this), "app");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // This client drives the loading, content and error states through the loadFailed flag.
        webView.setWebViewClient(new InquiriesWebViewClient());
        // A WebView keeps one chrome client at a time, so this replaces the plain WebChromeClient
        // set at the start of the method.
        webView.setWebChromeClient(new ConsoleWebChromeClient(5));
    }

    /**
     * The base URL is followed directly by the language, so it must end with a separator; with
     * base B, language en, session s1 and student 42 the URL is
     * Ben/Messages/index/inbox/s1/42/android/. getUserInfo must return a record, or the id calls
     * throw.
     */
    private final void loadInboxUrl() {
        // The loading layout stays up until InquiriesWebViewClient reports a finished or failed
        // page.
        showLoading();
        String language = AppPreferences.getInstance(this.activity).getString("language");
        StringBuilder sb = new StringBuilder();
        sb.append(ApiUtils.getBaseUrl(this.activity)); // the base-URL setting
        sb.append(language);
        sb.append("/Messages/index/inbox/");
        IRAStudentInfoDB userInfo = getUserInfo();
        sb.append(userInfo.getSession_id());
        sb.append("/");
        IRAStudentInfoDB userInfo2 = getUserInfo();
        sb.append(userInfo2.getStudent_id());
        sb.append("/android/");
        String url = sb.toString();
        ((WebView) findCachedView(R.id.webView)).loadUrl(url);
    }

    /**
     * showError, showContent and showLoading each make exactly one of the web view, loading layout
     * or error layout visible. The no-data layout is always hidden. Hidden views use INVISIBLE,
     * so they keep their space in the layout.
     */
    public final void showError() {
        WebView webView = (WebView) findCachedView(R.id.webView);
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.loading_layout);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.INVISIBLE);
        }
        // The errorLayout view must be a ConstraintLayout, or this cast throws before the null
        // check is reached.
        View view = (View) ((ConstraintLayout) findCachedView(R.id.errorLayout));
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        LinearLayout noDataLayout = (LinearLayout) findCachedView(R.id.no_data_layout);
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.INVISIBLE);
        }
    }

    // Looks each view up once and keeps it for later calls.
    public View findCachedView(int id) {
        // Created lazily, so the first lookup of any id also creates the map.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null result is stored too, but a later get of it reads as a miss, so an id missing
        // from the layout is searched again on every call.
        View cachedView = (View) this.viewCache.get(Integer.valueOf(id));
        if (cachedView == null) {
            cachedView = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), cachedView);
        }
        return cachedView;
    }

    /**
     * Used with false in onCreate, which locks this screen to portrait.
     */
    public final void setLandscape(boolean landscape) {
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public final void showContent() {
        WebView webView = (WebView) findCachedView(R.id.webView);
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.loading_layout);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.INVISIBLE);
        }
        View view = (View) ((ConstraintLayout) findCachedView(R.id.errorLayout));
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        LinearLayout noDataLayout = (LinearLayout) findCachedView(R.id.no_data_layout);
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Nothing in this activity reacts to this callback.
     */
    public void onStateChanged(boolean z, boolean z2) {
    }

    public final void showLoading() {
        WebView webView = (WebView) findCachedView(R.id.webView);
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.loading_layout);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        View view = (View) ((ConstraintLayout) findCachedView(R.id.errorLayout));
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        LinearLayout noDataLayout = (LinearLayout) findCachedView(R.id.no_data_layout);
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // setContentView must come before configureWebView and loadInboxUrl, because both look up
        // R.id.webView in the inflated layout.
        super.onCreate(bundle);
        setContentView(R.layout.activity_inquiries_web);
        setLandscape(false);
        // activity must be set before loadInboxUrl, which reads preferences and the base URL
        // through it.
        this.activity = this;
        setupToolbar();
        setToolbarTitle(getResources().getString(R.string.inquiries_title));
        showBackButton(true);
        configureWebView();
        loadInboxUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        int webViewId = R.id.webView;
        // Each call goes through findCachedView, so all three act on the same cached WebView.
        if (((WebView) findCachedView(webViewId)) != null) {
            ((WebView) findCachedView(webViewId)).resumeTimers();
            ((WebView) findCachedView(webViewId)).destroy();
        }
    }

    private final class InquiriesWebViewClient extends WebViewClient {
        /**
         * Marks that the current main page failed; onPageStarted clears it, the error callbacks
         * set it and onPageFinished reads it.
         */
        private boolean loadFailed;

        public InquiriesWebViewClient() {
        }

        @Override
        public void onLoadResource(WebView webView, String str) {
            super.onLoadResource(webView, str);
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            WebSettings settings;
            super.onPageFinished(webView, str);
            // onPageFinished also runs after a failed load, so this check keeps the error layout
            // on screen instead of switching to content.
            if (!loadFailed) {
                InquiriesWebActivity.this.showContent();
            }
            // Once a page has finished, media needs a user gesture again, undoing the earlier
            // setting for later pages.
            if (!(webView == null || (settings = webView.getSettings()) == null)) {
                settings.setMediaPlaybackRequiresUserGesture(true);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
            // Cleared on each new page so that a load is judged only by its own errors.
            loadFailed = false;
        }

        @Override
        public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
            super.onReceivedClientCertRequest(webView, clientCertRequest);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // The request-based callback fires for any failed resource, not only the page itself.
            // Any such failure shows the error layout; only a failed page keeps it after loading.
            if (webResourceRequest == null || webResourceRequest.isForMainFrame()) {
                // A null request is treated as a failure of the page itself.
                loadFailed = true;
            }
            InquiriesWebActivity.this.showError();
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            // Below Lollipop any HTTP error shows the error layout without setting loadFailed, so
            // a later onPageFinished can switch back to the content.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                InquiriesWebActivity.this.showError();
            } else if (webResourceResponse != null && webResourceRequest != null
                    && webResourceRequest.isForMainFrame() && webResourceResponse.getStatusCode() >= 400) {
                // Only a main-frame status of 400 or above counts: a 404 for the page keeps the
                // error layout, while a 404 for an image on it is ignored.
                loadFailed = true;
                InquiriesWebActivity.this.showError();
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            if (sslErrorHandler != null) {
                // Cancelling refuses the connection on any certificate error, so the page is not
                // shown over it.
                sslErrorHandler.cancel();
            }
        }
    }

    /**
     * The page's JavaScript calls these methods on a WebView thread, not the UI thread; the
     * Context argument is not kept.
     */
    public final class JsBridge {
        public JsBridge(Context context) {
        }

        @JavascriptInterface
        public final void complete() {
            Intent intent = new Intent(InquiriesWebActivity.this.activity, MainActivity.class);
            // If MainActivity is already in the stack, the screens above it are finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            InquiriesWebActivity.this.activity.startActivity(intent);
            // This screen is finished after MainActivity is started, so back navigation does not
            // return to it.
            InquiriesWebActivity.this.activity.finish();
        }

        @JavascriptInterface
        public final void mautherLevelexam() {
            // This and the next two bridge methods do the same thing: close this screen and return
            // to whatever screen lies beneath it.
            InquiriesWebActivity.this.finish();
        }

        @JavascriptInterface
        public final void mautherQuiz() {
            InquiriesWebActivity.this.finish();
        }

        @JavascriptInterface
        public final void mautherWorksheet() {
            InquiriesWebActivity.this.finish();
        }
    }
}

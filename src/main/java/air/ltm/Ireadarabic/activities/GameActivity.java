/*
 * Plays a web-based game inside a WebView: the intent supplies the title, the game URL and whether
 * to force landscape, and a loading overlay stays up until the page finishes. The page gets a
 * JavaScript bridge named "app" through which it can ask to reload the game or to leave after
 * setting a freemium flag in prefs. The WebView is paused in onStop, resumed in onRestart and
 * destroyed in onDestroy; pages with SSL errors are not loaded, and console output goes to logcat.
 */
package air.ltm.Ireadarabic.activities;

import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.LocaleHelper;
import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.utilities.AppPreferences;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rey.material.widget.ProgressView;

import java.util.Locale;

public class GameActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private String title;
    private LinearLayout loadingLayout;
    private ProgressView progressView;
    private ConstraintLayout container;

    @Override
    protected void attachBaseContext(Context base) {
        String curLang = AppPreferences.getInstance(base).getString("language");
        Locale locale = new Locale(curLang);
        Context context = LocaleHelper.wrap(base, locale);
        super.attachBaseContext(context);
    }

    @Override
    public void onConnectivityChanged(boolean wasConnected, boolean isConnected) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reruns the whole loadGame sequence, which shows the overlay and loads the URL again
            // from the start.
            case R.id.refreshBtn:
                loadGame();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493169);
        setupToolbar();
        // The intent must carry extras, since getExtras() is null otherwise; applyOrientation and
        // setupWebView read the same extras for the orientation flag and url.
        title = getIntent().getExtras().getString("TITLE");

        if (getIntent().hasExtra("GAME_ID_TAG")) {
            getIntent().getExtras().getString("GAME_ID_TAG");
        }

        // This is the class's own override, so the landscape choice comes from the intent extra.
        applyOrientation();
        setToolbarTitle(title);
        setDisplayHomeAsUp(true);
        // The loading views and container are looked up before loadGame, because showLoading uses
        // all three.
        initLoadingViews();
        initContainer();
        loadGame();
    }

    private void initContainer() {
        container = findViewById(R.id.container);
        container.setVisibility(View.GONE);
        CustomButton refreshBtn = findViewById(R.id.refreshBtn);
    }

    private void initLoadingViews() {
        loadingLayout = findViewById(R.id.loading_layout);
        progressView = findViewById(R.id.progressbar);
    }

    /**
     * Overlay first, then load: each call reapplies every WebView setting and the bridge and
     * starts a fresh load of the game URL.
     */
    private void loadGame() {
        showLoading();
        setupWebView();
    }

    private void setupWebView() {
        webView = findViewById(2131297188);
        String url = getIntent().getExtras().getString("url");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        // Letting media start without a user gesture allows game audio or video to begin as the
        // page loads.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setSaveFormData(true);
        // Wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Exposes GameJsInterface to page scripts as window.app, so the game can call app.reload()
        // or app.redirectToGamesFreemium().
        webView.addJavascriptInterface(new GameJsInterface(this), "app");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Scripts in file URLs can reach neither other origins nor other file URLs.
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        webView.setWebViewClient(new GameWebViewClient());
        webView.setWebChromeClient(new GameActivity.LogChromeClient());

        // "android" is appended directly to the url extra, so an extra ending in "game/play/"
        // loads "game/play/android"; the extra must be shaped to take that suffix.
        webView.loadUrl(url + "android");
    }

    private class GameWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load on any certificate error, so such a page is never shown.
            handler.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy, releasing its resources
        // while the activity is still intact.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (webView != null)
            webView.onResume();
    }

    @Override
    public void onStop() {
        // Pairs with onRestart: pausing halts page processing while the activity is hidden, and
        // the WebView resumes when the same activity returns.
        if (webView != null)
            webView.onPause();
        super.onStop();
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        progressView.start();
        container.setVisibility(View.GONE);
    }

    private void hideLoading() {
        progressView.stop();
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void applyOrientation() {
        // A true "ORIANTATION" extra forces landscape; false or a missing key leaves the
        // orientation unchanged.
        boolean orientation = getIntent().getExtras().getBoolean("ORIANTATION");
        if (orientation)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private class LogChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            // Forwards every page console message to logcat with its line and source, then lets
            // the default handling run.
            Log.d("IRA___MyApplication", cm.message() + " -- From line " + cm.lineNumber() + " of " + cm.sourceId());
            return super.onConsoleMessage(cm);
        }

    }

    public class GameJsInterface {

        public GameJsInterface(Context c) {
        }

        /**
         * Called from page JavaScript: records FREEMIUM_DL=true in prefs and closes the game.
         */
        @JavascriptInterface
        public void redirectToGamesFreemium() {
            AppPreferences.getInstance(activity).putBoolean("FREEMIUM_DL", true);
            activity.finish();
        }

        @JavascriptInterface
        public void reload() {
            // Bridge methods run on a background thread rather than the main thread, so the reload
            // is posted to the UI thread, where WebView calls are allowed.
            runOnUiThread(() -> loadGame());
        }
    }
}

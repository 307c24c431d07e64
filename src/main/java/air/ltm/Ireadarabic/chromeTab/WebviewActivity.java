/*
 * Shows a web page inside this app, in a screen with a toolbar and a back arrow, using the address
 * passed in the launching Intent. onCreate reads the "url", "type" and "token" extras, sets up the
 * WebView, shows the loading layout and starts the load. The "token" and "is_mobile" values travel
 * as extra HTTP request headers. Tapping the toolbar's back arrow closes the screen.
 */
package air.ltm.Ireadarabic.chromeTab;

import app.web.ConsoleWebChromeClient;

import app.books.ui2.ActivityWebViewClient;
import app.books.ui2.ConsumeLongClickListener;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.auth.ClasseraLogin;

import download.WebDownloadListener;

import java.util.HashMap;

public class WebviewActivity extends BaseActivity {
    public static final int NONE = 0;
    /**
     * Stays false unless onCreate finds the ClasseraLogin type.
     */
    public boolean hasSpecialType;
    /**
     * onCreate makes it visible before the page load starts and never hides it.
     */
    public LinearLayout loadingLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because the toolbar calls and findViewById below look
        // up views in it.
        setContentView(R.layout.activity_webview);
        applyPaddingBottom();
        setToolbar();
        setToolbarTitle("");
        removeAppBarCorner();
        setToolbarBackBtn(true);
        loadingLayout = findViewById(R.id.loadingLayout);
        Intent mIntent = getIntent();
        String postUrl = mIntent.getStringExtra("url");
        String type = mIntent.getStringExtra("type");
        // The "type" extra is used without a null check, so every caller must supply it. Only the
        // simple class name of ClasseraLogin (what the login screen sends) sets hasSpecialType.
        if (type.equals(ClasseraLogin.class.getSimpleName())) {
            hasSpecialType = true;
        }
        String token = mIntent.getStringExtra("token");
        WebView webview = (WebView) findViewById(R.id.webview);

        webview.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webview.setWebChromeClient(new ConsoleWebChromeClient(7));
        // Passed to loadUrl as additional request headers, not as a form body; putting "is_mobile"
        // again later only overwrites the same key.
        HashMap<String, String> retData = new HashMap<>();
        retData.put("is_mobile", "1");
        loadingLayout.setVisibility(View.VISIBLE);

        webview.getSettings().setSaveFormData(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // File URLs may not reach other origins or read other files, although the WebView itself
        // may still open file URLs.
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setUseWideViewPort(true);
        // Text renders at 95% of its normal size.
        webview.getSettings().setTextZoom(95);

        // A WebView keeps only the last client set, so this one handles navigation from here on.
        webview.setWebViewClient(new ActivityWebViewClient(this, 5));

        // If the "token" extra is absent, the header map holds a null value under "token".
        retData.put("token", token);
        retData.put("is_mobile", "1");

        webview.setOnLongClickListener(new ConsumeLongClickListener(1));
        webview.loadUrl(postUrl, retData);

        // Downloads the page starts are handed to WebDownloadListener, with this activity as its
        // context.
        webview.setDownloadListener(new WebDownloadListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar arrow turned on by setToolbarBackBtn(true); finish
        // returns the user to the caller.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}

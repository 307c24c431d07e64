/*
 * Displays a document in a WebView through the Google Docs viewer, showing a spinner while each
 * page loads.
 */
package air.ltm.Ireadarabic.activities;

import air.ltm.Ireadarabic.R;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class DocumentsActivity extends AppCompatActivity {
    ProgressBar progressBar;
    WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressbar);
        // Uri.encode escapes the document address so its own slashes and query characters stay
        // inside the viewer's url parameter.
        String url = getIntent().getStringExtra("url");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // The spinner toggled by the WebView client is the progressBar_cyclic view, since this
        // later lookup is what progressBar holds.
        progressBar = findViewById(R.id.progressBar_cyclic);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));

    }
}

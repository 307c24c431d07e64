package app.layout;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * A WebView with header, footer and panel bindings under a LinearLayout root. Unlike
 * WebViewBinding it has no inflate method, so callers must supply every view.
 */
public final class WebContentBinding2 implements ViewBinding {
    public final LinearLayout root;
    public final ButtonPanelBinding header;
    public final HeaderRowBinding footer;
    public final RowBinding panel;
    public final WebView webView;

    public WebContentBinding2(LinearLayout root,
                              ButtonPanelBinding header,
                              HeaderRowBinding footer,
                              RowBinding panel,
                              WebView webView) {
        this.root = root;
        this.header = header;
        this.footer = footer;
        this.panel = panel;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

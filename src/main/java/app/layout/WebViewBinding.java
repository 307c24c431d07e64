/*
 * Inflates the web_view layout with no parent and binds a WebView plus three nested bindings for
 * included sections. Each lookup sits inside the success branch of the previous one. The id
 * variable records the ID being searched, so the single throw at the end names whichever view was
 * missing first.
 */
package app.layout;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding implements ViewBinding {
    public final LinearLayout root;
    public final ButtonPanelBinding header;
    public final HeaderRowBinding footer;
    /**
     * Built by RowBinding.bind from the view with R.id.panel.
     */
    public final RowBinding bottomPanel;
    public final WebView webView;

    public WebViewBinding(LinearLayout root,
                          ButtonPanelBinding header,
                          HeaderRowBinding footer,
                          RowBinding bottomPanel,
                          WebView webView) {
        this.root = root;
        this.header = header;
        this.footer = footer;
        this.bottomPanel = bottomPanel;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * A null parent means the root has no parent layout parameters and is returned unattached.
     */
    public static WebViewBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.web_view, null, false);
        // Updated before every lookup, so it holds the failing ID when control falls through to
        // the throw.
        int id = R.id.btn_sub;
        View toolbarView = ViewBindings.findChildViewById(view, R.id.btn_sub);
        if (toolbarView != null) {
            // The view with R.id.btn_sub must exist and is passed to ToolbarBinding.bind, but no
            // field keeps the result.
            ToolbarBinding.bind(toolbarView);
            id = R.id.layout_headerBtn;
            View headerView = ViewBindings.findChildViewById(view, R.id.layout_headerBtn);
            if (headerView != null) {
                ButtonPanelBinding header = ButtonPanelBinding.bind(headerView);
                id = R.id.layout_tab;
                View footerView = ViewBindings.findChildViewById(view, R.id.layout_tab);
                if (footerView != null) {
                    HeaderRowBinding footer = HeaderRowBinding.bind(footerView);
                    id = R.id.panel;
                    View panelView = ViewBindings.findChildViewById(view, R.id.panel);
                    if (panelView != null) {
                        RowBinding bottomPanel = RowBinding.bind(panelView);
                        // The cast runs only after btn_sub, layout_headerBtn, layout_tab and panel
                        // have all been found.
                        LinearLayout root = (LinearLayout) view;
                        id = R.id.web;
                        // The WebView is found under R.id.web, not R.id.webView as in the
                        // web_content2 binding.
                        WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web);
                        if (webView != null) {
                            return new WebViewBinding(root,
                                    header,
                                    footer,
                                    bottomPanel,
                                    webView);
                        }
                    }
                }
            }
        }

        // For example, if btn_sub and layout_headerBtn are present but layout_tab is missing, id
        // is R.id.layout_tab and the message names it. panel and web are never searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the web_content2 layout: a LinearLayout root holding a WebView and three included sections
 * wrapped as ButtonPanelBinding, HeaderRowBinding and RowBinding. Both inflate overloads lead to
 * bind. bind resolves header, footer, panel and webView in that order and throws at the first one
 * missing.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebContentBinding2 implements ViewBinding {
    public final LinearLayout root;
    public final ButtonPanelBinding header;
    public final HeaderRowBinding footer;
    /**
     * A nested RowBinding built from the view with R.id.panel.
     */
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

  /**
   * Passes a null parent and false, so the root has no parent layout parameters and stays
   * detached.
   */
  public static WebContentBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent only when attachToParent is true, and parent must then be
   * non-null.
   */
  public static WebContentBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.web_content2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Each included section is found as a plain View and wrapped before the next lookup starts. For
   * example, with header and footer present but panel absent, two nested bindings are created, the
   * message names R.id.panel, and webView is never searched.
   */
  public static WebContentBinding2 bind(View view) {
    View headerView = ViewBindings.findChildViewById(view, R.id.header);
    if (headerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header)));
    }
    ButtonPanelBinding header = ButtonPanelBinding.bind(headerView);
    View footerView = ViewBindings.findChildViewById(view, R.id.footer);
    if (footerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer)));
    }
    HeaderRowBinding footer = HeaderRowBinding.bind(footerView);
    View panelView = ViewBindings.findChildViewById(view, R.id.panel);
    if (panelView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.panel)));
    }
    RowBinding panel = RowBinding.bind(panelView);
    // A view with R.id.webView that is not a WebView throws ClassCastException at this assignment
    // instead of the null check.
    WebView webView = ViewBindings.findChildViewById(view, R.id.webView);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.webView)));
    }
    // The root must be a LinearLayout or this cast throws ClassCastException after all nested
    // bindings exist.
    return new WebContentBinding2((LinearLayout) view, header, footer, panel, webView);
  }
}

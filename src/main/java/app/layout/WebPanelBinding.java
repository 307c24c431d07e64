/*
 * Binds the web_panel layout, a LinearLayout root with three included bars and a WebView. The
 * inflate overloads build the tree and call bind. bind finds each include as a plain View, wraps
 * it with the bind method of the matching binding class, then finds the WebView. The first missing
 * ID throws a NullPointerException naming it, and no later lookups run.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The three bar fields hold nested bindings, not views, so callers reach their inner widgets
   * through them.
   */
  @NonNull
  public final ButtonPanelBinding headerBar;

  @NonNull
  public final HeaderRowBinding searchBar;

  @NonNull
  public final RowBinding footerBar;

  @NonNull
  public final WebView webView;

  public WebPanelBinding(@NonNull LinearLayout rootLayout, @NonNull ButtonPanelBinding headerBar,
      @NonNull HeaderRowBinding searchBar, @NonNull RowBinding footerBar,
      @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.headerBar = headerBar;
    this.searchBar = searchBar;
    this.footerBar = footerBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Passes a null parent and false, so the result is detached.
   */
  public static WebPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; with attachToParent true the parent
    // must be non-null.
    View view = inflater.inflate(R.layout.web_panel, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Order is header_bar, search_bar, footer_bar, webView. For example, a missing footer_bar throws
   * after two nested bindings are already built, and webView is never looked up.
   */
  public static WebPanelBinding bind(View view) {
    View headerBarView = ViewBindings.findChildViewById(view, R.id.header_bar);
    if (headerBarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header_bar)));
    }
    // Exceptions from the nested bind reach the caller before the next include is searched for.
    ButtonPanelBinding headerBar = ButtonPanelBinding.bind(headerBarView);
    View searchBarView = ViewBindings.findChildViewById(view, R.id.search_bar);
    if (searchBarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.search_bar)));
    }
    HeaderRowBinding searchBar = HeaderRowBinding.bind(searchBarView);
    View footerBarView = ViewBindings.findChildViewById(view, R.id.footer_bar);
    if (footerBarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_bar)));
    }
    RowBinding footerBar = RowBinding.bind(footerBarView);
    WebView webView = ViewBindings.findChildViewById(view, R.id.webView);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.webView)));
    }
    // The view must be a LinearLayout, or this final cast throws ClassCastException.
    return new WebPanelBinding((LinearLayout) view, headerBar, searchBar, footerBar, webView);
  }
}

/*
 * Binds the web_story layout, a ConstraintLayout root with two included bars and a WebView. The
 * inflate overloads build the tree and call bind. bind finds each include, wraps it with the bind
 * method of the matching binding class, and then finds the WebView. Any missing ID throws a
 * NullPointerException naming the first one absent.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ButtonPanelBinding headerBar;

  @NonNull
  public final HeaderRowBinding searchBar;

  @NonNull
  public final WebView webView;

  public WebStoryBinding(@NonNull ConstraintLayout rootLayout, @NonNull ButtonPanelBinding headerBar,
      @NonNull HeaderRowBinding searchBar, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.headerBar = headerBar;
    this.searchBar = searchBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Passes a null parent and false, giving a detached view with no container layout params.
   */
  public static WebStoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebStoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind; attaching by hand needs
    // a non-null parent.
    View view = inflater.inflate(R.layout.web_story, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Checks header_bar, then search_bar, then webView; each include is wrapped right after it is
   * found, so a failure in a nested bind stops the later lookups.
   */
  public static WebStoryBinding bind(View view) {
    View headerBarView = ViewBindings.findChildViewById(view, R.id.header_bar);
    if (headerBarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header_bar)));
    }
    ButtonPanelBinding headerBar = ButtonPanelBinding.bind(headerBarView);
    View searchBarView = ViewBindings.findChildViewById(view, R.id.search_bar);
    if (searchBarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.search_bar)));
    }
    HeaderRowBinding searchBar = HeaderRowBinding.bind(searchBarView);
    WebView webView = ViewBindings.findChildViewById(view, R.id.webView);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.webView)));
    }
    // The root must be a ConstraintLayout, or the cast throws ClassCastException after all lookups
    // pass.
    return new WebStoryBinding((ConstraintLayout) view, headerBar, searchBar, webView);
  }
}

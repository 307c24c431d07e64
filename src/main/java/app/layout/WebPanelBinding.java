package app.layout;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Same four fields as WebContentBinding, but instances come only from this constructor, using
 * views the caller has already found.
 */
public final class WebPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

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

}

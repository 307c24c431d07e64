package app.layout;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * headerBar and searchBar hold bindings of included layouts, so webView is the only direct child
 * view exposed here.
 */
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

}

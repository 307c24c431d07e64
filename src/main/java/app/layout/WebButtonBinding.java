/*
 * Pairs a ConstraintLayout root with a WebView and a button, all supplied through the constructor.
 * getRoot returns the root, so the web content and button are attached together.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class WebButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final CustomButton actionButton;

  public WebButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull WebView webView,
      @NonNull CustomButton actionButton) {
    this.rootLayout = rootLayout;
    this.webView = webView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}

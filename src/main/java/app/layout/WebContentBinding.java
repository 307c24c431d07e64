/*
 * Inflates the layout_web_content layout, a LinearLayout root with four included bars and a
 * WebView. Its one inflate method runs the lookups inside a labeled block and sets id before each
 * attempt. A miss breaks to a single throw naming that ID. The includes are wrapped through the
 * bind methods of their own binding classes before the root is cast and the WebView is found.
 */
package app.layout;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WebContentBinding implements ViewBinding {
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

  public WebContentBinding(@NonNull LinearLayout rootLayout,
      @NonNull ButtonPanelBinding headerBar, @NonNull HeaderRowBinding searchBar,
      @NonNull RowBinding footerBar, @NonNull WebView webView) {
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

  @NonNull
  public static WebContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and never attached, so the root has no layout params from a
    // container.
    View root = inflater.inflate(R.layout.layout_web_content, null, false);
    int id;
    missingId: {
      // The toolbar include must be present, or inflate throws with toolbar as the missing ID.
      id = R.id.toolbar;
      View headerBar = ViewBindings.findChildViewById(root, id);
      if (headerBar == null) {
        break missingId;
      }
      ToolbarBinding.bind(headerBar);

      id = R.id.include;
      // The view with ID include becomes the headerBar field through ButtonPanelBinding.bind.
      View searchBar = ViewBindings.findChildViewById(root, id);
      if (searchBar == null) {
        break missingId;
      }
      ButtonPanelBinding searchBarBinding = ButtonPanelBinding.bind(searchBar);

      id = R.id.include2;
      // include2 is wrapped by HeaderRowBinding and ends up in searchBar; include3 below becomes
      // footerBar through RowBinding.
      View footerBar = ViewBindings.findChildViewById(root, id);
      if (footerBar == null) {
        break missingId;
      }
      HeaderRowBinding bottomBarBinding = HeaderRowBinding.bind(footerBar);

      id = R.id.include3;
      View footerBar2 = ViewBindings.findChildViewById(root, id);
      if (footerBar2 == null) {
        break missingId;
      }
      RowBinding bottomBar2Binding = RowBinding.bind(footerBar2);

      // The cast runs before the WebView lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if textView exists.
      LinearLayout rootLayout = (LinearLayout) root;

      id = R.id.textView;
      // The WebView is found through the textView ID.
      WebView webView = (WebView) ViewBindings.findChildViewById(root, id);
      if (webView == null) {
        break missingId;
      }

      return new WebContentBinding(rootLayout, searchBarBinding, bottomBarBinding,
          bottomBar2Binding, webView);
    }
    // Runs only after a break; id then holds the ID whose lookup returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

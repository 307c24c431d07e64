/*
 * Inflates the main_scroll_list layout, a FrameLayout root with a title, a NestedScrollView, three
 * included bars, a RecyclerView and a Carbon text label. A labeled block runs the lookups in
 * order, and each one first records its ID in id. When a view is missing, the code breaks to a
 * single throw that names that ID. The included bars become nested bindings through the bind
 * methods of their own classes.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ScrollListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ButtonPanelBinding headerBar;

  @NonNull
  public final HeaderRowBinding searchBar;

  @NonNull
  public final RowBinding footerBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * statusText is Carbon's TextView; it is filled from the view whose ID is title2.
   */
  @NonNull
  public final TextView statusText;

  public ScrollListBinding(@NonNull FrameLayout frameLayout, @NonNull CustomTextView titleText,
      @NonNull NestedScrollView scrollView, @NonNull ButtonPanelBinding headerBar,
      @NonNull HeaderRowBinding searchBar, @NonNull RowBinding footerBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView statusText) {
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.headerBar = headerBar;
    this.searchBar = searchBar;
    this.footerBar = footerBar;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return frameLayout;
  }

  /**
   * The view is never attached here; parent may be null and only influences layout params.
   */
  @NonNull
  public static ScrollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.main_scroll_list, parent, false);
    // id tracks the lookup in progress, so the exception after the block names the view that was
    // missing.
    int id;
    missingId: {
      // Example: if scrollView is missing, id was set to R.id.scrollView just before the lookup,
      // so the message names scrollView even though title was found.
      id = R.id.title;
      CustomTextView title = (CustomTextView) ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.header_bar;
      // Included bars are fetched as plain Views, checked for null, then wrapped; header_bar goes
      // to ButtonPanelBinding.
      View headerBar = ViewBindings.findChildViewById(root, id);
      if (headerBar == null) {
        break missingId;
      }
      ButtonPanelBinding headerBarBinding = ButtonPanelBinding.bind(headerBar);

      id = R.id.menu;
      LinearLayout menu = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(root, id);
      if (searchBar == null) {
        break missingId;
      }
      HeaderRowBinding searchBarBinding = HeaderRowBinding.bind(searchBar);

      id = R.id.include3;
      // The include3 view becomes footerBar through RowBinding.bind.
      View footer = ViewBindings.findChildViewById(root, id);
      if (footer == null) {
        break missingId;
      }
      RowBinding footerBinding = RowBinding.bind(footer);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = (TextView) ViewBindings.findChildViewById(root, id);
      if (title2 == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException once all lookups
      // have passed.
      return new ScrollListBinding((FrameLayout) root, title, scrollView, headerBarBinding,
          searchBarBinding, footerBinding, recyclerView, title2);
    }
    // Runs only after a break; getResourceName turns the last ID tried into readable text for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a FrameLayout root that holds a Carbon RecyclerView, three included bars, two text labels,
 * a NestedScrollView and a SwipeRefreshLayout. There is no inflate method, so the caller supplies
 * a built view to bind. bind finds each child by ID. Each included bar's root is passed to the
 * bind method of that bar's binding class, and all results are stored in one holder. The first
 * missing ID throws a NullPointerException, and no later lookups run.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import carbon.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * This is Carbon's RecyclerView, so the layout element with that ID must be that class or the
   * typed lookup throws ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * headerBar, searchBar and footerBar hold nested binding objects, not views; reach the included
   * views through those bindings.
   */
  @NonNull
  public final ButtonPanelBinding headerBar;

  @NonNull
  public final HeaderRowBinding searchBar;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RowBinding footerBar;

  @NonNull
  public final CustomTextView subtitle;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RefreshListBinding(@NonNull FrameLayout rootLayout, @NonNull RecyclerView recyclerView,
      @NonNull ButtonPanelBinding headerBar, @NonNull HeaderRowBinding searchBar,
      @NonNull CustomTextView title, @NonNull NestedScrollView scrollView,
      @NonNull RowBinding footerBar, @NonNull CustomTextView subtitle,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.headerBar = headerBar;
    this.searchBar = searchBar;
    this.title = title;
    this.scrollView = scrollView;
    this.footerBar = footerBar;
    this.subtitle = subtitle;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Lookup order is recyclerView, header_bar, search_bar, title, scrollView, footer_bar, subtitle,
   * refresh_layout. For example, a missing scrollView throws after four successful lookups and
   * leaves the last three unchecked.
   */
  public static RefreshListBinding bind(View view) {
    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
    }
    // Included layouts are found as plain Views first, so the null check happens before the nested
    // bind is called.
    View headerBarView = ViewBindings.findChildViewById(view, R.id.header_bar);
    if (headerBarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header_bar)));
    }
    // Building the nested binding is part of this bind, so any exception it raises reaches the
    // caller of RefreshListBinding.bind.
    ButtonPanelBinding headerBar = ButtonPanelBinding.bind(headerBarView);
    View searchBarView = ViewBindings.findChildViewById(view, R.id.search_bar);
    if (searchBarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.search_bar)));
    }
    HeaderRowBinding searchBar = HeaderRowBinding.bind(searchBarView);
    CustomTextView title = ViewBindings.findChildViewById(view, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
    }
    NestedScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scrollView);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.scrollView)));
    }
    View footerBarView = ViewBindings.findChildViewById(view, R.id.footer_bar);
    if (footerBarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_bar)));
    }
    RowBinding footerBar = RowBinding.bind(footerBarView);
    CustomTextView subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.subtitle)));
    }
    SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.refresh_layout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.refresh_layout)));
    }
    // The view passed in must be a FrameLayout; the cast is the last step, after all lookups have
    // passed.
    return new RefreshListBinding((FrameLayout) view, recyclerView, headerBar, searchBar, title, scrollView, footerBar, subtitle, refreshLayout);
  }
}

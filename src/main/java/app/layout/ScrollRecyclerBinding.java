/*
 * Binds the scroll_recycler layout, a LinearLayout root with a NestedScrollView, a RecyclerView
 * and three included bars. The inflate overloads build the tree and call bind. bind looks up each
 * child by ID and wraps the includes through the bind methods of their own binding classes. A
 * missing ID throws a NullPointerException at the first gap, so a returned binding has every field
 * set.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The included bars are held as nested bindings, so callers reach their inner views through
   * headerBar, searchBar and footerBar.
   */
  @NonNull
  public final ButtonPanelBinding headerBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HeaderRowBinding searchBar;

  @NonNull
  public final RowBinding footerBar;

  public ScrollRecyclerBinding(@NonNull LinearLayout rootLayout,
      @NonNull NestedScrollView scrollView, @NonNull ButtonPanelBinding headerBar,
      @NonNull RecyclerView recyclerView, @NonNull HeaderRowBinding searchBar,
      @NonNull RowBinding footerBar) {
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.headerBar = headerBar;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.footerBar = footerBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Detached inflate; the returned root has no parent and no layout params from a container.
   */
  public static ScrollRecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScrollRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; attachToParent then
    // requires a non-null parent.
    View view = inflater.inflate(R.layout.scroll_recycler, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Order is scrollView, header_bar, recyclerView, search_bar, footer_bar. Each nested bind runs
   * right after its include is found, before the next lookup.
   */
  public static ScrollRecyclerBinding bind(View view) {
    NestedScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scrollView);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.scrollView)));
    }
    View headerBarView = ViewBindings.findChildViewById(view, R.id.header_bar);
    if (headerBarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header_bar)));
    }
    // Any exception from ButtonPanelBinding.bind surfaces here, ahead of the recyclerView check.
    ButtonPanelBinding headerBar = ButtonPanelBinding.bind(headerBarView);
    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
    }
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
    // The view passed in must be a LinearLayout; otherwise the final cast throws
    // ClassCastException.
    return new ScrollRecyclerBinding((LinearLayout) view, scrollView, headerBar, recyclerView, searchBar, footerBar);
  }
}

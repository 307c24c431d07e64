package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import carbon.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a FrameLayout, so getRoot returns it rather than refreshLayout.
 */
public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * This is carbon.widget.RecyclerView, unlike the androidx RecyclerView in the other list
   * bindings.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * headerBar, searchBar and footerBar are bindings of included layouts, not views. Reach their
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

}

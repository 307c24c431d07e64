package app.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * scrollView and recyclerView are both kept as fields. headerBar, searchBar and footerBar are
 * bindings of included layouts, not views.
 */
public final class ScrollRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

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

}

package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a RelativeLayout. This binding mixes direct views with three bindings of included
 * layouts: headerBar, searchBar and footerBar.
 */
public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * searchField is a plain EditText, not a CustomEditView, so no CustomEditView methods are
   * available on it.
   */
  @NonNull
  public final EditText searchField;

  @NonNull
  public final ButtonPanelBinding headerBar;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final HeaderRowBinding searchBar;

  @NonNull
  public final RowBinding footerBar;

  /**
   * listView is the androidx RecyclerView. scrollView is a separate field, and neither of them is
   * the root.
   */
  @NonNull
  public final RecyclerView listView;

  public SearchListBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout contentLayout,
      @NonNull ImageView backIcon, @NonNull ImageView menuIcon, @NonNull ImageView closeIcon,
      @NonNull NestedScrollView scrollView, @NonNull EditText searchField,
      @NonNull ButtonPanelBinding headerBar, @NonNull CustomTextView titleText,
      @NonNull LinearLayout footerLayout, @NonNull HeaderRowBinding searchBar,
      @NonNull RowBinding footerBar, @NonNull RecyclerView listView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.backIcon = backIcon;
    this.menuIcon = menuIcon;
    this.closeIcon = closeIcon;
    this.scrollView = scrollView;
    this.searchField = searchField;
    this.headerBar = headerBar;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.searchBar = searchBar;
    this.footerBar = footerBar;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}

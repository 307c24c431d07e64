/*
 * Binds the search_list layout, a RelativeLayout root containing content and footer LinearLayouts,
 * three icons, a scroll view, a search text field, a title, a list and three included bars. The
 * inflate overloads build the tree and call bind. bind looks up twelve children by ID in a fixed
 * order and wraps the three includes through the bind methods of their own binding classes. It
 * then stores everything in one holder. The first missing ID throws a NullPointerException naming
 * it, so a returned binding has every field set.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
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
import androidx.viewbinding.ViewBindings;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * contentLayout and footerLayout are both platform LinearLayouts found by ID; neither is the
   * root, which is a RelativeLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The three icon fields are platform ImageViews, so the layout elements behind them must be that
   * class or a subclass.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * searchField is a plain platform EditText, not one of the app's custom edit views.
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
   * listView is a RecyclerView despite its name, found through the list_view ID.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * Thirteen positional arguments, several sharing a type. Swapping two ImageViews or two
   * LinearLayouts compiles but wires the wrong widgets. bind passes them in field order.
   */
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

  /**
   * Passes a null parent and false, so the result is detached.
   */
  public static SearchListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root comes back for bind. Attaching is done by hand only
    // when attachToParent is true, with a non-null parent.
    View view = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Lookup order follows the field order. For example, if the search_field element is missing,
   * five lookups succeed first, the sixth throws naming search_field, and the remaining six are
   * never tried.
   */
  public static SearchListBinding bind(View view) {
    LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.contentLayout);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.contentLayout)));
    }
    ImageView backIcon = ViewBindings.findChildViewById(view, R.id.back_icon);
    if (backIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.back_icon)));
    }
    ImageView menuIcon = ViewBindings.findChildViewById(view, R.id.menu_icon);
    if (menuIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.menu_icon)));
    }
    ImageView closeIcon = ViewBindings.findChildViewById(view, R.id.close_icon);
    if (closeIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.close_icon)));
    }
    NestedScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scrollView);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.scrollView)));
    }
    EditText searchField = ViewBindings.findChildViewById(view, R.id.search_field);
    if (searchField == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.search_field)));
    }
    // Included bars are fetched as plain Views so the null check precedes the nested bind;
    // header_bar is wrapped by ButtonPanelBinding.
    View headerBarView = ViewBindings.findChildViewById(view, R.id.header_bar);
    if (headerBarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header_bar)));
    }
    ButtonPanelBinding headerBar = ButtonPanelBinding.bind(headerBarView);
    CustomTextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleText)));
    }
    LinearLayout footerLayout = ViewBindings.findChildViewById(view, R.id.footer_layout);
    if (footerLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_layout)));
    }
    View searchBarView = ViewBindings.findChildViewById(view, R.id.search_bar);
    if (searchBarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.search_bar)));
    }
    // A failure inside HeaderRowBinding.bind reaches the caller before footer_bar and list_view
    // are checked.
    HeaderRowBinding searchBar = HeaderRowBinding.bind(searchBarView);
    View footerBarView = ViewBindings.findChildViewById(view, R.id.footer_bar);
    if (footerBarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_bar)));
    }
    RowBinding footerBar = RowBinding.bind(footerBarView);
    RecyclerView listView = ViewBindings.findChildViewById(view, R.id.list_view);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list_view)));
    }
    // The root must be a RelativeLayout, or the cast throws ClassCastException once every lookup
    // has passed.
    return new SearchListBinding((RelativeLayout) view, contentLayout, backIcon, menuIcon, closeIcon, scrollView, searchField, headerBar, titleText, footerLayout, searchBar, footerBar, listView);
  }
}

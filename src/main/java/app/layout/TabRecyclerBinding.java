/*
 * Binds an already-inflated tabbed screen under a FrameLayout root, including the app's
 * NestedCoordinatorLayout, a Material AppBarLayout, a RecyclerView, a ViewPager2 and three
 * included layouts wrapped by ButtonPanelBinding, HeaderRowBinding and RowBinding. The caller
 * inflates the layout and passes its root to bind. bind resolves children in a fixed order,
 * starting with tabs, and throws NullPointerException naming the first ID it cannot find.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.utilities.NestedCoordinatorLayout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabRecyclerBinding implements ViewBinding {

    public final FrameLayout root;

    public final TabLayout tabs;

    public final NestedCoordinatorLayout nestedLayout;

    public final ButtonPanelBinding topPanel;

    public final HeaderRowBinding headerRow;

    /**
     * This AppBarLayout is the Material class, unlike the Carbon beta AppBarLayout that
     * SearchHeaderBinding uses; the app_bar view in this layout must match this type.
     */
    public final AppBarLayout appBar;

    public final RowBinding footerRow;

    public final RecyclerView list;

    /**
     * tabs and pager are kept as separate fields and are not linked by this class.
     */
    public final ViewPager2 pager;

    /**
     * Parameters follow bind's lookup order, with the nested bindings and the app bar placed
     * between the coordinator layout and the list.
     */
    public TabRecyclerBinding(FrameLayout root, TabLayout tabs,
            NestedCoordinatorLayout nestedLayout, ButtonPanelBinding topPanel,
            HeaderRowBinding headerRow, AppBarLayout appBar, RowBinding footerRow,
            RecyclerView list, ViewPager2 pager) {
        this.root = root;
        this.tabs = tabs;
        this.nestedLayout = nestedLayout;
        this.topPanel = topPanel;
        this.headerRow = headerRow;
        this.appBar = appBar;
        this.footerRow = footerRow;
        this.list = list;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

  /**
   * tabs is looked up first here, whereas PagerTabsBinding checks nested_layout first; the order
   * only affects which absent ID is named.
   */
  public static TabRecyclerBinding bind(View view) {
    TabLayout tabs = ViewBindings.findChildViewById(view, R.id.tabs);
    if (tabs == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tabs)));
    }
    NestedCoordinatorLayout nestedLayout = ViewBindings.findChildViewById(view, R.id.nested_layout);
    if (nestedLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nested_layout)));
    }
    View topPanelView = ViewBindings.findChildViewById(view, R.id.top_panel);
    if (topPanelView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.top_panel)));
    }
    // Each include is bound immediately after it is found, so ButtonPanelBinding.bind runs before
    // header_row and app_bar are looked up.
    ButtonPanelBinding topPanel = ButtonPanelBinding.bind(topPanelView);
    View headerRowView = ViewBindings.findChildViewById(view, R.id.header_row);
    if (headerRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header_row)));
    }
    // HeaderRowBinding.bind requires the header's image child and a LinearLayout root.
    HeaderRowBinding headerRow = HeaderRowBinding.bind(headerRowView);
    AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.app_bar);
    if (appBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.app_bar)));
    }
    View footerRowView = ViewBindings.findChildViewById(view, R.id.footer_row);
    if (footerRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_row)));
    }
    RowBinding footerRow = RowBinding.bind(footerRowView);
    RecyclerView list = ViewBindings.findChildViewById(view, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list)));
    }
    ViewPager2 pager = ViewBindings.findChildViewById(view, R.id.pager);
    if (pager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pager)));
    }
    // The FrameLayout cast of the root comes after every lookup has passed.
    return new TabRecyclerBinding((FrameLayout) view, tabs, nestedLayout, topPanel, headerRow, appBar, footerRow, list, pager);
  }
}

/*
 * Inflates the pager_tabs layout and binds a NestedCoordinatorLayout, three included layouts, a
 * RecyclerView, a Material TabLayout and a ViewPager2 under a FrameLayout root. bind resolves
 * children in a fixed order and hands each included layout's root to that layout's own binding as
 * soon as it is found. It throws NullPointerException naming the first ID it cannot find.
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

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class PagerTabsBinding implements ViewBinding {

    public final FrameLayout root;

    /**
     * Typed as the app's NestedCoordinatorLayout, so the view with the nested_layout ID must be
     * that class or the assignment in bind throws ClassCastException.
     */
    public final NestedCoordinatorLayout nestedLayout;

    /**
     * panel, headerRow and footerRow are nested bindings whose views are reached through those
     * objects; headerRow's root and contentLayout are one and the same view.
     */
    public final ButtonPanelBinding panel;

    public final HeaderRowBinding headerRow;

    public final RowBinding footerRow;

    public final RecyclerView list;

    /**
     * tabs and pager are stored side by side but nothing here links them, so any tab-to-page
     * wiring is up to the caller.
     */
    public final TabLayout tabs;

    public final ViewPager2 pager;

    public PagerTabsBinding(FrameLayout root, NestedCoordinatorLayout nestedLayout,
            ButtonPanelBinding panel, HeaderRowBinding headerRow, RowBinding footerRow,
            RecyclerView list, TabLayout tabs, ViewPager2 pager) {
        this.root = root;
        this.nestedLayout = nestedLayout;
        this.panel = panel;
        this.headerRow = headerRow;
        this.footerRow = footerRow;
        this.list = list;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

  public static PagerTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false so it returns the inflated FrameLayout itself; addView
    // then attaches it when asked, which requires a non-null parent.
    View view = inflater.inflate(R.layout.pager_tabs, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static PagerTabsBinding bind(View view) {
    NestedCoordinatorLayout nestedLayout = ViewBindings.findChildViewById(view, R.id.nested_layout);
    if (nestedLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nested_layout)));
    }
    View panelView = ViewBindings.findChildViewById(view, R.id.panel);
    if (panelView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.panel)));
    }
    // The panel include is bound before header_row is looked up, so an exception from
    // ButtonPanelBinding.bind surfaces ahead of any later absent ID.
    ButtonPanelBinding panel = ButtonPanelBinding.bind(panelView);
    View headerRowView = ViewBindings.findChildViewById(view, R.id.header_row);
    if (headerRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header_row)));
    }
    // HeaderRowBinding.bind checks the header's image child and casts its root to LinearLayout, so
    // a header row of another type fails here, before footer_row is looked up.
    HeaderRowBinding headerRow = HeaderRowBinding.bind(headerRowView);
    View footerRowView = ViewBindings.findChildViewById(view, R.id.footer_row);
    if (footerRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_row)));
    }
    RowBinding footerRow = RowBinding.bind(footerRowView);
    RecyclerView list = ViewBindings.findChildViewById(view, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list)));
    }
    TabLayout tabs = ViewBindings.findChildViewById(view, R.id.tabs);
    if (tabs == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tabs)));
    }
    ViewPager2 pager = ViewBindings.findChildViewById(view, R.id.pager);
    if (pager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pager)));
    }
    // Constructor arguments are passed in declared order, and the FrameLayout cast of the root is
    // the last check.
    return new PagerTabsBinding((FrameLayout) view, nestedLayout, panel, headerRow, footerRow, list, tabs, pager);
  }
}

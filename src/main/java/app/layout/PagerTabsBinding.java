package app.layout;

import air.ltm.Ireadarabic.utilities.NestedCoordinatorLayout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Has much the same members as TabRecyclerBinding, but no AppBarLayout and a different constructor
 * order. Here panel, headerRow and footerRow come before list, tabs and pager.
 */
public final class PagerTabsBinding implements ViewBinding {

    public final FrameLayout root;

    public final NestedCoordinatorLayout nestedLayout;

    public final ButtonPanelBinding panel;

    public final HeaderRowBinding headerRow;

    public final RowBinding footerRow;

    public final RecyclerView list;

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
}

package app.layout;

import air.ltm.Ireadarabic.utilities.NestedCoordinatorLayout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * appBar here is the Material AppBarLayout, while SearchHeaderBinding uses Carbon's, so the two
 * appBar fields have different types.
 */
public final class TabRecyclerBinding implements ViewBinding {

    public final FrameLayout root;

    public final TabLayout tabs;

    public final NestedCoordinatorLayout nestedLayout;

    public final ButtonPanelBinding topPanel;

    public final HeaderRowBinding headerRow;

    public final AppBarLayout appBar;

    public final RowBinding footerRow;

    public final RecyclerView list;

    public final ViewPager2 pager;

    /**
     * topPanel, headerRow and footerRow arrive already built. This constructor only stores
     * references and looks nothing up.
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
}

package app.layout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Two SwipeRefreshLayout fields are held here, but only refreshLayout serves as the root.
 */
public final class RefreshListBinding2 implements ViewBinding {

    public final SwipeRefreshLayout refreshLayout;

    public final ButtonPanelBinding topPanel;

    public final HeaderRowBinding headerRow;

    public final RowBinding footerRow;

    public final RecyclerView list;

    public final SwipeRefreshLayout secondRefresh;

    public RefreshListBinding2(SwipeRefreshLayout refreshLayout, ButtonPanelBinding topPanel,
            HeaderRowBinding headerRow, RowBinding footerRow, RecyclerView list,
            SwipeRefreshLayout secondRefresh) {
        this.refreshLayout = refreshLayout;
        this.topPanel = topPanel;
        this.headerRow = headerRow;
        this.footerRow = footerRow;
        this.list = list;
        this.secondRefresh = secondRefresh;
    }

    /**
     * Returns refreshLayout, not secondRefresh. Code that expects the root must not use
     * secondRefresh in its place.
     */
    @Override
    public View getRoot() {
        return this.refreshLayout;
    }
}

/*
 * Holds a platform FrameLayout root with a SwipeRefreshLayout, a RecyclerView and three nested
 * bindings for included sections. The constructor stores every reference once, and getRoot returns
 * the frame.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SwipeListBinding implements ViewBinding {
    public final FrameLayout root;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * header, footer and panel are nested binding objects whose own child views are reached
     * through them.
     */
    public final ButtonPanelBinding header;
    public final HeaderRowBinding footer;
    public final RowBinding panel;
    public final RecyclerView recyclerView;

    public SwipeListBinding(FrameLayout root,
                            SwipeRefreshLayout swipeRefresh,
                            ButtonPanelBinding header,
                            HeaderRowBinding footer,
                            RowBinding panel,
                            RecyclerView recyclerView) {
        this.root = root;
        this.swipeRefresh = swipeRefresh;
        this.header = header;
        this.footer = footer;
        this.panel = panel;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

package app.layout;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one scrolling list layout. header, footer and panel are nested bindings
 * rather than views, so their child views are reached through those objects.
 */
public final class ScrollListBinding2 implements ViewBinding {
    public final NestedScrollView root;
    public final ButtonPanelBinding header;
    public final HeaderRowBinding footer;
    public final NestedScrollView scrollView;
    public final RowBinding panel;
    public final RecyclerView recyclerView;

    public ScrollListBinding2(NestedScrollView root,
                              ButtonPanelBinding header,
                              HeaderRowBinding footer,
                              NestedScrollView scrollView,
                              RowBinding panel,
                              RecyclerView recyclerView) {
        this.root = root;
        this.header = header;
        this.footer = footer;
        this.scrollView = scrollView;
        this.panel = panel;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns root, not scrollView, although both are NestedScrollView.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}

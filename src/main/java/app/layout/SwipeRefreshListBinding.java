/*
 * Holds typed references to the swipe_refresh_list layout, rooted at a SwipeRefreshLayout with a
 * RecyclerView and three containers wrapped in nested bindings. Its single inflate method builds
 * the tree, then checks toolbar, empty_state, footer and recycler_view in that order, building
 * each nested binding as soon as its container is found. The root SwipeRefreshLayout fills both
 * rootView and refreshLayout.
 */
package app.layout;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeRefreshListBinding implements ViewBinding {

    @NonNull
    public final RowBinding footer;

    @NonNull
    public final HeaderRowBinding emptyState;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ButtonPanelBinding toolbar;

    /**
     * Both SwipeRefreshLayout arguments, first and last, receive the same root from inflate, so
     * rootView and refreshLayout are one object there.
     */
    public SwipeRefreshListBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ButtonPanelBinding buttonPanelBinding, @NonNull HeaderRowBinding headerRowBinding, @NonNull RowBinding rowBinding, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout2) {
        this.rootView = swipeRefreshLayout;
        this.toolbar = buttonPanelBinding;
        this.emptyState = headerRowBinding;
        this.footer = rowBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout2;
    }

    @NonNull
    public static SwipeRefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflates with attachToRoot false; parent may be null and, when given, only shapes layout
        // params, so the returned view stays unattached.
        View rootView = inflater.inflate(R.layout.swipe_refresh_list, parent, false);
        // missingId tracks the id being looked up. For example, if toolbar, empty_state and footer
        // are found but recycler_view is not, the exception names R.id.recycler_view.
        int missingId = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbarView != null) {
            ButtonPanelBinding toolbar = ButtonPanelBinding.bind(toolbarView);
            missingId = R.id.empty_state;
            View emptyStateView = ViewBindings.findChildViewById(rootView, R.id.empty_state);
            if (emptyStateView != null) {
                HeaderRowBinding emptyState = HeaderRowBinding.bind(emptyStateView);
                missingId = R.id.footer;
                View footerView = ViewBindings.findChildViewById(rootView, R.id.footer);
                if (footerView != null) {
                    RowBinding footer = RowBinding.bind(footerView);
                    missingId = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                    if (recyclerView != null) {
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;
                        return new SwipeRefreshListBinding(swipeRefreshLayout, toolbar, emptyState, footer, recyclerView, swipeRefreshLayout);
                    }
                }
            }
        }
        // Reached only when a lookup fails; the message names the id left in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

/*
 * Holds typed references to the swipe_refresh_list_alt layout: a SwipeRefreshLayout root, a
 * RecyclerView, and toolbar, empty_state and footer containers wrapped in ButtonPanelBinding,
 * HeaderRowBinding and RowBinding. inflate is the only factory. It inflates the layout, then
 * checks the four ids in that fixed order, building each nested binding as soon as its container
 * is found, and passes the root as both rootView and refreshLayout.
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

public final class SwipeRefreshListAltBinding implements ViewBinding {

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
     * The root arrives twice, first and last, both typed SwipeRefreshLayout; inflate supplies the
     * same object for each.
     */
    public SwipeRefreshListAltBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ButtonPanelBinding buttonPanelBinding, @NonNull HeaderRowBinding headerRowBinding, @NonNull RowBinding rowBinding, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout2) {
        this.rootView = swipeRefreshLayout;
        this.toolbar = buttonPanelBinding;
        this.emptyState = headerRowBinding;
        this.footer = rowBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout2;
    }

    @NonNull
    public static SwipeRefreshListAltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The layout is never attached here: parent, which may be null, only supplies layout
        // params for the returned view.
        View rootView = inflater.inflate(R.layout.swipe_refresh_list_alt, parent, false);
        // Before each lookup missingId is set to the id about to be checked. If toolbar is found
        // but empty_state is absent, the throw below reports R.id.empty_state.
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
                        return new SwipeRefreshListAltBinding(swipeRefreshLayout, toolbar, emptyState, footer, recyclerView, swipeRefreshLayout);
                    }
                }
            }
        }
        // Runs only when one of the four lookups returns null; the message carries the resource
        // name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

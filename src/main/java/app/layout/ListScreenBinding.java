package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * header, summary, details and footer are nested bindings rather than views, so their views are
 * reached through each binding. Nothing is checked for null.
 */
public final class ListScreenBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout container;
    public final ButtonPanelBinding header;
    public final LinearPairBinding summary;
    public final SpinnerFormBinding details;
    public final RecyclerView list;
    public final CustomTextView emptyText;
    public final RowBinding footer;
    public final CustomTextView errorText;
    public final SwipeRefreshLayout refresh;

    /**
     * emptyText and errorText are both CustomTextView, so argument order alone decides which view
     * shows which message.
     */
    public ListScreenBinding(FrameLayout frameLayout, LinearLayout linearLayout, ButtonPanelBinding buttonPanelBinding, LinearPairBinding linearPairBinding, SpinnerFormBinding spinnerFormBinding, RecyclerView recyclerView, CustomTextView customTextView, RowBinding rowBinding, CustomTextView customTextView2, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = frameLayout;
        this.container = linearLayout;
        this.header = buttonPanelBinding;
        this.summary = linearPairBinding;
        this.details = spinnerFormBinding;
        this.list = recyclerView;
        this.emptyText = customTextView;
        this.footer = rowBinding;
        this.errorText = customTextView2;
        this.refresh = swipeRefreshLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

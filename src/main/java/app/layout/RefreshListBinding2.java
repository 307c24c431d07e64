/*
 * Inflates the refresh_list2 layout, whose root is a SwipeRefreshLayout, and binds three included
 * layouts, a RecyclerView and a second SwipeRefreshLayout. bind looks children up in a fixed order
 * and wraps each included layout with its own binding as soon as it is found. It throws
 * NullPointerException naming the first absent ID.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding2 implements ViewBinding {

    /**
     * The root view; unlike most bindings in this package the field is not named root, and getRoot
     * returns it.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final ButtonPanelBinding topPanel;

    public final HeaderRowBinding headerRow;

    public final RowBinding footerRow;

    public final RecyclerView list;

    /**
     * A second SwipeRefreshLayout nested inside the root and distinct from refreshLayout; the two
     * hold separate refreshing state.
     */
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

    @Override
    public View getRoot() {
        return this.refreshLayout;
    }

  public static RefreshListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the returned view is the SwipeRefreshLayout root that
    // bind casts, not the parent.
    View view = inflater.inflate(R.layout.refresh_list2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static RefreshListBinding2 bind(View view) {
    View topPanelView = ViewBindings.findChildViewById(view, R.id.top_panel);
    if (topPanelView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.top_panel)));
    }
    // ButtonPanelBinding.bind runs before header_row is even looked up, so an exception from it
    // surfaces first.
    ButtonPanelBinding topPanel = ButtonPanelBinding.bind(topPanelView);
    View headerRowView = ViewBindings.findChildViewById(view, R.id.header_row);
    if (headerRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header_row)));
    }
    // HeaderRowBinding.bind also requires the header's image child and a LinearLayout root.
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
    SwipeRefreshLayout secondRefresh = ViewBindings.findChildViewById(view, R.id.second_refresh);
    if (secondRefresh == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.second_refresh)));
    }
    // The view must be a SwipeRefreshLayout; this cast runs only after all lookups succeed.
    return new RefreshListBinding2((SwipeRefreshLayout) view, topPanel, headerRow, footerRow, list, secondRefresh);
  }
}

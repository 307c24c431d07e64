/*
 * Binds the scroll_list2 layout. Its NestedScrollView root contains an inner NestedScrollView, a
 * RecyclerView and three included sections wrapped as ButtonPanelBinding, HeaderRowBinding and
 * RowBinding. bind resolves them in the order header, footer, scrollView, panel, recyclerView, and
 * stops at the first missing one.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollListBinding2 implements ViewBinding {
    /**
     * Set from the inflated view and separate from the scrollView field, which is a child found by
     * R.id.scrollView.
     */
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

    @Override
    public final View getRoot() {
        return root;
    }

  /**
   * Passes a null parent and no attach flag, so the root is returned without parent layout
   * parameters and the caller must add it.
   */
  public static ScrollListBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView runs only when attachToParent is true, and then parent must not be null.
   */
  public static ScrollListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.scroll_list2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Included sections are found as plain Views and immediately wrapped, so each nested bind runs
   * before the next lookup. For example, if header and footer are present but panel is missing,
   * both nested bindings are built, the exception names R.id.panel, and recyclerView is never
   * searched.
   */
  public static ScrollListBinding2 bind(View view) {
    View headerView = ViewBindings.findChildViewById(view, R.id.header);
    if (headerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header)));
    }
    ButtonPanelBinding header = ButtonPanelBinding.bind(headerView);
    View footerView = ViewBindings.findChildViewById(view, R.id.footer);
    if (footerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer)));
    }
    HeaderRowBinding footer = HeaderRowBinding.bind(footerView);
    NestedScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scrollView);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.scrollView)));
    }
    View panelView = ViewBindings.findChildViewById(view, R.id.panel);
    if (panelView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.panel)));
    }
    RowBinding panel = RowBinding.bind(panelView);
    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
    }
    // A root that is not a NestedScrollView throws ClassCastException here, after all nested
    // bindings have been created.
    return new ScrollListBinding2((NestedScrollView) view, header, footer, scrollView, panel, recyclerView);
  }
}

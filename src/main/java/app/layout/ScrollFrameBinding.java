/*
 * Holds typed references to the scroll_frame layout, rooted at an android FrameLayout holding a
 * NestedScrollView, an inner FrameLayout and three containers wrapped in nested bindings: toolbar
 * as ButtonPanelBinding, empty_state as HeaderRowBinding and footer as RowBinding. The inflate
 * overload builds the tree and passes it to bind. bind looks up each child by id, builds each
 * nested binding as its container is found, throws on the first absent id and then casts the root.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * This root field is named root, not rootView, and getRoot returns it. It shares the
     * FrameLayout type with contentFrame, passed fifth, so swapping the two in the constructor
     * compiles.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RowBinding footer;

    @NonNull
    public final HeaderRowBinding emptyState;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ButtonPanelBinding toolbar;

    public ScrollFrameBinding(@NonNull FrameLayout root, @NonNull NestedScrollView scrollView, @NonNull ButtonPanelBinding toolbar, @NonNull HeaderRowBinding emptyState, @NonNull FrameLayout contentFrame, @NonNull RowBinding footer) {
        this.root = root;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.emptyState = emptyState;
        this.contentFrame = contentFrame;
        this.footer = footer;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.root;
    }

  /**
   * The parent must be non-null when attachToParent is true, because addView is called on it.
   */
  public static ScrollFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.scroll_frame, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ScrollFrameBinding bind(View view) {
    NestedScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scrollView);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.scrollView)));
    }
    // Each container is fetched as a plain View and handed to its nested bind, which resolves the
    // container's own children.
    View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
    if (toolbarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
    }
    ButtonPanelBinding toolbar = ButtonPanelBinding.bind(toolbarView);
    View emptyStateView = ViewBindings.findChildViewById(view, R.id.empty_state);
    if (emptyStateView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.empty_state)));
    }
    HeaderRowBinding emptyState = HeaderRowBinding.bind(emptyStateView);
    FrameLayout contentFrame = ViewBindings.findChildViewById(view, R.id.contentFrame);
    if (contentFrame == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.contentFrame)));
    }
    View footerView = ViewBindings.findChildViewById(view, R.id.footer);
    if (footerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer)));
    }
    RowBinding footer = RowBinding.bind(footerView);
    // The root must be an android FrameLayout or the cast throws ClassCastException.
    return new ScrollFrameBinding((FrameLayout) view, scrollView, toolbar, emptyState, contentFrame, footer);
  }
}

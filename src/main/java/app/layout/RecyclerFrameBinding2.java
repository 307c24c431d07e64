/*
 * Inflates the recycler_frame2 layout and binds its RecyclerView and a divider View under a
 * FrameLayout root. inflate builds the tree, optionally adds it to parent, and hands it to bind,
 * which checks both children before constructing the binding.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerFrameBinding2 implements ViewBinding {

    public final FrameLayout root;

    public final RecyclerView recyclerView;

    /**
     * Kept as a plain View, so a view of any class with the divider ID satisfies the lookup.
     */
    public final View divider;

    public RecyclerFrameBinding2(FrameLayout root, RecyclerView recyclerView, View divider) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

  public static RecyclerFrameBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.recycler_frame2, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static RecyclerFrameBinding2 bind(View view) {
    // The RecyclerView is checked before the divider, so if both are absent the message names
    // recyclerView.
    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
    }
    View divider = ViewBindings.findChildViewById(view, R.id.divider);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.divider)));
    }
    // The root must be a FrameLayout.
    return new RecyclerFrameBinding2((FrameLayout) view, recyclerView, divider);
  }
}

/*
 * Binds the recycler_frame layout: a FrameLayout root holding one RecyclerView found by
 * R.id.recyclerView. inflate creates the view, attaches it when asked, and hands it to bind, which
 * builds the object.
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

public final class RecyclerFrameBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    public RecyclerFrameBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

  /**
   * The parent supplies layout parameters during inflation. Attaching happens only through addView
   * when attachToParent is true, which needs a non-null parent.
   */
  public static RecyclerFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.recycler_frame, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * With a single required child, there is only one way to fail: a missing R.id.recyclerView gives
   * a NullPointerException naming it. A root that is not a FrameLayout fails the cast below with
   * ClassCastException.
   */
  public static RecyclerFrameBinding bind(View view) {
    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
    }
    return new RecyclerFrameBinding((FrameLayout) view, recyclerView);
  }
}

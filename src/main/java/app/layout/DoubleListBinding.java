/*
 * Binds the double_list layout: a LinearLayout root that contains a second LinearLayout and a
 * RecyclerView. inflate builds the tree and passes its root to bind. bind looks up the two
 * children by ID and stores them with the root. If either child is missing, bind throws a
 * NullPointerException naming that ID.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DoubleListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * contentLayout is a nested LinearLayout found by ID, distinct from rootLayout even though both
   * have the same type.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public DoubleListBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  public static DoubleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind. Attaching is done by
    // hand only when attachToParent is true, and then the parent must be non-null.
    View view = inflater.inflate(R.layout.double_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static DoubleListBinding bind(View view) {
    // Lookups search only below the root, so the contentLayout ID must be on a descendant, not on
    // the root element itself.
    LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.contentLayout);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.contentLayout)));
    }
    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
    }
    // Casting the root to LinearLayout fails with ClassCastException if the layout's top element
    // is another type.
    return new DoubleListBinding((LinearLayout) view, contentLayout, recyclerView);
  }
}

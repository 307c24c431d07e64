/*
 * Wraps the root_only layout, whose root is a ConstraintLayout, with no child lookups at all. The
 * inflate overloads build the view and pass it to bind, which only casts it.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public RootOnlyBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  public static RootOnlyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the layout root is returned. When attachToParent is true it adds that
   * root to parent, which must then be non-null.
   */
  public static RootOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.root_only, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * With no children to check, the only way this can fail is a ClassCastException when the view is
   * not a ConstraintLayout.
   */
  public static RootOnlyBinding bind(View view) {
    return new RootOnlyBinding((ConstraintLayout) view);
  }
}

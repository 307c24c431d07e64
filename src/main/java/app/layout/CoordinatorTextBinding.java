/*
 * Holds a CoordinatorLayout root, a title label and an inner ConstraintLayout, all supplied
 * through the constructor. getRoot returns the coordinator, so that outer view is the one to
 * attach to a parent.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorTextBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * contentLayout is a child container, separate from the root; getRoot never returns it.
   */
  public CoordinatorTextBinding(@NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CustomTextView titleText, @NonNull ConstraintLayout contentLayout) {
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return coordinatorLayout;
  }

}

/*
 * Holds an image and four CustomTextViews under a ConstraintLayout root. The constructor sets them
 * once, and getRoot returns the root.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FourTextIconBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView imageView;

  public final CustomTextView textA;

  public final CustomTextView textB;

  public final CustomTextView textC;

  public final CustomTextView textD;

  /**
   * textA to textD share one type; each argument lands in the field at the same position, so a
   * misordered call compiles but mislabels the views.
   */
  public FourTextIconBinding(ConstraintLayout root, ImageView imageView,
      CustomTextView textA, CustomTextView textB, CustomTextView textC,
      CustomTextView textD) {
    this.root = root;
    this.imageView = imageView;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.textD = textD;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

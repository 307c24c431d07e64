/*
 * Holds an image plus two button-and-text pairs under a ConstraintLayout root. The fields are set
 * once by the constructor, and getRoot exposes the root for attaching the layout.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DoubleButtonBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView imageView;

  public final CustomButton primaryButton;

  public final CustomTextView primaryText;

  public final CustomButton secondaryButton;

  public final CustomTextView secondaryText;

  /**
   * Button and text parameters alternate, primary before secondary; swapping the two CustomButton
   * or the two CustomTextView arguments compiles but fills the wrong fields.
   */
  public DoubleButtonBinding(ConstraintLayout root, ImageView imageView,
      CustomButton primaryButton, CustomTextView primaryText,
      CustomButton secondaryButton, CustomTextView secondaryText) {
    this.root = root;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.primaryText = primaryText;
    this.secondaryButton = secondaryButton;
    this.secondaryText = secondaryText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

/*
 * Keeps a primary and a secondary button, a caption text and an image under a ConstraintLayout
 * root, all set once through the constructor; getRoot exposes the root.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonPairBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView imageView;

  public final CustomButton primaryButton;

  public final CustomTextView captionText;

  public final CustomButton secondaryButton;

  /**
   * Argument order is buttons, caption, image, root, unlike the field order; the two CustomButton
   * parameters can be swapped without a compile error.
   */
  public ButtonPairBinding(CustomButton primaryButton,
      CustomButton secondaryButton, CustomTextView captionText,
      ImageView imageView, ConstraintLayout root) {
    this.root = root;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.captionText = captionText;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

/*
 * Holds references to two buttons, a caption text and an image inside a ConstraintLayout root;
 * getRoot returns that root, and the constructor is the only way to build an instance.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonPairAltBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView imageView;

  public final CustomButton primaryButton;

  public final CustomTextView captionText;

  public final CustomButton secondaryButton;

  /**
   * Both buttons share one type, so swapping primaryButton and secondaryButton in a call compiles
   * but fills the wrong fields; the root is the last argument.
   */
  public ButtonPairAltBinding(CustomButton primaryButton,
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

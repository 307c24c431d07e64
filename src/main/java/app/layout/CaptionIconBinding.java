/*
 * Holds a caption text and an image under a ConstraintLayout root, set once by the constructor;
 * getRoot returns the root so the whole layout can be attached or shown.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CaptionIconBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CustomTextView captionText;

  public final ImageView imageView;

  public CaptionIconBinding(ConstraintLayout root,
      CustomTextView captionText, ImageView imageView) {
    this.root = root;
    this.captionText = captionText;
    this.imageView = imageView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

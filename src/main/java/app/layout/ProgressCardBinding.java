/*
 * Holds a progress card's views under a carbon ConstraintLayout root: a frame, an inner layout, a
 * title, an image, two texts and a Material linear progress indicator. The constructor sets them
 * once, and getRoot returns the root.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import carbon.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressCardBinding implements ViewBinding {
  /**
   * ConstraintLayout here is carbon.widget.ConstraintLayout through the import, for both root and
   * contentLayout.
   */
  public final ConstraintLayout root;

  public final FrameLayout frameLayout;

  public final ConstraintLayout contentLayout;

  public final CustomTextView titleText;

  public final ImageView imageView;

  public final CustomTextView textA;

  public final CustomTextView textB;

  public final LinearProgressIndicator progressBar;

  /**
   * The two CustomTextView parameters textA and textB share a type, so their order must match the
   * field they are meant to fill.
   */
  public ProgressCardBinding(ConstraintLayout root,
      FrameLayout frameLayout, ConstraintLayout contentLayout,
      CustomTextView titleText, ImageView imageView,
      CustomTextView textA, CustomTextView textB,
      LinearProgressIndicator progressBar) {
    this.root = root;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.imageView = imageView;
    this.textA = textA;
    this.textB = textB;
    this.progressBar = progressBar;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

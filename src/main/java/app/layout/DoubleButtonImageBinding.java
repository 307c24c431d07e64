/*
 * Binds a layout with two buttons, a caption text and an image under a ConstraintLayout root. bind
 * finds each child by id below the given view, throws on the first one that is absent, and then
 * casts the view itself to ConstraintLayout as the root. getRoot returns that root.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DoubleButtonImageBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CustomButton primaryButton;

  public final CustomButton secondaryButton;

  public final ImageView imageView;

  public final CustomTextView captionText;

  /**
   * The root comes last and the caption comes before the image, the reverse of the field order;
   * bind passes its values in exactly this order.
   */
  public DoubleButtonImageBinding(CustomButton primaryButton,
      CustomButton secondaryButton, CustomTextView captionText,
      ImageView imageView, ConstraintLayout root) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.imageView = imageView;
    this.captionText = captionText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Lookup order is primaryButton, secondaryButton, captionText, imageView. The null check catches
   * a missing id, and a view of the wrong type under an id fails with a ClassCastException at the
   * assignment.
   */
  public static DoubleButtonImageBinding bind(View view) {
    CustomButton primaryButton = ViewBindings.findChildViewById(view, R.id.primaryButton);
    if (primaryButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.primaryButton)));
    }
    CustomButton secondaryButton = ViewBindings.findChildViewById(view, R.id.secondaryButton);
    if (secondaryButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.secondaryButton)));
    }
    CustomTextView captionText = ViewBindings.findChildViewById(view, R.id.captionText);
    if (captionText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.captionText)));
    }
    ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView)));
    }
    // The root cast runs only after all four children are found, so a root of the wrong type is
    // reported after the id checks pass.
    return new DoubleButtonImageBinding(primaryButton, secondaryButton, captionText, imageView, (ConstraintLayout) view);
  }
}

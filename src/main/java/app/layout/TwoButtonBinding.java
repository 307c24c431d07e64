/*
 * Binds a ConstraintLayout-rooted layout with a carbon image and two buttons. bind finds the three
 * children below the given view, throws on the first that is missing, and casts the view itself to
 * ConstraintLayout as the root.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomButton;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import carbon.widget.ImageView;

public final class TwoButtonBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * This is carbon.widget.ImageView through the import, not the platform ImageView.
   */
  public final ImageView iconImage;

  public final CustomButton primaryButton;

  public final CustomButton secondaryButton;

  public TwoButtonBinding(ConstraintLayout root, ImageView iconImage,
      CustomButton primaryButton, CustomButton secondaryButton) {
    this.root = root;
    this.iconImage = iconImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Order is iconImage, primaryButton, secondaryButton; both buttons share one type, so each id
   * decides which field its view fills.
   */
  public static TwoButtonBinding bind(View view) {
    ImageView iconImage = ViewBindings.findChildViewById(view, R.id.iconImage);
    if (iconImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconImage)));
    }
    CustomButton primaryButton = ViewBindings.findChildViewById(view, R.id.primaryButton);
    if (primaryButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.primaryButton)));
    }
    CustomButton secondaryButton = ViewBindings.findChildViewById(view, R.id.secondaryButton);
    if (secondaryButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.secondaryButton)));
    }
    return new TwoButtonBinding((ConstraintLayout) view, iconImage, primaryButton, secondaryButton);
  }
}

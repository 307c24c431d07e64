/*
 * Binds a ConstraintLayout-rooted layout with an image and two CustomTextViews. inflate builds the
 * tree from the two_text layout, attaches it to a parent on request and calls bind. bind finds the
 * three children below the given view and casts the view itself as the root.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView imageView;

  public final CustomTextView firstText;

  public final CustomTextView secondText;

  public TwoTextBinding(ConstraintLayout root, ImageView imageView,
      CustomTextView firstText, CustomTextView secondText) {
    this.root = root;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * With attach false, the parent only supplies layout params; addView runs when attachToParent is
   * true and requires a non-null parent.
   */
  public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.two_text, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Checks run imageView, first_text, second_text; the first one missing throws with its full
   * resource name, and the root cast follows only after all three pass.
   */
  public static TwoTextBinding bind(View view) {
    ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView)));
    }
    CustomTextView firstText = ViewBindings.findChildViewById(view, R.id.first_text);
    if (firstText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.first_text)));
    }
    CustomTextView secondText = ViewBindings.findChildViewById(view, R.id.second_text);
    if (secondText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.second_text)));
    }
    return new TwoTextBinding((ConstraintLayout) view, imageView, firstText, secondText);
  }
}

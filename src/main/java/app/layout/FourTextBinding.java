/*
 * Binds a layout with a divider, a carbon ImageView and five CustomTextViews under a root of any
 * View type. inflate builds the tree from the four_text layout, attaches it to a parent on request
 * and calls bind. bind looks up each child in turn and stores the given view itself as the root.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import carbon.widget.ImageView;

public final class FourTextBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind stores whatever view it receives without a cast.
   */
  public final View root;

  public final View dividerA;

  /**
   * This is carbon.widget.ImageView through the import, not the platform ImageView.
   */
  public final ImageView imageView;

  public final CustomTextView textA;

  public final CustomTextView textB;

  public final CustomTextView textC;

  public final CustomTextView textD;

  public final CustomTextView textE;

  public FourTextBinding(View root, View dividerA,
      ImageView imageView, CustomTextView textA, CustomTextView textB,
      CustomTextView textC, CustomTextView textD, CustomTextView textE) {
    this.root = root;
    this.dividerA = dividerA;
    this.imageView = imageView;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.textD = textD;
    this.textE = textE;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Inflating against parent with attach false lets the parent supply layout params; the explicit
   * addView then adds the view only on request and needs a non-null parent.
   */
  public static FourTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.four_text, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Checks run divider_a, imageView, then textA to textD, then text_e; the first missing id stops
   * bind with that id's full resource name.
   */
  public static FourTextBinding bind(View view) {
    View dividerA = ViewBindings.findChildViewById(view, R.id.divider_a);
    if (dividerA == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.divider_a)));
    }
    ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView)));
    }
    CustomTextView textA = ViewBindings.findChildViewById(view, R.id.textA);
    if (textA == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textA)));
    }
    CustomTextView textB = ViewBindings.findChildViewById(view, R.id.textB);
    if (textB == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textB)));
    }
    CustomTextView textC = ViewBindings.findChildViewById(view, R.id.textC);
    if (textC == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textC)));
    }
    CustomTextView textD = ViewBindings.findChildViewById(view, R.id.textD);
    if (textD == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textD)));
    }
    // This id uses an underscore (text_e), unlike textA to textD, so the layout must spell it
    // exactly that way.
    CustomTextView textE = ViewBindings.findChildViewById(view, R.id.text_e);
    if (textE == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text_e)));
    }
    // No cast is applied to the root, so this step cannot fail on the root's type.
    return new FourTextBinding(view, dividerA, imageView, textA, textB, textC, textD, textE);
  }
}

/*
 * Inflates the rating_row layout and binds five CustomTextViews, a Carbon ImageView and a platform
 * RatingBar under a LinearLayout root. Both inflate overloads funnel into the three-argument form
 * and then into bind. bind finds each child by ID in field order and throws NullPointerException
 * with the resource name of the first child that is absent.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.viewbinding.ViewBindings;
import carbon.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class RatingRowBinding implements ViewBinding {

    public final LinearLayout root;

    public final CustomTextView labelOne;

    /**
     * Carbon ImageView per this file's import; the icon ID must resolve to that class or the
     * assignment in bind throws ClassCastException.
     */
    public final ImageView icon;

    public final CustomTextView labelTwo;

    public final CustomTextView labelThree;

    public final CustomTextView labelFour;

    /**
     * A platform RatingBar found by the rating_bar ID; it sits between labelFour and labelFive in
     * both the lookup order and the constructor order.
     */
    public final RatingBar ratingBar;

    public final CustomTextView labelFive;

    public RatingRowBinding(LinearLayout root, CustomTextView labelOne, ImageView icon,
            CustomTextView labelTwo, CustomTextView labelThree, CustomTextView labelFour,
            RatingBar ratingBar, CustomTextView labelFive) {
        this.root = root;
        this.labelOne = labelOne;
        this.icon = icon;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.ratingBar = ratingBar;
        this.labelFive = labelFive;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

  public static RatingRowBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's XML layout params have nothing to be generated against, and
    // with attach false the view comes back detached.
    return inflate(inflater, null, false);
  }

  public static RatingRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, which would otherwise
    // return the parent instead of the row root that bind needs.
    View view = inflater.inflate(R.layout.rating_row, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(view);
    }
    return bind(view);
  }

  public static RatingRowBinding bind(View view) {
    CustomTextView labelOne = ViewBindings.findChildViewById(view, R.id.label_one);
    if (labelOne == null) {
      // For an absent label_one the message is "Missing required view with ID: " followed by the
      // full resource name, which getResourceName gives in package:type/entry form.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_one)));
    }
    ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.icon)));
    }
    CustomTextView labelTwo = ViewBindings.findChildViewById(view, R.id.label_two);
    if (labelTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_two)));
    }
    CustomTextView labelThree = ViewBindings.findChildViewById(view, R.id.label_three);
    if (labelThree == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_three)));
    }
    CustomTextView labelFour = ViewBindings.findChildViewById(view, R.id.label_four);
    if (labelFour == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_four)));
    }
    RatingBar ratingBar = ViewBindings.findChildViewById(view, R.id.rating_bar);
    if (ratingBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rating_bar)));
    }
    CustomTextView labelFive = ViewBindings.findChildViewById(view, R.id.label_five);
    if (labelFive == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_five)));
    }
    // The LinearLayout cast is checked last, after all seven children are found.
    return new RatingRowBinding((LinearLayout) view, labelOne, icon, labelTwo, labelThree, labelFour, ratingBar, labelFive);
  }
}

/*
 * Holds a worm-style dots indicator, a label and four text views under a ConstraintLayout root.
 * The constructor sets them once, and getRoot returns the root.
 */
package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class DotsTextBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView labelText;

  public final WormDotsIndicator dotsIndicator;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  /**
   * textOne to textFour share the TextView type, so the compiler cannot catch a misordered
   * argument; each one lands in the field at the same position.
   */
  public DotsTextBinding(ConstraintLayout root, TextView labelText,
      WormDotsIndicator dotsIndicator, TextView textOne,
      TextView textTwo, TextView textThree, TextView textFour) {
    this.root = root;
    this.labelText = labelText;
    this.dotsIndicator = dotsIndicator;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

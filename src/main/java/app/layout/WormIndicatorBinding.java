/*
 * Binds a ConstraintLayout-rooted section with a worm dots indicator and three text views. bind
 * finds the four children below the given view and throws on the first one missing. It is also
 * used by PagerIndicatorBinding.bind to wrap that layout's indicator section.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class WormIndicatorBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Typed as WormDotsIndicator; a different view type under the indicator id fails with a
   * ClassCastException at the lookup, not at the null check.
   */
  public final WormDotsIndicator indicator;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public WormIndicatorBinding(ConstraintLayout root,
      WormDotsIndicator indicator, TextView firstText,
      TextView secondText, TextView thirdText) {
    this.root = root;
    this.indicator = indicator;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Lookups run indicator, first_text, second_text, third_text. When called from
   * PagerIndicatorBinding, a failure here stops that outer bind before its remaining ids are
   * checked.
   */
  public static WormIndicatorBinding bind(View view) {
    WormDotsIndicator indicator = ViewBindings.findChildViewById(view, R.id.indicator);
    if (indicator == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.indicator)));
    }
    // The search covers only this section's view, so a first_text id elsewhere in an enclosing
    // layout is not picked up.
    TextView firstText = ViewBindings.findChildViewById(view, R.id.first_text);
    if (firstText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.first_text)));
    }
    TextView secondText = ViewBindings.findChildViewById(view, R.id.second_text);
    if (secondText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.second_text)));
    }
    TextView thirdText = ViewBindings.findChildViewById(view, R.id.third_text);
    if (thirdText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.third_text)));
    }
    return new WormIndicatorBinding((ConstraintLayout) view, indicator, firstText, secondText, thirdText);
  }
}

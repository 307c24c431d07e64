package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class WormIndicatorBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * The indicator shows no dots until it is attached to a pager through the library's attach call.
   */
  public final WormDotsIndicator indicator;

  /**
   * These are three TextViews of one type. Only constructor position decides which view lands in
   * which field.
   */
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

}

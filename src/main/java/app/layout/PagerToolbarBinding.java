/*
 * Holds a ViewPager2, an image and two nested section bindings, a dots-and-text block and a header
 * row, under a ConstraintLayout root. The constructor sets them once, and getRoot returns the
 * root.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerToolbarBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Unlike PagerIndicatorBinding, the dots section here is a DotsTextBinding, which also
   * holds a label and four TextViews.
   */
  public final DotsTextBinding dotsText;

  public final HeaderRowBinding toolbarSection;

  public final ImageView imageView;

  public final ViewPager2 onBoardingViewPager;

  /**
   * The nested bindings must already be built from their section views before this constructor is
   * called, since it stores them as given.
   */
  public PagerToolbarBinding(ConstraintLayout root,
      DotsTextBinding dotsText, HeaderRowBinding toolbarSection,
      ImageView imageView, ViewPager2 onBoardingViewPager) {
    this.root = root;
    this.dotsText = dotsText;
    this.toolbarSection = toolbarSection;
    this.imageView = imageView;
    this.onBoardingViewPager = onBoardingViewPager;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

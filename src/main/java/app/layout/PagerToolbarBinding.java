package app.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerToolbarBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Unlike PagerIndicatorBinding, the indicator section here is a DotsTextBinding, which also
   * holds a label and four TextViews.
   */
  public final DotsTextBinding indicatorSection;

  public final HeaderRowBinding toolbarSection;

  public final ImageView imageView;

  public final ViewPager2 viewPager;

  public PagerToolbarBinding(ConstraintLayout root,
      DotsTextBinding indicatorSection, HeaderRowBinding toolbarSection,
      ImageView imageView, ViewPager2 viewPager) {
    this.root = root;
    this.indicatorSection = indicatorSection;
    this.toolbarSection = toolbarSection;
    this.imageView = imageView;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

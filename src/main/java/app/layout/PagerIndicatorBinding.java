package app.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerIndicatorBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * indicatorSection is a WormIndicatorBinding and toolbarSection is a HeaderRowBinding. Both are
   * nested bindings reached through their own fields.
   */
  public final WormIndicatorBinding indicatorSection;

  public final HeaderRowBinding toolbarSection;

  public final ImageView imageView;

  /**
   * A ViewPager2 needs an adapter before it shows pages.
   */
  public final ViewPager2 viewPager;

  public PagerIndicatorBinding(ConstraintLayout root,
      WormIndicatorBinding indicatorSection, HeaderRowBinding toolbarSection,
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

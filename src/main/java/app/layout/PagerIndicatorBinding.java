/*
 * Binds a ConstraintLayout-rooted layout with a ViewPager2, an image and two included sections: a
 * worm dots indicator section and a header row. bind finds each section view by id and turns it
 * into a nested binding. The indicator section goes through WormIndicatorBinding.bind, so that
 * section must itself contain an indicator and three text views.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerIndicatorBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final WormIndicatorBinding indicatorSection;

  public final HeaderRowBinding toolbarSection;

  public final ImageView imageView;

  /**
   * Holds the ViewPager2 found under the viewPager id; the constructor takes it as viewPager and
   * stores it under this field name.
   */
  public final ViewPager2 onBoardingViewPager;

  public PagerIndicatorBinding(ConstraintLayout root,
      WormIndicatorBinding indicatorSection, HeaderRowBinding toolbarSection,
      ImageView imageView, ViewPager2 viewPager) {
    this.root = root;
    this.indicatorSection = indicatorSection;
    this.toolbarSection = toolbarSection;
    this.imageView = imageView;
    this.onBoardingViewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Order is indicator_section, toolbarSection, imageView, viewPager; a failure inside either
   * nested bind is raised before the later ids are checked.
   */
  public static PagerIndicatorBinding bind(View view) {
    View indicatorSectionView = ViewBindings.findChildViewById(view, R.id.indicator_section);
    if (indicatorSectionView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.indicator_section)));
    }
    // WormIndicatorBinding.bind searches only below the section view, so ids such as first_text
    // that other layouts also use cannot match views outside this section.
    WormIndicatorBinding indicatorSection = WormIndicatorBinding.bind(indicatorSectionView);
    View toolbarSectionView = ViewBindings.findChildViewById(view, R.id.toolbarSection);
    if (toolbarSectionView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbarSection)));
    }
    HeaderRowBinding toolbarSection = HeaderRowBinding.bind(toolbarSectionView);
    ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView)));
    }
    ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.viewPager)));
    }
    return new PagerIndicatorBinding((ConstraintLayout) view, indicatorSection, toolbarSection, imageView, viewPager);
  }
}

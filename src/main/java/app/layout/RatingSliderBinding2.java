/*
 * Holds a large card layout under a carbon ConstraintLayout root: several plain views used as
 * dividers and spacers, texts, images, nested layouts, a RatingBar, a Material Slider and
 * LinearLayouts. The constructor is the only way to build it and stores every reference as given.
 * getRoot returns the root.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.viewbinding.ViewBinding;

import carbon.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

public final class RatingSliderBinding2 implements ViewBinding {
  /**
   * The root is carbon.widget.ConstraintLayout through the import, unlike the inner layouts.
   */
  public final ConstraintLayout root;

  public final View headerView;

  public final View sectionView;

  public final View footerView;

  public final CustomTextView titleText;

  public final CustomTextView subtitleText;

  /**
   * Written as androidx ConstraintLayout in full because the imported short name already refers to
   * the carbon class; the same applies to contentLayout and actionLayout.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout topLayout;

  public final ImageView thumbImage;

  public final CustomTextView captionText;

  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  public final ImageView badgeImage;

  public final CustomTextView countText;

  public final ImageView arrowImage;

  public final androidx.constraintlayout.widget.ConstraintLayout actionLayout;

  public final RatingBar ratingBar;

  public final View dividerView;

  public final LinearLayout infoLayout;

  public final Slider slider;

  public final View spacerView;

  public final CustomTextView priceText;

  public final CustomTextView discountText;

  public final View bottomDivider;

  public final LinearLayout bottomLayout;

  /**
   * Twenty-three parameters, many sharing a type (View six times, CustomTextView six times,
   * ImageView three times), so the compiler cannot catch most misordered arguments. Each argument
   * fills the field in the same position as its parameter.
   */
  public RatingSliderBinding2(ConstraintLayout root, View headerView,
      View sectionView, View footerView, CustomTextView titleText,
      CustomTextView subtitleText,
      androidx.constraintlayout.widget.ConstraintLayout topLayout,
      ImageView thumbImage, CustomTextView captionText,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      ImageView badgeImage, CustomTextView countText, ImageView arrowImage,
      androidx.constraintlayout.widget.ConstraintLayout actionLayout,
      RatingBar ratingBar, View dividerView, LinearLayout infoLayout,
      Slider slider, View spacerView, CustomTextView priceText,
      CustomTextView discountText, View bottomDivider,
      LinearLayout bottomLayout) {
    this.root = root;
    this.headerView = headerView;
    this.sectionView = sectionView;
    this.footerView = footerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.topLayout = topLayout;
    this.thumbImage = thumbImage;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
    this.badgeImage = badgeImage;
    this.countText = countText;
    this.arrowImage = arrowImage;
    this.actionLayout = actionLayout;
    this.ratingBar = ratingBar;
    this.dividerView = dividerView;
    this.infoLayout = infoLayout;
    this.slider = slider;
    this.spacerView = spacerView;
    this.priceText = priceText;
    this.discountText = discountText;
    this.bottomDivider = bottomDivider;
    this.bottomLayout = bottomLayout;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

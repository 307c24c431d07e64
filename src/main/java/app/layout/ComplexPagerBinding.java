/*
 * Holds typed references to a layout rooted at a ConstraintLayout that mixes icons, text views, a
 * dots indicator, a vertical pager, a frame and a nested header-row binding. The constructor is
 * the only way to build one, and getRoot returns the root for attaching or display.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;
import air.ltm.Ireadarabic.customViews.VerticalViewPager;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rey.material.widget.FrameLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ComplexPagerBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView iconA;

  public final AppCompatImageView iconB;

  /**
   * This is the com.rey.material FrameLayout from the imports, not android.widget.FrameLayout, so
   * code that expects the platform class has to account for it.
   */
  public final FrameLayout frameLayout;

  public final AppCompatTextView titleView;

  public final CustomTextView bodyText;

  public final TextView labelText;

  public final DotsIndicator dotsIndicator;

  /**
   * A nested binding for an included section, not a single view; the views inside that section are
   * reached through its own fields.
   */
  public final HeaderRowBinding toolbarSection;

  public final TextView subtitleText;

  public final VerticalViewPager pager;

  public final TextView footerLabel;

  public final CustomTextView footerText;

  public final TextView actionText;

  /**
   * Fourteen references are stored as given, without checks. Several parameters share a type
   * (TextView four times, CustomTextView and AppCompatImageView twice each), so the argument order
   * must match the parameter list exactly.
   */
  public ComplexPagerBinding(ConstraintLayout root, AppCompatImageView iconA,
      AppCompatImageView iconB, FrameLayout frameLayout,
      AppCompatTextView titleView, CustomTextView bodyText,
      TextView labelText, DotsIndicator dotsIndicator,
      HeaderRowBinding toolbarSection, TextView subtitleText,
      VerticalViewPager pager, TextView footerLabel,
      CustomTextView footerText, TextView actionText) {
    this.root = root;
    this.iconA = iconA;
    this.iconB = iconB;
    this.frameLayout = frameLayout;
    this.titleView = titleView;
    this.bodyText = bodyText;
    this.labelText = labelText;
    this.dotsIndicator = dotsIndicator;
    this.toolbarSection = toolbarSection;
    this.subtitleText = subtitleText;
    this.pager = pager;
    this.footerLabel = footerLabel;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

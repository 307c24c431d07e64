package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonIconGridBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CustomButton button;

  /**
   * imageView is android.widget.ImageView, while iconOne to iconSix use carbon's ImageView through
   * fully qualified names, because both classes are named ImageView.
   */
  public final ImageView imageView;

  public final CustomTextView captionText;

  public final carbon.widget.ImageView iconOne;

  public final carbon.widget.ImageView iconTwo;

  public final carbon.widget.ImageView iconThree;

  public final carbon.widget.ImageView iconFour;

  public final carbon.widget.ImageView iconFive;

  public final carbon.widget.ImageView iconSix;

  public final LinearLayout bottomLayout;

  public final CustomTextView footerText;

  /**
   * The six carbon icons are adjacent parameters of one type, so only their position decides which
   * field each one fills.
   */
  public ButtonIconGridBinding(ConstraintLayout root, CustomButton button,
      ImageView imageView, CustomTextView captionText,
      carbon.widget.ImageView iconOne, carbon.widget.ImageView iconTwo,
      carbon.widget.ImageView iconThree, carbon.widget.ImageView iconFour,
      carbon.widget.ImageView iconFive, carbon.widget.ImageView iconSix,
      LinearLayout bottomLayout, CustomTextView footerText) {
    this.root = root;
    this.button = button;
    this.imageView = imageView;
    this.captionText = captionText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.bottomLayout = bottomLayout;
    this.footerText = footerText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

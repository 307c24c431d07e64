package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomEditView;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one screen. Every field is final and set once in the constructor, so the
 * binding never follows later changes to the view tree.
 */
public final class ComposeScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomButton button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView title;

  /**
   * These icons are carbon.widget.ImageView, while icon above is android.widget.ImageView. The two
   * are different types.
   */
  @NonNull
  public final carbon.widget.ImageView badgeIcon;

  @NonNull
  public final carbon.widget.ImageView shareIcon;

  @NonNull
  public final carbon.widget.ImageView likeIcon;

  @NonNull
  public final carbon.widget.ImageView moreIcon;

  @NonNull
  public final carbon.widget.ImageView saveIcon;

  @NonNull
  public final carbon.widget.ImageView closeIcon;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final CustomTextView subtitle;

  @NonNull
  public final CustomEditView inputField;

  @NonNull
  public final CustomTextView footer;

  public ComposeScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull CustomButton button,
      @NonNull ImageView icon, @NonNull CustomTextView title,
      @NonNull carbon.widget.ImageView badgeIcon, @NonNull carbon.widget.ImageView shareIcon,
      @NonNull carbon.widget.ImageView likeIcon, @NonNull carbon.widget.ImageView moreIcon,
      @NonNull carbon.widget.ImageView saveIcon, @NonNull carbon.widget.ImageView closeIcon,
      @NonNull LinearLayout bodyLayout, @NonNull CustomTextView subtitle,
      @NonNull CustomEditView inputField, @NonNull CustomTextView footer) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.icon = icon;
    this.title = title;
    this.badgeIcon = badgeIcon;
    this.shareIcon = shareIcon;
    this.likeIcon = likeIcon;
    this.moreIcon = moreIcon;
    this.saveIcon = saveIcon;
    this.closeIcon = closeIcon;
    this.bodyLayout = bodyLayout;
    this.subtitle = subtitle;
    this.inputField = inputField;
    this.footer = footer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}

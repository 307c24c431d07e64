/*
 * Holds typed references to the views of one layout rooted at a ConstraintLayout: a button, an
 * image, a caption, six carbon ImageViews, a LinearLayout and a footer text. bind builds an
 * instance from an existing view tree. It looks up each child by resource id in a fixed order and
 * throws on the first one that is absent. It then passes every child, with the root cast to
 * ConstraintLayout, to the constructor. getRoot hands back that root so callers can attach or show
 * the whole layout.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonIconGridBinding implements ViewBinding {
  /**
   * The top of the bound tree and the same object that was passed to bind, so bind needs that view
   * to be a ConstraintLayout.
   */
  public final ConstraintLayout root;

  public final CustomButton button;

  public final ImageView imageView;

  public final CustomTextView captionText;

  /**
   * The six icon fields are written as carbon.widget.ImageView in full because the
   * android.widget.ImageView import already takes the short name used by imageView.
   */
  public final carbon.widget.ImageView iconOne;

  public final carbon.widget.ImageView iconTwo;

  public final carbon.widget.ImageView iconThree;

  public final carbon.widget.ImageView iconFour;

  public final carbon.widget.ImageView iconFive;

  public final carbon.widget.ImageView iconSix;

  public final LinearLayout bottomLayout;

  public final CustomTextView footerText;

  /**
   * Stores each reference as given, with no checks; a null argument stays null, so only bind
   * guarantees that every field is filled.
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

  /**
   * Lookups run in declaration order and stop at the first missing id. For example, if both
   * iconTwo and footerText are absent, only the iconTwo error is raised. The message appends the
   * full resource name of the missing id to the fixed prefix, so the failing view can be read from
   * the exception text.
   */
  public static ButtonIconGridBinding bind(View view) {
    // ViewBindings.findChildViewById searches the descendants of view, not view itself, and
    // returns null when nothing matches. The result is assigned straight to the declared type, so
    // a view of the wrong class under this id fails with a ClassCastException instead of reaching
    // the null check.
    CustomButton button = ViewBindings.findChildViewById(view, R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button)));
    }
    ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView)));
    }
    CustomTextView captionText = ViewBindings.findChildViewById(view, R.id.captionText);
    if (captionText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.captionText)));
    }
    carbon.widget.ImageView iconOne = ViewBindings.findChildViewById(view, R.id.iconOne);
    if (iconOne == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconOne)));
    }
    carbon.widget.ImageView iconTwo = ViewBindings.findChildViewById(view, R.id.iconTwo);
    if (iconTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconTwo)));
    }
    carbon.widget.ImageView iconThree = ViewBindings.findChildViewById(view, R.id.iconThree);
    if (iconThree == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconThree)));
    }
    carbon.widget.ImageView iconFour = ViewBindings.findChildViewById(view, R.id.iconFour);
    if (iconFour == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconFour)));
    }
    carbon.widget.ImageView iconFive = ViewBindings.findChildViewById(view, R.id.iconFive);
    if (iconFive == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconFive)));
    }
    // This id is spelled icon_six, unlike the other icon ids, so the layout must use exactly that
    // id even though the field is named iconSix.
    carbon.widget.ImageView iconSix = ViewBindings.findChildViewById(view, R.id.icon_six);
    if (iconSix == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.icon_six)));
    }
    LinearLayout bottomLayout = ViewBindings.findChildViewById(view, R.id.bottomLayout);
    if (bottomLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bottomLayout)));
    }
    CustomTextView footerText = ViewBindings.findChildViewById(view, R.id.footer_text);
    if (footerText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_text)));
    }
    // The root is cast only after every child has been found, so a root that is not a
    // ConstraintLayout surfaces as a ClassCastException, not as a missing-view error.
    return new ButtonIconGridBinding((ConstraintLayout) view, button, imageView, captionText, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, bottomLayout, footerText);
  }
}

/*
 * Binds the compose_screen layout: a ConstraintLayout root holding a button, a title, a row of
 * image views, a body container, a subtitle, an editable input field and a footer. inflate builds
 * the tree and passes its root to bind. bind looks up thirteen children by ID in a fixed order and
 * passes them, with the root, to the constructor. A missing child stops the lookup and throws a
 * NullPointerException naming that ID. Because of this, a returned binding has every field set.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomEditView;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomButton button;

  /**
   * icon uses the platform ImageView, while the six icon fields that follow use Carbon's
   * ImageView. A layout change of widget class must be mirrored in the matching type here, or the
   * typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView title;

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

  /**
   * bodyLayout is the platform LinearLayout, not a Carbon layout class, so the layout element must
   * be that widget or a subclass of it.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final CustomTextView subtitle;

  @NonNull
  public final CustomEditView inputField;

  @NonNull
  public final CustomTextView footer;

  /**
   * Arguments are positional and six of them share the Carbon ImageView type, so swapping two of
   * them still compiles but wires the wrong widgets. bind passes them in field order.
   */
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

  /**
   * Only the three-argument form exists here; to get a detached view, pass a null parent and
   * false.
   */
  public static ComposeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind casts. It is
    // added to the parent by hand afterwards only when requested, and the parent must then be
    // non-null.
    View view = inflater.inflate(R.layout.compose_screen, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Runs thirteen lookups, from button through footer, each followed by a null check. For example,
   * if the layout lacks subtitle but has everything before it, ten lookups succeed, the eleventh
   * throws naming subtitle, and inputField and footer are never checked.
   */
  public static ComposeScreenBinding bind(View view) {
    // Lookups search only below the given root; the root is taken separately and cast at the end.
    CustomButton button = ViewBindings.findChildViewById(view, R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button)));
    }
    ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.icon)));
    }
    CustomTextView title = ViewBindings.findChildViewById(view, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
    }
    carbon.widget.ImageView badgeIcon = ViewBindings.findChildViewById(view, R.id.badge_icon);
    if (badgeIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.badge_icon)));
    }
    carbon.widget.ImageView shareIcon = ViewBindings.findChildViewById(view, R.id.share_icon);
    if (shareIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.share_icon)));
    }
    carbon.widget.ImageView likeIcon = ViewBindings.findChildViewById(view, R.id.like_icon);
    if (likeIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.like_icon)));
    }
    carbon.widget.ImageView moreIcon = ViewBindings.findChildViewById(view, R.id.more_icon);
    if (moreIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.more_icon)));
    }
    carbon.widget.ImageView saveIcon = ViewBindings.findChildViewById(view, R.id.save_icon);
    if (saveIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.save_icon)));
    }
    carbon.widget.ImageView closeIcon = ViewBindings.findChildViewById(view, R.id.close_icon);
    if (closeIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.close_icon)));
    }
    LinearLayout bodyLayout = ViewBindings.findChildViewById(view, R.id.body_layout);
    if (bodyLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.body_layout)));
    }
    CustomTextView subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.subtitle)));
    }
    CustomEditView inputField = ViewBindings.findChildViewById(view, R.id.input_field);
    if (inputField == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.input_field)));
    }
    CustomTextView footer = ViewBindings.findChildViewById(view, R.id.footer);
    if (footer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer)));
    }
    // The root must be a ConstraintLayout or this cast throws ClassCastException after all lookups
    // have already passed.
    return new ComposeScreenBinding((ConstraintLayout) view, button, icon, title, badgeIcon, shareIcon, likeIcon, moreIcon, saveIcon, closeIcon, bodyLayout, subtitle, inputField, footer);
  }
}

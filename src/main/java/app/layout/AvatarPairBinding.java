/*
 * Binds the avatar_pair layout to typed fields for a name label and two circular images under a
 * ConstraintLayout root. Both inflate overloads build the view tree and then call bind. bind can
 * also be called on a view built elsewhere. bind looks up each child by ID and puts the three
 * children and the root into one holder with final fields. If any lookup fails, a
 * NullPointerException naming the missing ID is thrown, so a returned binding always has all four
 * views.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and assigned once in the constructor, so a binding always refers to the
 * same view tree it was built from.
 */
public final class AvatarPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView nameText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CircleImageView badgeImage;

  public AvatarPairBinding(@NonNull ConstraintLayout rootLayout, @NonNull CustomTextView nameText,
      @NonNull CircleImageView avatarImage, @NonNull CircleImageView badgeImage) {
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Passes a null parent and false, so the result is detached and the inflater has no container
   * from which to derive layout params.
   */
  public static AvatarPairBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvatarPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs to cast. Passing parent still lets the inflater create layout params that
    // suit that container.
    View view = inflater.inflate(R.layout.avatar_pair, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static AvatarPairBinding bind(View view) {
    // findChildViewById searches only below the given root, so the root itself never matches. The
    // checks run in this order, and the first missing view aborts, so the exception names only
    // that one ID.
    CustomTextView nameText = ViewBindings.findChildViewById(view, R.id.name_text);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.name_text)));
    }
    CircleImageView avatarImage = ViewBindings.findChildViewById(view, R.id.avatar_image);
    if (avatarImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.avatar_image)));
    }
    CircleImageView badgeImage = ViewBindings.findChildViewById(view, R.id.badge_image);
    if (badgeImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.badge_image)));
    }
    // The cast requires the layout's root element to be a ConstraintLayout; any other root throws
    // ClassCastException here.
    return new AvatarPairBinding((ConstraintLayout) view, nameText, avatarImage, badgeImage);
  }
}

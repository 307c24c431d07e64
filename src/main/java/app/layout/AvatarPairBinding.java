package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * avatarImage and badgeImage are two distinct CircleImageView fields, and neither is the root
 * returned by getRoot.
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

}

/*
 * Holds typed references to the circle_avatar layout: an androidx ConstraintLayout root and one
 * CircleImageView. The inflate overloads build the tree and pass it to bind, which looks up the
 * image by id and builds the binding.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class CircleAvatarBinding implements ViewBinding {

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ConstraintLayout rootView;

    public CircleAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatarImage) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

  public static CircleAvatarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the view to parent only when asked, so parent must be non-null in
   * that case.
   */
  public static CircleAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.circle_avatar, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * A missing avatar_image throws a NullPointerException naming it. A root that is not an androidx
   * ConstraintLayout throws ClassCastException at the cast.
   */
  public static CircleAvatarBinding bind(View view) {
    CircleImageView avatarImage = ViewBindings.findChildViewById(view, R.id.avatar_image);
    if (avatarImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.avatar_image)));
    }
    return new CircleAvatarBinding((ConstraintLayout) view, avatarImage);
  }
}

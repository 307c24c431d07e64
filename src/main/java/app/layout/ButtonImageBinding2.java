/*
 * Holds a root ConstraintLayout with a button and an image view, all supplied through the
 * constructor, and returns the root from getRoot.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonImageBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomButton send;

  @NonNull
  public final ImageView closeImageView;

  public ButtonImageBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull CustomButton actionButton, @NonNull ImageView iconView) {
    this.rootLayout = rootLayout;
    // The constructor's actionButton argument is kept in the send field and iconView in
    // closeImageView, so the argument order decides which widget each field holds.
    this.send = actionButton;
    this.closeImageView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}

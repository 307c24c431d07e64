/*
 * Holds a platform FrameLayout root with a Carbon image view and a text label, all supplied
 * through the constructor. getRoot returns the frame so the whole group can be attached as one
 * view.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import carbon.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class FrameIconTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CustomTextView textView;

  public FrameIconTextBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView iconView,
      @NonNull CustomTextView textView) {
    this.frameLayout = frameLayout;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return frameLayout;
  }

}

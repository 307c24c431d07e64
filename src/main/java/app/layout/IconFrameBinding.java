/*
 * Pairs a Carbon FrameLayout root with a platform ImageView. Both are supplied through the
 * constructor, and getRoot returns the frame.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import carbon.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class IconFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView iconView;

  public IconFrameBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView iconView) {
    this.frameLayout = frameLayout;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return frameLayout;
  }

}

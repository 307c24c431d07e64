/*
 * Holds a root view, two text labels and a button, all supplied through the constructor. getRoot
 * returns the root as it was given.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TitleButtonBinding implements ViewBinding {
  /**
   * The root is typed as plain View, so any view class is accepted and no layout-specific methods
   * are available without a cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomButton actionButton;

  public TitleButtonBinding(@NonNull View rootView, @NonNull CustomTextView titleText,
      @NonNull CustomTextView subtitleText, @NonNull CustomButton actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

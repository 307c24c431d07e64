package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerControlsBinding implements ViewBinding {
  /**
   * root is typed only as View, so no layout-specific methods are reachable through it without a
   * cast.
   */
  public final View root;

  public final View dividerView;

  public final CustomButton actionButton;

  public final CustomTextView captionText;

  /**
   * An ExoPlayer PlayerView shows nothing until a player is set on it.
   */
  public final PlayerView playerView;

  public PlayerControlsBinding(View root, View dividerView,
      CustomButton actionButton, CustomTextView captionText,
      PlayerView playerView) {
    this.root = root;
    this.dividerView = dividerView;
    this.actionButton = actionButton;
    this.captionText = captionText;
    this.playerView = playerView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

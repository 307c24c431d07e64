package app.layout;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public final class DualPlayerBinding implements ViewBinding {
  /**
   * The root is itself a PlayerView, and secondPlayerView is a second PlayerView held separately.
   */
  public final PlayerView root;

  public final PlayerView secondPlayerView;

  public DualPlayerBinding(PlayerView root, PlayerView secondPlayerView) {
    this.root = root;
    this.secondPlayerView = secondPlayerView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

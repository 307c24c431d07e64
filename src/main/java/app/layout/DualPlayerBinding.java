/*
 * Binds a layout whose root is itself an ExoPlayer PlayerView and that contains a second
 * PlayerView. bind finds the inner player by id and casts the given view to PlayerView as the
 * root.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;

public final class DualPlayerBinding implements ViewBinding {
  /**
   * The root is itself a PlayerView, and playerView is a second PlayerView held separately.
   */
  public final PlayerView root;

  public final PlayerView playerView;

  /**
   * The second argument is stored in the playerView field.
   */
  public DualPlayerBinding(PlayerView root, PlayerView secondPlayerView) {
    this.root = root;
    this.playerView = secondPlayerView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Only the inner player is looked up; the root is cast directly, so the argument to bind must
   * itself be a PlayerView, and a missing second_player_view throws first.
   */
  public static DualPlayerBinding bind(View view) {
    PlayerView secondPlayerView = ViewBindings.findChildViewById(view, R.id.second_player_view);
    if (secondPlayerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.second_player_view)));
    }
    return new DualPlayerBinding((PlayerView) view, secondPlayerView);
  }
}

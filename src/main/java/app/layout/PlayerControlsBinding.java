/*
 * Binds a layout with a divider, an action button, a caption text and an ExoPlayer PlayerView
 * under a root of any View type. inflate builds the tree from the player_controls layout, attaches
 * it to a parent on request and calls bind. bind finds the four children and stores the given view
 * itself as the root.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerControlsBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind keeps whatever view it is given without a cast.
   */
  public final View root;

  public final View dividerView;

  public final CustomButton actionButton;

  public final CustomTextView captionText;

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

  /**
   * The parent lends its layout params during inflation; addView runs only when attachToParent is
   * true, which then needs a non-null parent.
   */
  public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.player_controls, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Lookups run divider_view, actionButton, captionText, player_view; the first missing id throws
   * with its full resource name, and later ids are not checked.
   */
  public static PlayerControlsBinding bind(View view) {
    View dividerView = ViewBindings.findChildViewById(view, R.id.divider_view);
    if (dividerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.divider_view)));
    }
    CustomButton actionButton = ViewBindings.findChildViewById(view, R.id.actionButton);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.actionButton)));
    }
    CustomTextView captionText = ViewBindings.findChildViewById(view, R.id.captionText);
    if (captionText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.captionText)));
    }
    PlayerView playerView = ViewBindings.findChildViewById(view, R.id.player_view);
    if (playerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.player_view)));
    }
    // Because the root is taken uncast, the only failures bind can produce come from the four
    // child lookups.
    return new PlayerControlsBinding(view, dividerView, actionButton, captionText, playerView);
  }
}

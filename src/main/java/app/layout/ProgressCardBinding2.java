/*
 * Holds a card made of a ConstraintLayout root, a Carbon frame with an icon, a Carbon inner
 * ConstraintLayout with two text labels, and a platform FrameLayout. All of these come in through
 * the constructor, and getRoot returns the outer root.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import carbon.widget.FrameLayout;
import carbon.widget.ImageView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class ProgressCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView iconView;

  /**
   * Uses the fully qualified name because the imported ConstraintLayout name refers to the
   * androidx class, not Carbon's.
   */
  @NonNull
  public final carbon.widget.ConstraintLayout cardLayout;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  /**
   * Fully qualified for the same reason: the imported FrameLayout name refers to Carbon's class.
   */
  @NonNull
  public final android.widget.FrameLayout progressLayout;

  public ProgressCardBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frameLayout, @NonNull ImageView iconView,
      @NonNull carbon.widget.ConstraintLayout cardLayout, @NonNull CustomTextView titleText,
      @NonNull CustomTextView subtitleText, @NonNull LinearProgressIndicator progressBar,
      @NonNull android.widget.FrameLayout progressFrame, @NonNull TextView progressText) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.iconView = iconView;
    this.cardLayout = cardLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // The progressFrame argument is stored in the progressLayout field.
    this.progressLayout = progressFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}

/*
 * Holds two icons, a carbon image, a caption and a title under a RelativeLayout root. getRoot
 * returns that root, and the constructor is the only way to build an instance.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import carbon.widget.ImageView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressPlayerBinding implements ViewBinding {
  public final RelativeLayout root;

  public final AppCompatImageView iconA;

  public final AppCompatImageView iconB;

  public final CustomTextView captionText;

  /**
   * This is carbon.widget.ImageView through the import, while iconA and iconB are
   * AppCompatImageView.
   */
  public final ImageView imageView;

  public final CustomTextView titleText;

  // The last three views are accepted but not kept.
  public ProgressPlayerBinding(RelativeLayout root, AppCompatImageView iconA,
      AppCompatImageView iconB, CustomTextView captionText,
      ImageView imageView, CustomTextView titleText,
      LinearProgressIndicator progressIndicator, FrameLayout frameLayout, TextView labelText) {
    // Only the first six arguments reach fields here.
    this.root = root;
    this.iconA = iconA;
    this.iconB = iconB;
    this.captionText = captionText;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

/*
 * Holds a divider, a label, a carbon image, a title and a subtitle under a root of any View type.
 * The constructor sets them once, and getRoot returns the root.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import carbon.widget.ImageView;

public final class TextImageBinding implements ViewBinding {
  /**
   * Plain View type, so any kind of root view can be stored here.
   */
  public final View root;

  public final View dividerView;

  public final TextView labelText;

  public final ImageView iconImage;

  public final CustomTextView titleText;

  public final CustomTextView subtitleText;

  public TextImageBinding(View root, View dividerView,
      TextView labelText, ImageView iconImage,
      CustomTextView titleText, CustomTextView subtitleText) {
    this.root = root;
    this.dividerView = dividerView;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

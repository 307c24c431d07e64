/*
 * Holds four images, named for grid corners, under a RelativeLayout root. The constructor sets
 * them once, and getRoot exposes the root.
 */
package app.layout;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageGridBinding implements ViewBinding {
  public final RelativeLayout root;

  public final AppCompatImageView topLeftImage;

  public final AppCompatImageView topRightImage;

  public final AppCompatImageView bottomLeftImage;

  public final AppCompatImageView bottomRightImage;

  /**
   * The four images share one type and are taken top-left, top-right, bottom-left, bottom-right; a
   * misordered call compiles but swaps the fields.
   */
  public ImageGridBinding(RelativeLayout root,
      AppCompatImageView topLeftImage, AppCompatImageView topRightImage,
      AppCompatImageView bottomLeftImage, AppCompatImageView bottomRightImage) {
    this.root = root;
    this.topLeftImage = topLeftImage;
    this.topRightImage = topRightImage;
    this.bottomLeftImage = bottomLeftImage;
    this.bottomRightImage = bottomRightImage;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

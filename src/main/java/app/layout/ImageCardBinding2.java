/*
 * Holds a thumbnail image and an overlay layout, both carbon widgets, under a carbon
 * ConstraintLayout root that getRoot returns.
 */
package app.layout;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import carbon.widget.ConstraintLayout;
import carbon.widget.ImageView;

public final class ImageCardBinding2 implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView thumbImage;

  public final ConstraintLayout overlayLayout;

  public ImageCardBinding2(ConstraintLayout root, ImageView thumbImage,
      ConstraintLayout overlayLayout) {
    this.root = root;
    this.thumbImage = thumbImage;
    this.overlayLayout = overlayLayout;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

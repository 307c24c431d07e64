package app.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView imageView;

  /**
   * toolbarSection is a nested HeaderRowBinding placed between the two ImageView parameters.
   * imageView and secondImage can be swapped without a compile error.
   */
  public final HeaderRowBinding toolbarSection;

  public final ImageView secondImage;

  public ImagePairBinding(ConstraintLayout root, ImageView imageView,
      HeaderRowBinding toolbarSection, ImageView secondImage) {
    this.root = root;
    this.imageView = imageView;
    this.toolbarSection = toolbarSection;
    this.secondImage = secondImage;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

/*
 * Binds a ConstraintLayout-rooted layout with two images and an included header row. inflate
 * builds the tree from the image_pair layout, attaches it to a parent on request and calls bind.
 * bind resolves the children and wraps the header section in its own binding.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImagePairBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView imageView;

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

  /**
   * The parent supplies layout params during inflation; addView runs only when attachToParent is
   * true and needs a non-null parent.
   */
  public static ImagePairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.image_pair, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Children are checked in the order imageView, toolbarSection, second_image; the first that is
   * missing throws with its full resource name.
   */
  public static ImagePairBinding bind(View view) {
    ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView)));
    }
    View toolbarSectionView = ViewBindings.findChildViewById(view, R.id.toolbarSection);
    if (toolbarSectionView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbarSection)));
    }
    // The found section view becomes a nested HeaderRowBinding, so its inner views are reached
    // through toolbarSection's fields.
    HeaderRowBinding toolbarSection = HeaderRowBinding.bind(toolbarSectionView);
    ImageView secondImage = ViewBindings.findChildViewById(view, R.id.second_image);
    if (secondImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.second_image)));
    }
    return new ImagePairBinding((ConstraintLayout) view, imageView, toolbarSection, secondImage);
  }
}

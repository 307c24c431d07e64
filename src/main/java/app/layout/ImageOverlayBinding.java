/*
 * Inflates the image_overlay layout and binds its single Carbon ImageView. inflate produces the
 * root view, and bind checks for the image child before wrapping both.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import carbon.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding implements ViewBinding {

    /**
     * Typed as plain View, so bind accepts any root type without a cast and cannot fail on the
     * root's class.
     */
    public final View root;

    public final ImageView image;

    public ImageOverlayBinding(View root, ImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

  public static ImageOverlayBinding inflate(LayoutInflater inflater) {
    // A null parent and no attachment give the caller a detached view to add itself.
    return inflate(inflater, null, false);
  }

  public static ImageOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.image_overlay, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ImageOverlayBinding bind(View view) {
    ImageView image = ViewBindings.findChildViewById(view, R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image)));
    }
    // Only the image lookup can throw here; the root is stored uncast.
    return new ImageOverlayBinding(view, image);
  }
}

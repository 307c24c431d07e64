package app.layout;

import android.view.View;

import carbon.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is typed as a plain View, so callers get no container-specific methods from it.
 */
public final class ImageOverlayBinding implements ViewBinding {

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
}

/*
 * Holds a FrameLayout root, a platform ImageView and a carbon LinearLayout. The constructor sets
 * them once, and getRoot returns the frame.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import carbon.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageLinearBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView imageView;
    /**
     * This is carbon's LinearLayout, as imported, not the platform android.widget class.
     */
    public final LinearLayout contentLayout;

    public ImageLinearBinding(FrameLayout root,
                              ImageView imageView,
                              LinearLayout contentLayout) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

/*
 * Inflates the image_frame layout and binds its single image view, found by R.id.imgView, to the
 * icon field. The result holds the FrameLayout root and that carbon ImageView.
 */
package app.layout;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import carbon.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageFrameBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView icon;

    public ImageFrameBinding(FrameLayout root, ImageView icon) {
        this.root = root;
        this.icon = icon;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * There is no attach flag. The parent serves only as the source of layout parameters, and the
     * caller must add the returned root to a hierarchy.
     */
    public static ImageFrameBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.image_frame, parent, false);
        // The explicit cast is to carbon's ImageView, so a view with R.id.imgView of another class
        // throws ClassCastException before the null check runs.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.imgView);
        if (icon == null) {
            String missingId = view.getResources().getResourceName(R.id.imgView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        return new ImageFrameBinding((FrameLayout) view, icon);
    }
}

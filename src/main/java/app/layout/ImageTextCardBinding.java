/*
 * Groups a carbon ConstraintLayout root with a carbon ImageView and a custom text view. All three
 * are assigned once in the constructor.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import carbon.widget.ConstraintLayout;
import carbon.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final CustomTextView titleText;

    public ImageTextCardBinding(ConstraintLayout root,
                                ImageView imageView,
                                CustomTextView titleText) {
        this.root = root;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

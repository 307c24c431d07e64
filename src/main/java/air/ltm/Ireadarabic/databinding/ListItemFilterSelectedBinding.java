package air.ltm.Ireadarabic.databinding;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import carbon.widget.ConstraintLayout;
import carbon.widget.ImageView;

/**
 * A chosen filter shown as a chip: its name and the image that removes it.
 */
public final class ListItemFilterSelectedBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final CustomTextView titleText;

    public ListItemFilterSelectedBinding(ConstraintLayout root, ImageView imageView, CustomTextView titleText) {
        this.root = root;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

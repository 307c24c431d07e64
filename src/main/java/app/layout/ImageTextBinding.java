package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import carbon.widget.ConstraintLayout;
import carbon.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * iconOne and iconTwo are Carbon ImageViews, but androidImage is the platform ImageView. Code
 * handling all three together can rely only on what both declared types share.
 */
public final class ImageTextBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final CustomTextView label;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final CustomTextView secondLabel;

    public final android.widget.ImageView androidImage;

    public final CustomTextView thirdLabel;

    public ImageTextBinding(ConstraintLayout root, CustomTextView label, ImageView iconOne,
            ImageView iconTwo, CustomTextView secondLabel,
            android.widget.ImageView androidImage,
            CustomTextView thirdLabel) {
        this.root = root;
        this.label = label;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.secondLabel = secondLabel;
        this.androidImage = androidImage;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

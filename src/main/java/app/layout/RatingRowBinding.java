package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import carbon.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a platform LinearLayout and icon is a Carbon ImageView. The five labels share one
 * type, so the argument order around ratingBar must match exactly.
 */
public final class RatingRowBinding implements ViewBinding {

    public final LinearLayout root;

    public final CustomTextView labelOne;

    public final ImageView icon;

    public final CustomTextView labelTwo;

    public final CustomTextView labelThree;

    public final CustomTextView labelFour;

    public final RatingBar ratingBar;

    public final CustomTextView labelFive;

    public RatingRowBinding(LinearLayout root, CustomTextView labelOne, ImageView icon,
            CustomTextView labelTwo, CustomTextView labelThree, CustomTextView labelFour,
            RatingBar ratingBar, CustomTextView labelFive) {
        this.root = root;
        this.labelOne = labelOne;
        this.icon = icon;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.ratingBar = ratingBar;
        this.labelFive = labelFive;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

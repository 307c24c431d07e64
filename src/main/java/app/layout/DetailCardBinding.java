package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import carbon.widget.ConstraintLayout;
import carbon.widget.FrameLayout;
import carbon.widget.ImageView;
import carbon.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * root and the three layout fields share the Carbon ConstraintLayout type. The four icons share a
 * type, and so do the nine labels, so type checks cannot catch a misordered argument.
 */
public final class DetailCardBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final CustomTextView labelOne;

    public final CustomTextView labelTwo;

    public final CustomTextView labelThree;

    public final FrameLayout frame;

    public final ImageView iconFour;

    public final ConstraintLayout layoutOne;

    public final ConstraintLayout layoutTwo;

    public final CustomTextView labelFour;

    public final LinearLayout row;

    public final CustomTextView labelFive;

    public final CustomTextView labelSix;

    public final CustomTextView labelSeven;

    public final ConstraintLayout layoutThree;

    public final CustomTextView labelEight;

    public final CustomTextView labelNine;

    /**
     * Nineteen arguments in all. frame and row are the only ones whose type appears once. getRoot
     * returns root, never one of the inner layouts.
     */
    public DetailCardBinding(ConstraintLayout root, ImageView iconOne, ImageView iconTwo,
            ImageView iconThree, CustomTextView labelOne, CustomTextView labelTwo,
            CustomTextView labelThree, FrameLayout frame, ImageView iconFour,
            ConstraintLayout layoutOne, ConstraintLayout layoutTwo, CustomTextView labelFour,
            LinearLayout row, CustomTextView labelFive, CustomTextView labelSix,
            CustomTextView labelSeven, ConstraintLayout layoutThree, CustomTextView labelEight,
            CustomTextView labelNine) {
        this.root = root;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.frame = frame;
        this.iconFour = iconFour;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.labelFour = labelFour;
        this.row = row;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.layoutThree = layoutThree;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

/*
 * Holds five CustomTextViews under a Carbon ConstraintLayout root. The constructor stores them
 * unchecked, and getRoot returns the root.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import carbon.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextGridBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final CustomTextView labelOne;

    public final CustomTextView labelTwo;

    public final CustomTextView labelThree;

    public final CustomTextView labelFour;

    public final CustomTextView labelFive;

    /**
     * All five label parameters share a type, so passing them out of order compiles but binds the
     * wrong text views.
     */
    public TextGridBinding(ConstraintLayout root, CustomTextView labelOne,
            CustomTextView labelTwo, CustomTextView labelThree, CustomTextView labelFour,
            CustomTextView labelFive) {
        this.root = root;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

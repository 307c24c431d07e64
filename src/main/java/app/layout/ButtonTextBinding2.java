package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a button, a title and a divider inside a platform ConstraintLayout. divider is typed as a
 * bare View, so only View methods apply without a cast.
 */
public final class ButtonTextBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final CustomButton actionButton;
    public final CustomTextView titleText;
    public final View divider;

    public ButtonTextBinding2(ConstraintLayout root,
                              CustomButton actionButton,
                              CustomTextView titleText,
                              View divider) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

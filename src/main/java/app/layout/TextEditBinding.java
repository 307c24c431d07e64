/*
 * Groups a root typed only as View with a custom text view, a custom button and a custom edit
 * view. The constructor stores all four, and getRoot returns the root.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomEditView;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TextEditBinding implements ViewBinding {
    /**
     * Declared as a plain View, so the root can be any view class.
     */
    public final View root;
    public final CustomTextView titleText;
    public final CustomButton actionButton;
    public final CustomEditView inputField;

    public TextEditBinding(View root,
                           CustomTextView titleText,
                           CustomButton actionButton,
                           CustomEditView inputField) {
        this.root = root;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.inputField = inputField;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

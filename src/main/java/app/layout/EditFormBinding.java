/*
 * Holds typed references to a form rooted at a plain View, with two CustomEditView inputs inside
 * TextInputLayouts, three CustomTextView labels and a CustomButton. There is no inflate or bind,
 * so the constructor is the only entry point and argument position alone decides each field.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomEditView;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {

    @NonNull
    public final CustomTextView emailLabel;

    @NonNull
    public final CustomEditView emailInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final CustomTextView nameLabel;

    @NonNull
    public final CustomEditView nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final CustomTextView phoneLabel;

    @NonNull
    public final CustomButton saveButton;

    /**
     * Typed as plain View, so any root view class is accepted.
     */
    @NonNull
    public final View rootView;

    /**
     * The order is root, button, name input and name layout, then nameLabel, emailLabel and
     * phoneLabel, then email input and email layout. Because types repeat, swaps within each group
     * compile.
     */
    public EditFormBinding(@NonNull View view, @NonNull CustomButton customButton, @NonNull CustomEditView customEditView, @NonNull TextInputLayout textInputLayout, @NonNull CustomTextView customTextView, @NonNull CustomTextView customTextView2, @NonNull CustomTextView customTextView3, @NonNull CustomEditView customEditView2, @NonNull TextInputLayout textInputLayout2) {
        this.rootView = view;
        this.saveButton = customButton;
        this.nameInput = customEditView;
        this.nameLayout = textInputLayout;
        this.nameLabel = customTextView;
        this.emailLabel = customTextView2;
        this.phoneLabel = customTextView3;
        this.emailInput = customEditView2;
        this.emailLayout = textInputLayout2;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

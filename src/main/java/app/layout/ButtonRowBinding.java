package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Holds references to views of one layout; every field is final and set only by the constructor.
 */
public final class ButtonRowBinding implements ViewBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView titleText;

    /**
     * Arguments go root, text, button, which differs from the field order.
     */
    public ButtonRowBinding(@NonNull LinearLayout linearLayout, @NonNull CustomTextView customTextView, @NonNull Button button) {
        this.rootView = linearLayout;
        this.titleText = customTextView;
        this.actionButton = button;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

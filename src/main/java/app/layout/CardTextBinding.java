/*
 * Holds typed references to a card rooted at a carbon ConstraintLayout, with three CustomTextView
 * and a plain spacer View. It has no inflate or bind, so it is built only through the constructor.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.annotation.NonNull;

import carbon.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {

    @NonNull
    public final CustomTextView detailText;

    @NonNull
    public final CustomTextView labelText;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View spacer;

    @NonNull
    public final CustomTextView valueText;

    /**
     * The three CustomTextView arguments fill labelText, valueText and detailText in that order,
     * and a swap among them compiles.
     */
    public CardTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CustomTextView customTextView, @NonNull CustomTextView customTextView2, @NonNull CustomTextView customTextView3, @NonNull View view) {
        this.rootView = constraintLayout;
        this.labelText = customTextView;
        this.valueText = customTextView2;
        this.detailText = customTextView3;
        this.spacer = view;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

/*
 * Holds typed references to a screen rooted at a plain View, with two rey material Spinners, a
 * RecyclerView, text views, an image and a CustomButton. Its bind finds every child from a table
 * of ids, throws on the first absent one, and builds the binding by casting each found view in
 * table order.
 */
package app.layout;
import air.ltm.Ireadarabic.R;

import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.rey.material.widget.Spinner;

import androidx.viewbinding.ViewBinding;

public final class SpinnerListBinding implements ViewBinding {

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final CustomButton submitButton;

    /**
     * Typed as plain View, so bind stores the given root without a cast.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final CustomTextView emptyText;

    @NonNull
    public final Spinner firstSpinner;

    @NonNull
    public final CustomTextView headerText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final Spinner secondSpinner;

    public SpinnerListBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull Spinner spinner, @NonNull CustomTextView customTextView, @NonNull Spinner spinner2, @NonNull RecyclerView recyclerView, @NonNull CustomButton customButton, @NonNull CustomTextView customTextView2) {
        this.rootView = view;
        this.backImage = imageView;
        this.firstSpinner = spinner;
        this.headerText = customTextView;
        this.secondSpinner = spinner2;
        this.itemList = recyclerView;
        this.submitButton = customButton;
        this.emptyText = customTextView2;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /** Binds the registration layout. Every view is required; a missing one is named in the exception. */
    @NonNull
    public static SpinnerListBinding bind(@NonNull View view) {
        // Table order is the contract: index i here must match the cast at index i below. For
        // example, register_button at index 5 becomes submitButton and second_spinner_arrow at
        // index 6 becomes emptyText.
        int[] ids = {R.id.back_image, R.id.first_spinner, R.id.header_text, R.id.second_spinner, R.id.item_list,
                R.id.register_button, R.id.second_spinner_arrow};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast throws ClassCastException if the found view is of another type, such as a
        // non-Spinner at index 1.
        return new SpinnerListBinding(view, (ImageView) views[0], (Spinner) views[1], (CustomTextView) views[2],
                (Spinner) views[3], (RecyclerView) views[4], (CustomButton) views[5], (CustomTextView) views[6]);
    }
}

/*
 * Binds a LinearLayout row with a required icon, text and spacer. It keeps the icon and text and
 * reuses the root as the actions field. bind checks the children in order and throws a
 * NullPointerException naming the first one missing.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final CustomTextView text;
    public final LinearLayout actions;

    public RowBinding(LinearLayout linearLayout, ImageView imageView, CustomTextView customTextView, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.icon = imageView;
        this.text = customTextView;
        this.actions = linearLayout2;
    }

    public static RowBinding bind(View rootView) {
        // id names the view being checked. For the spacer, id is set only after the failed test,
        // so if icon and text exist but user_location_detail_space does not, the message names
        // that space ID.
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon != null) {
            id = R.id.text;
            CustomTextView text = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.text);
            if (text != null) {
                // Optional detail view: looked up but not kept.
                ConstraintLayout detail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.user_location_detail);
                // The root is cast only once icon and text are found.
                LinearLayout view = (LinearLayout) rootView;
                if (((Space) ViewBindings.findChildViewById(rootView, R.id.user_location_detail_space)) != null) {
                    // The root LinearLayout is passed for both root and actions, so both fields
                    // refer to one view.
                    return new RowBinding(view, icon, text, view);
                }
                id = R.id.user_location_detail_space;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

/*
 * Binds a ConstraintLayout panel whose five named children must all exist, keeping only the root
 * and the push button. bind checks the children in a fixed nested order and throws for the first
 * one missing.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPanelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout content;
    public final CustomButton button;

    /**
     * In bind, root and content receive the same layout, so both fields refer to one view.
     */
    public ButtonPanelBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CustomButton customButton) {
        this.root = constraintLayout;
        this.content = constraintLayout2;
        this.button = customButton;
    }

    public static ButtonPanelBinding bind(View rootView) {
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // id always holds the ID about to be checked, so the exception after the nested checks
        // names the first missing view. For example, if button1 and button2 exist but guide_fabs
        // does not, the message names guide_fabs and the later IDs are never looked up.
        int id = R.id.button1;
        // The first four lookups only test that a view is present; those views are not kept.
        if (((CustomTextView) ViewBindings.findChildViewById(rootView, R.id.button1)) != null) {
            id = R.id.button2;
            if (((CustomTextView) ViewBindings.findChildViewById(rootView, R.id.button2)) != null) {
                id = R.id.guide_fabs;
                if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.guide_fabs)) != null) {
                    id = R.id.noraa;
                    if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.noraa)) != null) {
                        id = R.id.pushButton;
                        CustomButton button = (CustomButton) ViewBindings.findChildViewById(rootView, R.id.pushButton);
                        if (button != null) {
                            // The cast root layout is passed twice, filling both root and content.
                            return new ButtonPanelBinding(layout, layout, button);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

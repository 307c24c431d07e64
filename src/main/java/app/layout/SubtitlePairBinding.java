package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import binding.ItemAssignmentBinding;

/**
 * root is itself a CustomTextView, so getRoot returns a text view. subtitle is a second field.
 */
public final class SubtitlePairBinding implements ItemAssignmentBinding {
    public final CustomTextView root;
    public final CustomTextView subtitle;

    public SubtitlePairBinding(CustomTextView root, CustomTextView subtitle) {
        this.root = root;
        this.subtitle = subtitle;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

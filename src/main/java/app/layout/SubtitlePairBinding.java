/*
 * Holds two custom text views, one of which is the root itself. The constructor stores both, and
 * getRoot returns the root.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SubtitlePairBinding implements ViewBinding {
    /**
     * The layout's root is itself a CustomTextView, so getRoot returns a text view.
     */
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

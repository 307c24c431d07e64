/*
 * Holds two custom text views, the root being one of them. The constructor stores both, and
 * getRoot returns that root.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    /**
     * The layout's top view is a CustomTextView, so getRoot returns a text view.
     */
    public final CustomTextView root;
    public final CustomTextView subtitle;

    public TextPairBinding(CustomTextView root, CustomTextView subtitle) {
        this.root = root;
        this.subtitle = subtitle;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a CustomTextView. firstLabel is a separate view of that same type.
 */
public final class TextPairBinding2 implements ViewBinding {

    public final CustomTextView root;

    public final CustomTextView firstLabel;

    public TextPairBinding2(CustomTextView root, CustomTextView firstLabel) {
        this.root = root;
        this.firstLabel = firstLabel;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

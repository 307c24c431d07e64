package app.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Both fields share a type. getRoot returns the first argument, and neither argument is checked
 * for null.
 */
public final class LinearPairBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout second;

    public LinearPairBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.second = linearLayout2;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

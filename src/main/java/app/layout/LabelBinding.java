/*
 * Pairs a platform FrameLayout root with a Carbon TextView label, both stored unchecked by the
 * constructor; getRoot returns the FrameLayout.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;

import carbon.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {

    public final FrameLayout root;

    public final TextView label;

    public LabelBinding(FrameLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

/*
 * Holds two ConstraintLayout references: the root that getRoot returns and a separate container
 * view. Both are set once by the constructor and never changed.
 */
package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DualContainerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;

    public DualContainerBinding(ConstraintLayout root,
                                ConstraintLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

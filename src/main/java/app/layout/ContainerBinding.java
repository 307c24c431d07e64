/*
 * Pairs a ConstraintLayout root with the nested ButtonPanelBinding of its header. Instances come
 * only from the constructor, which stores both references as given.
 */
package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ButtonPanelBinding header;

    public ContainerBinding(ConstraintLayout root, ButtonPanelBinding header) {
        this.root = root;
        this.header = header;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

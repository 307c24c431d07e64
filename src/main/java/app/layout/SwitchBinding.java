package app.layout;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the layout and its switch. getRoot returns the layout, never the switch.
 */
public final class SwitchBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SwitchCompat toggle;

    public SwitchBinding(ConstraintLayout constraintLayout, SwitchCompat switchCompat) {
        this.root = constraintLayout;
        this.toggle = switchCompat;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

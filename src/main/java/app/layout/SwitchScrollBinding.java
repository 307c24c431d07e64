/*
 * Holds a ScrollView root with three SwitchCompat toggles, a LinearLayout container, a nested
 * HeaderRowBinding and a custom button. The constructor stores every reference once, and getRoot
 * returns the scroll view.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;

public final class SwitchScrollBinding implements ViewBinding {
    public final ScrollView root;
    public final SwitchCompat switchOne;
    public final LinearLayout container;
    /**
     * A nested binding of type HeaderRowBinding, so the header's child views are accessed through
     * it.
     */
    public final HeaderRowBinding header;
    public final SwitchCompat switchTwo;
    public final SwitchCompat switchThree;
    public final CustomButton actionButton;

    public SwitchScrollBinding(ScrollView root,
                               SwitchCompat switchOne,
                               LinearLayout container,
                               HeaderRowBinding header,
                               SwitchCompat switchTwo,
                               SwitchCompat switchThree,
                               CustomButton actionButton) {
        this.root = root;
        this.switchOne = switchOne;
        this.container = container;
        this.header = header;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

// Stand-in for com.afollestad.materialdialogs.GravityEnum (material-dialogs 0.9, whose served builds
// need the old support library): where a dialog's title stands.
package com.afollestad.materialdialogs;

import android.view.Gravity;

public enum GravityEnum {
    START(Gravity.START), CENTER(Gravity.CENTER_HORIZONTAL), END(Gravity.END);

    private final int gravity;

    GravityEnum(int gravity) {
        this.gravity = gravity;
    }

    /** The android.view.Gravity value of this position. */
    public int getGravityInt() {
        return gravity;
    }
}

/*
 * Holds a platform FrameLayout root with an ImageView, a Carbon LinearLayout and a Carbon
 * TextView. The constructor stores them unchecked, and getRoot returns the FrameLayout.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import carbon.widget.LinearLayout;
import carbon.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {

    public final FrameLayout root;

    public final ImageView icon;

    /**
     * row and label are Carbon widgets, unlike the platform icon.
     */
    public final LinearLayout row;

    public final TextView label;

    public IconTextBinding(FrameLayout root, ImageView icon, LinearLayout row, TextView label) {
        this.root = root;
        this.icon = icon;
        this.row = row;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

/*
 * Holds a platform FrameLayout root with a platform ImageView, a carbon LinearLayout and a carbon
 * TextView. The constructor sets them once, and getRoot returns the frame.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import carbon.widget.LinearLayout;
import carbon.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextImageBinding2 implements ViewBinding {
    public final FrameLayout root;
    public final ImageView icon;
    /**
     * contentLayout and label use the carbon classes imported above, not the platform widgets.
     */
    public final LinearLayout contentLayout;
    public final TextView label;

    public TextImageBinding2(FrameLayout root,
                             ImageView icon,
                             LinearLayout contentLayout,
                             TextView label) {
        this.root = root;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

/*
 * Holds the views of one latest-stars item. The caller looks the views up and passes them to the
 * constructor, and the binding keeps them unchanged as fields.
 */
package air.ltm.Ireadarabic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import carbon.widget.LinearLayout;
import carbon.widget.TextView;

/**
 * One latest stars reward: its icon and star count on a coloured background.
 */
public final class ListItemLatestStarsBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView icon;
    public final LinearLayout contentLayout;
    public final TextView label;

    /**
     * Stores the four views as given, and getRoot later returns the same frame that was passed
     * here as root.
     */
    public ListItemLatestStarsBinding(FrameLayout root, ImageView icon, LinearLayout contentLayout, TextView label) {
        this.root = root;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

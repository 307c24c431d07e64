/*
 * Holds the views of one latest-prize item so that code filling it can reach them through fields.
 * It is built only through its constructor, from views the caller has already found, and getRoot
 * hands back the outer frame.
 */
package air.ltm.Ireadarabic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import carbon.widget.LinearLayout;

/**
 * One latest streak prize: its image on a coloured background.
 */
public final class ListItemLatestPrizeBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView imageView;
    public final LinearLayout contentLayout;

    public ListItemLatestPrizeBinding(FrameLayout root, ImageView imageView, LinearLayout contentLayout) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Wraps a header row layout after checking that the row's image child exists.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderRowBinding implements ViewBinding {

    public final LinearLayout root;

    /**
     * Always the same object as root when built by bind, since bind passes one view for both.
     */
    public final LinearLayout contentLayout;

    public HeaderRowBinding(LinearLayout root, LinearLayout contentLayout) {
        this.root = root;
        this.contentLayout = contentLayout;
    }

    public static HeaderRowBinding bind(View rootView) {
        // The layout must contain its image child; the root itself serves as the content layout.
        if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.header_row_image) == null) {
            // The image child is checked only for presence and is never stored; when it is absent,
            // its resource name goes into the exception message.
            String name = rootView.getResources().getResourceName(R.id.header_row_image);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The cast happens after the image check, so a root that is not a LinearLayout but does
        // contain the image throws ClassCastException here.
        LinearLayout layout = (LinearLayout) rootView;
        return new HeaderRowBinding(layout, layout);
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

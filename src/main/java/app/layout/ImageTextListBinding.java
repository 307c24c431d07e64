/*
 * Holds the views of a list screen: a carbon LinearLayout root, a platform image, a
 * NestedScrollView with a RecyclerView, a label and a platform LinearLayout. The constructor
 * stores each reference once, and getRoot returns the carbon root.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextListBinding implements ViewBinding {
    /**
     * The imported LinearLayout name refers to carbon's class, so this root is a carbon layout.
     */
    public final LinearLayout root;
    public final ImageView icon;
    public final NestedScrollView scrollView;
    public final RecyclerView listView;
    public final CustomTextView labelText;
    /**
     * Written fully qualified because the short name LinearLayout already means carbon's class in
     * this file; this field is the platform type.
     */
    public final android.widget.LinearLayout contentLayout;

    public ImageTextListBinding(LinearLayout root,
                                ImageView icon,
                                NestedScrollView scrollView,
                                RecyclerView listView,
                                CustomTextView labelText,
                                android.widget.LinearLayout contentLayout) {
        this.root = root;
        this.icon = icon;
        this.scrollView = scrollView;
        this.listView = listView;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

/*
 * Holds a carbon LinearLayout root with a divider, a RecyclerView and a custom label. The
 * constructor stores all four references as given, and getRoot returns the root.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ListTextBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Typed as a plain View, so any view class can fill this slot.
     */
    public final View divider;
    public final RecyclerView recyclerView;
    public final CustomTextView labelText;

    public ListTextBinding(LinearLayout root,
                           View divider,
                           RecyclerView recyclerView,
                           CustomTextView labelText) {
        this.root = root;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.labelText = labelText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

/*
 * Holds a FrameLayout root with an icon, a LinearLayout, a RecyclerView, an AppCompat SearchView
 * and a divider View. The constructor stores them as given, and getRoot returns the FrameLayout.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ListSearchBinding implements ViewBinding {

    public final FrameLayout root;

    /**
     * The icon's ImageView type comes from a third-party material widget package, not from the
     * platform.
     */
    public final ImageView icon;

    public final LinearLayout row;

    public final RecyclerView list;

    public final SearchView searchView;

    public final View divider;

    public ListSearchBinding(FrameLayout root, ImageView icon, LinearLayout row, RecyclerView list,
            SearchView searchView, View divider) {
        this.root = root;
        this.icon = icon;
        this.row = row;
        this.list = list;
        this.searchView = searchView;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

/*
 * Holds a search bar's views: a platform FrameLayout root, two further FrameLayouts, a Carbon
 * TextView, an AppCompat SearchView and two LinearLayouts of different classes. The constructor
 * stores them unchecked, and getRoot returns the root.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;

import carbon.widget.LinearLayout;
import carbon.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {

    public final FrameLayout root;

    /**
     * carbonRow is the Carbon LinearLayout from the imports, while plainRow is the platform one,
     * written fully qualified because the simple name is already taken.
     */
    public final LinearLayout carbonRow;

    public final android.widget.LinearLayout plainRow;

    public final FrameLayout leftFrame;

    public final FrameLayout rightFrame;

    public final TextView textView;

    public final SearchView searchView;

    public SearchBarBinding(FrameLayout root, LinearLayout carbonRow,
            android.widget.LinearLayout plainRow, FrameLayout leftFrame, FrameLayout rightFrame,
            TextView textView, SearchView searchView) {
        this.root = root;
        this.carbonRow = carbonRow;
        this.plainRow = plainRow;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.textView = textView;
        this.searchView = searchView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

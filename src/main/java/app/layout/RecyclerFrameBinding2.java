package app.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a list and a divider in a FrameLayout root. Only that root is returned through getRoot.
 */
public final class RecyclerFrameBinding2 implements ViewBinding {

    public final FrameLayout root;

    public final RecyclerView recyclerView;

    public final View divider;

    public RecyclerFrameBinding2(FrameLayout root, RecyclerView recyclerView, View divider) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

package app.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * A single RecyclerView in a FrameLayout. getRoot returns the frame, not the list.
 */
public final class RecyclerFrameBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    public RecyclerFrameBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

/*
 * Wraps an inflated loading_view layout. No child view is looked up, so inflation cannot fail on a
 * missing ID.
 */
package app.layout;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The loading row of a filter list (loading_view); only its root is used.
 */
public final class LoadingViewBinding implements ViewBinding {
    public final View root;

    public LoadingViewBinding(View root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static LoadingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns parent itself, and that becomes root.
        return new LoadingViewBinding(inflater.inflate(R.layout.loading_view, parent, attachToParent));
    }
}

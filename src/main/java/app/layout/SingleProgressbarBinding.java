/*
 * Wraps an inflated single_progressbar layout. No child view is looked up, so inflation cannot
 * fail on a missing ID.
 */
package app.layout;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The loading row of a list (single_progressbar); only its root is used.
 */
public final class SingleProgressbarBinding implements ViewBinding {
    public final View root;

    public SingleProgressbarBinding(View root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SingleProgressbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns parent itself, and that becomes root.
        return new SingleProgressbarBinding(inflater.inflate(R.layout.single_progressbar, parent, attachToParent));
    }
}

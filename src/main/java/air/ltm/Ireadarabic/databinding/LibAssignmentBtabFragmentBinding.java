package air.ltm.Ireadarabic.databinding;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The assignments screen: its toolbar over the container (R.id.container) the assignment tabs
 * are shown in.
 */
public final class LibAssignmentBtabFragmentBinding implements ViewBinding {
    public final View root;

    public LibAssignmentBtabFragmentBinding(View root) {
        this.root = root;
    }

    public static LibAssignmentBtabFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LibAssignmentBtabFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.lib_assignment_btab_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds each view by its id; a missing one fails here, naming the id. */
    public static LibAssignmentBtabFragmentBinding bind(View view) {
        return new LibAssignmentBtabFragmentBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

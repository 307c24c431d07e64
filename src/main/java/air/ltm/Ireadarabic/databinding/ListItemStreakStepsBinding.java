/*
 * Binds one day cell of the streak. inflate creates the cell from its layout, bind finds the label
 * inside it, and the binding exposes that label with the cell itself as root.
 */
package air.ltm.Ireadarabic.databinding;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One day of the current streak cycle.
 */
public final class ListItemStreakStepsBinding implements ViewBinding {
    public final View root;
    public final TextView label;

    public ListItemStreakStepsBinding(View root, TextView label) {
        this.root = root;
        this.label = label;
    }

    /**
     * The view is inflated unattached and added by hand only when asked, so the view passed to
     * bind is the cell and not its parent.
     */
    public static ListItemStreakStepsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_streak_steps, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds each view by its id; a missing one fails here, naming the id. */
    public static ListItemStreakStepsBinding bind(View view) {
        TextView label = view.findViewById(R.id.label);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.label));
        }
        return new ListItemStreakStepsBinding(view, label);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

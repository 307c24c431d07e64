/*
 * Gives list code typed handles to one tier of the streak. inflate builds the item, and bind looks
 * up row, icon and label beneath it, failing before construction if any of them is absent. The
 * binding keeps the inflated view as root alongside row, so the outer item and its coloured row
 * are separate views.
 */
package air.ltm.Ireadarabic.databinding;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One tier of the login streak: its icon (done or not) and day count on a coloured row.
 */
public final class ListItemStreakCompletedStepsBinding implements ViewBinding {
    public final View root;
    /**
     * row is found beneath root, so it is a different view from root even though both are typed
     * View.
     */
    public final View row;
    public final ImageView icon;
    public final TextView label;

    public ListItemStreakCompletedStepsBinding(View root, View row, ImageView icon, TextView label) {
        this.root = root;
        this.row = row;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Inflating unattached and adding afterwards keeps bind working on the item view; a null
     * parent with attachToParent true would fail at addView.
     */
    public static ListItemStreakCompletedStepsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_streak_completed_steps, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds each view by its id; a missing one fails here, naming the id. */
    public static ListItemStreakCompletedStepsBinding bind(View view) {
        View row = view.findViewById(R.id.row);
        if (row == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.row));
        }
        ImageView icon = view.findViewById(R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon));
        }
        TextView label = view.findViewById(R.id.label);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.label));
        }
        return new ListItemStreakCompletedStepsBinding((View) view, row, icon, label);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

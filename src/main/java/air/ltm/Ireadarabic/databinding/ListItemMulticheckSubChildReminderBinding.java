package air.ltm.Ireadarabic.databinding;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import carbon.widget.TextView;

/**
 * One reminder choice (a day or an hour) shown as a chip the student can check.
 */
public final class ListItemMulticheckSubChildReminderBinding implements ViewBinding {
    public final View root;
    public final TextView subtitle;

    public ListItemMulticheckSubChildReminderBinding(View root, TextView subtitle) {
        this.root = root;
        this.subtitle = subtitle;
    }

    public static ListItemMulticheckSubChildReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_multicheck_sub_child_reminder, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds each view by its id; a missing one fails here, naming the id. */
    public static ListItemMulticheckSubChildReminderBinding bind(View view) {
        TextView subtitle = view.findViewById(R.id.subtitle);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.subtitle));
        }
        return new ListItemMulticheckSubChildReminderBinding(view, subtitle);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

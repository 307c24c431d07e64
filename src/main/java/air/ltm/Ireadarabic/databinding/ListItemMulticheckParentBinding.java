/*
 * Gives typed access to one filter group's row. inflate builds the row from its layout and passes
 * it to bind. bind looks up the title, the inner list and the divider under that row and wraps
 * them together with it. Callers then reach each view through the fields, and getRoot returns the
 * row itself.
 */
package air.ltm.Ireadarabic.databinding;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * One filter group: its title and the list of its choices, with a divider below.
 */
public final class ListItemMulticheckParentBinding implements ViewBinding {
    public final View root;
    public final TextView labelText;
    public final RecyclerView recyclerView;
    public final View divider;

    public ListItemMulticheckParentBinding(View root, TextView labelText, RecyclerView recyclerView, View divider) {
        this.root = root;
        this.labelText = labelText;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    /**
     * Inflates with attachment off and adds the view by hand only when asked, so bind always
     * receives the item's own root; inflating with attachment on would return the parent instead.
     * The parent still supplies layout params, and it must be non-null when attachToParent is
     * true.
     */
    public static ListItemMulticheckParentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_multicheck_parent, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds each view by its id; a missing one fails here, naming the id. */
    public static ListItemMulticheckParentBinding bind(View view) {
        TextView labelText = view.findViewById(R.id.labelText);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.labelText));
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recyclerView));
        }
        View divider = view.findViewById(R.id.divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.divider));
        }
        // The inspected view becomes root, so getRoot returns either the row inflate produced or
        // the view a caller passed straight to bind.
        return new ListItemMulticheckParentBinding(view, labelText, recyclerView, divider);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

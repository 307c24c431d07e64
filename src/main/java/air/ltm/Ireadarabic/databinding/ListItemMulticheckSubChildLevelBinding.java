/*
 * Wraps the single image of a level choice. inflate builds the item from its layout, bind finds
 * the icon beneath it, and the binding keeps both, reached through icon and getRoot.
 */
package air.ltm.Ireadarabic.databinding;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * One level of the level picker, shown by its image.
 */
public final class ListItemMulticheckSubChildLevelBinding implements ViewBinding {
    public final View root;
    public final ImageView icon;

    public ListItemMulticheckSubChildLevelBinding(View root, ImageView icon) {
        this.root = root;
        this.icon = icon;
    }

    /**
     * The layout is inflated unattached and then added by hand when attachToParent is true, which
     * keeps the view handed to bind the item itself rather than the parent.
     */
    public static ListItemMulticheckSubChildLevelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_multicheck_sub_child_level, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds each view by its id; a missing one fails here, naming the id. */
    public static ListItemMulticheckSubChildLevelBinding bind(View view) {
        ImageView icon = view.findViewById(R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon));
        }
        return new ListItemMulticheckSubChildLevelBinding((View) view, icon);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

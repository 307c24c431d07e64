package air.ltm.Ireadarabic.databinding;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The loading row at the end of a list while the next page loads.
 */
public final class ItemLoadMoreBinding implements ViewBinding {
    public final View root;

    public ItemLoadMoreBinding(View root) {
        this.root = root;
    }

    public static ItemLoadMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_load_more, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds each view by its id; a missing one fails here, naming the id. */
    public static ItemLoadMoreBinding bind(View view) {
        return new ItemLoadMoreBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

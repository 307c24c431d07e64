/*
 * Inflates filter_item_view and pairs its root with the one required text view, so the caller gets
 * both from a single call. The constructor only stores the two views and does no checks of its
 * own.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


/**
 * A filter chip shown as its name (filter_item_view). A missing level_name throws
 * NullPointerException naming that ID.
 */
public final class FilterItemViewBinding implements ViewBinding {
    public final View root;

    public final CustomTextView levelName;

    public FilterItemViewBinding(View root, CustomTextView levelName) {
        this.root = root;
        this.levelName = levelName;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static FilterItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate returns the new layout's root when attachToParent is false and returns parent
        // when it is true. The lookup and root both use whatever it returns.
        View view = inflater.inflate(R.layout.filter_item_view, parent, attachToParent);
        CustomTextView levelName = ViewBindings.findChildViewById(view, R.id.level_name);
        // The check runs at inflation, so a layout without level_name fails here instead of when
        // levelName is first used.
        if (levelName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.level_name)));
        }
        return new FilterItemViewBinding(view, levelName);
    }
}

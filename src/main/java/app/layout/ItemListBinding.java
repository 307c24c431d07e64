/*
 * Inflates a list layout with a ConstraintLayout root and binds six children: an action button, a
 * RecyclerView, two images and two texts. inflate checks the children in a fixed nested order and
 * returns the binding only when all six exist; otherwise it throws a NullPointerException naming
 * the first missing ID. There is no separate bind for an existing view.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CustomButton actionButton;
    public final RecyclerView list;
    public final ImageView icon;
    public final CustomTextView title;
    public final ImageView thumbnail;
    public final CustomTextView subtitle;

    public ItemListBinding(ConstraintLayout constraintLayout, CustomButton customButton, RecyclerView recyclerView, ImageView imageView, CustomTextView customTextView, ImageView imageView2, CustomTextView customTextView2) {
        this.root = constraintLayout;
        this.actionButton = customButton;
        this.list = recyclerView;
        this.icon = imageView;
        this.title = customTextView;
        this.thumbnail = imageView2;
        this.subtitle = customTextView2;
    }

    public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the new view is never added to parent and the caller must add
        // it; parent still supplies the layout params.
        View inflate = inflater.inflate(R.layout.item_list, parent, false);
        // The root is cast before any child lookup, so a layout whose root is not a
        // ConstraintLayout fails with ClassCastException first.
        ConstraintLayout view = (ConstraintLayout) inflate;
        // id is set to each ID just before it is looked up. For example, if the action button,
        // list, icon and name exist but profile_photo does not, the message names profile_photo
        // and profile_regno is never checked.
        int id = R.id.action_button;
        CustomButton actionButton = (CustomButton) ViewBindings.findChildViewById(inflate, R.id.action_button);
        if (actionButton != null) {
            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.list);
            if (list != null) {
                // The profile_* IDs feed the generically named fields icon, title, thumbnail and
                // subtitle.
                id = R.id.profile_active_icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.profile_active_icon);
                if (icon != null) {
                    id = R.id.profile_name;
                    CustomTextView title = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.profile_name);
                    if (title != null) {
                        id = R.id.profile_photo;
                        ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(inflate, R.id.profile_photo);
                        if (thumbnail != null) {
                            id = R.id.profile_regno;
                            CustomTextView subtitle = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.profile_regno);
                            if (subtitle != null) {
                                return new ItemListBinding(view, actionButton, list, icon, title, thumbnail, subtitle);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

/*
 * Inflates level_item_view and pairs its root with the one required image view, so the caller gets
 * both from a single call. The constructor only stores the two views and does no checks of its
 * own.
 */
package app.layout;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


/**
 * A level chip shown as an image (level_item_view). A missing level_image throws
 * NullPointerException naming that ID.
 */
public final class LevelItemViewBinding implements ViewBinding {
    public final View root;

    public final ImageView levelImage;

    public LevelItemViewBinding(View root, ImageView levelImage) {
        this.root = root;
        this.levelImage = levelImage;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static LevelItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate returns the new layout's root when attachToParent is false and returns parent
        // when it is true. The lookup and root both use whatever it returns.
        View view = inflater.inflate(R.layout.level_item_view, parent, attachToParent);
        ImageView levelImage = ViewBindings.findChildViewById(view, R.id.level_image);
        // The check runs at inflation, so a layout without level_image fails here instead of when
        // levelImage is first used.
        if (levelImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.level_image)));
        }
        return new LevelItemViewBinding(view, levelImage);
    }
}

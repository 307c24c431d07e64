package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import carbon.widget.ConstraintLayout;
import carbon.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * A card with title, subtitle, icon and footer text. root and container share the carbon
 * ConstraintLayout type, and icon is carbon's ImageView, not the platform one.
 */
public final class CardTextBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final CustomTextView titleText;
    public final CustomTextView subtitleText;
    public final ImageView icon;
    public final CustomTextView footerText;

    public CardTextBinding2(ConstraintLayout root,
                            ConstraintLayout container,
                            CustomTextView titleText,
                            CustomTextView subtitleText,
                            ImageView icon,
                            CustomTextView footerText) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.footerText = footerText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

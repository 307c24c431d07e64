package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * toolbarPanel and avatarPanel are nested bindings. getRoot returns only the FrameLayout, so their
 * views are reached through those objects.
 */
public final class ListHeaderBinding implements ViewBinding {

    public final FrameLayout root;

    public final LinearLayout row;

    public final ButtonPanelBinding toolbarPanel;

    public final DualPlayerBinding avatarPanel;

    public final CustomTextView label;

    public ListHeaderBinding(FrameLayout root, LinearLayout row, ButtonPanelBinding toolbarPanel,
            DualPlayerBinding avatarPanel, CustomTextView label) {
        this.root = root;
        this.row = row;
        this.toolbarPanel = toolbarPanel;
        this.avatarPanel = avatarPanel;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

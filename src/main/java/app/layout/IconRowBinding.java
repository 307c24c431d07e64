package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * footerRow is a nested binding held next to the icon. getRoot returns only the outer
 * LinearLayout.
 */
public final class IconRowBinding implements ViewBinding {

    public final LinearLayout root;

    public final ImageView icon;

    public final RowBinding footerRow;

    public IconRowBinding(LinearLayout root, ImageView icon, RowBinding footerRow) {
        this.root = root;
        this.icon = icon;
        this.footerRow = footerRow;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a CustomButton, an icon, a list and a label in a LinearLayout root. Each type appears only
 * once, so the compiler rejects misordered arguments.
 */
public final class ButtonListBinding implements ViewBinding {

    public final LinearLayout root;

    public final ImageView icon;

    public final CustomButton button;

    public final RecyclerView list;

    public final CustomTextView label;

    public ButtonListBinding(LinearLayout root, ImageView icon, CustomButton button,
            RecyclerView list, CustomTextView label) {
        this.root = root;
        this.icon = icon;
        this.button = button;
        this.list = list;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

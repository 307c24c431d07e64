/*
 * Builds one floating-action-menu entry and fills it from a FabMenuItem. The constructor picks the
 * right or left carbon layout by viewTypeProvider, requires the fab and the tooltip label in the
 * view returned by getRootView, and wraps them in a FabMenuViews holder. bind then copies the
 * item's drawable, text, enabled state and optional tint into that holder.
 */
package ui.fabmenu;

import android.view.ViewGroup;

import app.task.SpanLayoutHelper;
import app.ui.util.FabMenuItem;
import androidx.viewbinding.ViewBinding;
import carbon.R;
import carbon.widget.FloatingActionButton;
import carbon.widget.Label;
import carbon.widget.LinearLayout;
import fabviews.FabMenuViews;

public final class FabMenuBinder extends SpanLayoutHelper {
    public final int mode;
    public final ViewBinding holder;

    public FabMenuBinder(ViewGroup parent, int viewTypeProvider) {
        // Mode 1 selects carbon_floatingactionmenu_right; 0 and any other value select the left
        // layout.
        super(parent, viewTypeProvider == 1
                ? R.layout.carbon_floatingactionmenu_right
                : R.layout.carbon_floatingactionmenu_left);
        mode = viewTypeProvider;
        var view = getRootView();
        // missingId tracks the ID about to be checked, so if the fab exists but carbon_tooltip
        // does not, the exception names carbon_tooltip.
        int missingId = R.id.carbon_fab;
        var primaryActionButton = (FloatingActionButton) view.findViewById(missingId);
        if (primaryActionButton != null) {
            missingId = R.id.carbon_tooltip;
            var actionLabel = (Label) view.findViewById(missingId);
            if (actionLabel != null) {
                // Only the right-hand layout uses variant 1; every other mode uses variant 0.
                holder = new FabMenuViews((LinearLayout) view, primaryActionButton, actionLabel, viewTypeProvider == 1 ? 1 : 0);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void bind(Object item) {
        // Mode 0 and every other mode apply the item the same way, casting it to FabMenuItem; an
        // item of another class throws ClassCastException.
        switch (mode) {
            case 0 -> {
                var menuItemState = (FabMenuItem) item;
                var binding = (FabMenuViews) holder;
                binding.icon.setImageDrawable(menuItemState.drawable);
                binding.icon.setEnabled(menuItemState.enabled);
                binding.label.setText(menuItemState.text);
                binding.label.setEnabled(menuItemState.enabled);
                var tint = menuItemState.tint;
                // A null tint leaves the icon's current tint list untouched, so binding a second
                // item without a tint keeps the tint set by the previous one.
                if (tint != null) {
                    binding.icon.setTintList(tint);
                }
            }
            default -> {
                var menuItemState = (FabMenuItem) item;
                var binding = (FabMenuViews) holder;
                binding.icon.setImageDrawable(menuItemState.drawable);
                binding.icon.setEnabled(menuItemState.enabled);
                binding.label.setText(menuItemState.text);
                binding.label.setEnabled(menuItemState.enabled);
                var tint = menuItemState.tint;
                if (tint != null) {
                    binding.icon.setTintList(tint);
                }
            }
        }
    }
}

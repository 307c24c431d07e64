/*
 * Binds a list header whose root FrameLayout holds a LinearLayout, a title CustomTextView and two
 * included layouts wrapped by ButtonPanelBinding.bind and DualPlayerBinding.bind. bind finds each
 * child by ID in order, binding each included layout as soon as it is found. It throws
 * NullPointerException on the first absent ID.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * internetErrorLayout and playerLayout are nested bindings. getRoot returns only the FrameLayout, so their
 * views are reached through those objects.
 */
public final class ListHeaderBinding implements ViewBinding {

    public final FrameLayout root;

    public final LinearLayout backLayout;

    public final ButtonPanelBinding internetErrorLayout;

    public final DualPlayerBinding playerLayout;

    public final CustomTextView titleText;

    /**
     * Parameter names follow the IDs that bind looks up, while the fields carry other names: row
     * is stored as backLayout, toolbarPanel as internetErrorLayout, avatarPanel as playerLayout
     * and label as titleText.
     */
    public ListHeaderBinding(FrameLayout root, LinearLayout row, ButtonPanelBinding toolbarPanel,
            DualPlayerBinding avatarPanel, CustomTextView label) {
        this.root = root;
        this.backLayout = row;
        this.internetErrorLayout = toolbarPanel;
        this.playerLayout = avatarPanel;
        this.titleText = label;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

  public static ListHeaderBinding bind(View view) {
    LinearLayout row = ViewBindings.findChildViewById(view, R.id.row);
    if (row == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.row)));
    }
    View toolbarPanelView = ViewBindings.findChildViewById(view, R.id.toolbar_panel);
    if (toolbarPanelView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar_panel)));
    }
    // The toolbar panel is bound before avatar_panel is even looked up, so anything
    // ButtonPanelBinding.bind throws surfaces before an absent avatar_panel would be reported.
    ButtonPanelBinding toolbarPanel = ButtonPanelBinding.bind(toolbarPanelView);
    View avatarPanelView = ViewBindings.findChildViewById(view, R.id.avatar_panel);
    if (avatarPanelView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.avatar_panel)));
    }
    // DualPlayerBinding.bind runs before the label lookup, so its outcome comes first if both it
    // and the label fail.
    DualPlayerBinding avatarPanel = DualPlayerBinding.bind(avatarPanelView);
    CustomTextView label = ViewBindings.findChildViewById(view, R.id.label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label)));
    }
    // The root must be a FrameLayout or this cast throws ClassCastException.
    return new ListHeaderBinding((FrameLayout) view, row, toolbarPanel, avatarPanel, label);
  }
}

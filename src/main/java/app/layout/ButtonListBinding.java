/*
 * Inflates the button_list layout and pulls its icon, button, list and label children into final
 * fields, throwing as soon as any one is absent. inflate builds the view tree and hands its root
 * to bind. bind looks up each child by ID in a fixed order, then casts the root to LinearLayout.
 * getRoot returns that same root for the caller to attach or display.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

  public static ButtonListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated root rather than the
    // parent, which bind needs; parent still supplies the root's layout params.
    View view = inflater.inflate(R.layout.button_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  public static ButtonListBinding bind(View view) {
    ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.icon)));
    }
    CustomButton button = ViewBindings.findChildViewById(view, R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button)));
    }
    RecyclerView list = ViewBindings.findChildViewById(view, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list)));
    }
    CustomTextView label = ViewBindings.findChildViewById(view, R.id.label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label)));
    }
    // The view passed in must itself be a LinearLayout, or this cast throws ClassCastException,
    // and only after all four child lookups have succeeded.
    return new ButtonListBinding((LinearLayout) view, icon, button, list, label);
  }
}

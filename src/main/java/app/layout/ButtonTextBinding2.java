/*
 * Holds typed references to the views of the button_text2 layout. inflate creates that layout,
 * optionally attaches it to a parent, and passes the new view to bind. bind looks up each required
 * child by ID and throws as soon as one is missing. The finished object never changes: getRoot
 * returns the layout's top view and the public fields give the children.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonTextBinding2 implements ViewBinding {
    /**
     * This is the inflated view itself, cast in bind, so the layout's top element must be an
     * androidx ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final CustomButton actionButton;
    public final CustomTextView titleText;
    public final View divider;

    public ButtonTextBinding2(ConstraintLayout root,
                              CustomButton actionButton,
                              CustomTextView titleText,
                              View divider) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return root;
    }

  /**
   * Inflating with attach set to false lets parent supply only layout parameters; the view is then
   * added by hand when attachToParent is true. In that case parent must not be null, or addView
   * throws.
   */
  public static ButtonTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.button_text2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Children are searched below view in the order actionButton, titleText, divider. The first one
   * not found throws a NullPointerException whose message carries that ID's resource name, so
   * later IDs are never checked. For example, if titleText is absent, the message names
   * R.id.titleText and divider is not looked up.
   */
  public static ButtonTextBinding2 bind(View view) {
    CustomButton actionButton = ViewBindings.findChildViewById(view, R.id.actionButton);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.actionButton)));
    }
    CustomTextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleText)));
    }
    View divider = ViewBindings.findChildViewById(view, R.id.divider);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.divider)));
    }
    // The cast runs only after every lookup succeeds; a root of any other class throws
    // ClassCastException at this point.
    return new ButtonTextBinding2((ConstraintLayout) view, actionButton, titleText, divider);
  }
}

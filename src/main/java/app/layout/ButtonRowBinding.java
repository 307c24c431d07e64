/*
 * Holds typed references to the button_row layout's LinearLayout root, CustomTextView title and
 * Button. Both inflate overloads build the tree and hand it to bind. bind finds each child by id,
 * throws if one is absent, casts the root and calls the constructor.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding implements ViewBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView titleText;

    public ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView titleText, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

  public static ButtonRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and then adds the view itself, so the parent still supplies layout
   * params. The parent must be non-null when attachToParent is true, because addView is called on
   * it.
   */
  public static ButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.button_row, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ButtonRowBinding bind(View view) {
    // The first absent child throws a NullPointerException naming that id's resource. The root
    // cast runs only after both children are found.
    CustomTextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleText)));
    }
    Button actionButton = ViewBindings.findChildViewById(view, R.id.actionButton);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.actionButton)));
    }
    return new ButtonRowBinding((LinearLayout) view, titleText, actionButton);
  }
}

/*
 * Binds a layout with a button, a caption text and an image under a ConstraintLayout root. inflate
 * builds the tree from the button_text layout, attaches it to a parent on request and hands it to
 * bind. bind looks up the three children and refuses to return a binding if any of them is
 * missing.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonTextBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView imageView;

  public final CustomTextView textView;

  public final CustomButton button;

  /**
   * The constructor takes the button first and the root last, while the fields list imageView
   * before textView and button; bind relies on this parameter order.
   */
  public ButtonTextBinding(CustomButton button, CustomTextView textView,
      ImageView imageView, ConstraintLayout root) {
    this.root = root;
    this.imageView = imageView;
    this.textView = textView;
    this.button = button;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Inflating with parent but attach false lets the parent supply layout params; addView then adds
   * the view only when attachToParent is true, which needs a non-null parent.
   */
  public static ButtonTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.button_text, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Children are searched below view in the order button, textView, imageView. If, say, only
   * imageView is absent, the first two lookups succeed and the third throws with imageView's
   * resource name.
   */
  public static ButtonTextBinding bind(View view) {
    CustomButton button = ViewBindings.findChildViewById(view, R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button)));
    }
    CustomTextView textView = ViewBindings.findChildViewById(view, R.id.textView);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textView)));
    }
    ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView)));
    }
    return new ButtonTextBinding(button, textView, imageView, (ConstraintLayout) view);
  }
}

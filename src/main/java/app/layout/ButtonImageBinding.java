package app.layout;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonImageBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CustomButton button;

  public final ImageView imageView;

  public final CustomTextView textView;

  /**
   * Parameters run button, text, image, root, which is not field order. The types all differ, so
   * the compiler catches a misordered call.
   */
  public ButtonImageBinding(CustomButton button, CustomTextView textView,
      ImageView imageView, ConstraintLayout root) {
    this.root = root;
    this.button = button;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /** Inflates button_image (the message sheet with a button, a close image and a text) and binds its views. */
  public static ButtonImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.button_image, parent, attachToParent);
    return new ButtonImageBinding(view.findViewById(R.id.button), view.findViewById(R.id.textView),
        view.findViewById(R.id.imageView), (ConstraintLayout) view);
  }
}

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

public final class ButtonTextBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView imageView;

  public final CustomTextView textView;

  public final CustomButton button;

  /**
   * Root comes last among the parameters though it is the first field. The three views each have a
   * distinct type, so a misordered call does not compile.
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

  /** Inflates button_image (the message sheet with a button, a close image and a text) and binds its views. */
  public static ButtonTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.button_image, parent, attachToParent);
    return new ButtonTextBinding(view.findViewById(R.id.button), view.findViewById(R.id.textView),
        view.findViewById(R.id.imageView), (ConstraintLayout) view);
  }
}

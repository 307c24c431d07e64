package app.layout;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView imageView;

  public final CustomTextView firstText;

  public final CustomTextView secondText;

  /**
   * firstText and secondText are both CustomTextView and are assigned by position, so passing them
   * swapped compiles silently.
   */
  public TwoTextBinding(ConstraintLayout root, ImageView imageView,
      CustomTextView firstText, CustomTextView secondText) {
    this.root = root;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /** Inflates info_dialog (the title and message popup) and binds its views. */
  public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.info_dialog, parent, attachToParent);
    return new TwoTextBinding((ConstraintLayout) view, view.findViewById(R.id.imageView),
        view.findViewById(R.id.first_text), view.findViewById(R.id.second_text));
  }
}

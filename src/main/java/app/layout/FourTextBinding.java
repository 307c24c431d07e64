package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import carbon.widget.ImageView;

/**
 * The name says four texts, but the class keeps five, textA through textE, plus a divider and an
 * image.
 */
public final class FourTextBinding implements ViewBinding {
  /**
   * root is typed only as View.
   */
  public final View root;

  public final View dividerA;

  public final ImageView imageView;

  public final CustomTextView textA;

  public final CustomTextView textB;

  public final CustomTextView textC;

  public final CustomTextView textD;

  public final CustomTextView textE;

  public FourTextBinding(View root, View dividerA,
      ImageView imageView, CustomTextView textA, CustomTextView textB,
      CustomTextView textC, CustomTextView textD, CustomTextView textE) {
    this.root = root;
    this.dividerA = dividerA;
    this.imageView = imageView;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.textD = textD;
    this.textE = textE;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}

/*
 * Inflates the text_pair2 layout, whose root is itself a CustomTextView, and exposes that one view
 * both as root and as firstLabel.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding2 implements ViewBinding {

    public final CustomTextView root;

    /**
     * Always the same object as root when built by bind.
     */
    public final CustomTextView firstLabel;

    public TextPairBinding2(CustomTextView root, CustomTextView firstLabel) {
        this.root = root;
        this.firstLabel = firstLabel;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

  public static TextPairBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TextPairBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the returned view is the CustomTextView root itself
    // rather than parent.
    View view = inflater.inflate(R.layout.text_pair2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static TextPairBinding2 bind(View view) {
    // No child lookup happens, so bind cannot throw the absent-view error; it fails only with
    // ClassCastException if the view is not a CustomTextView.
    CustomTextView firstLabel = (CustomTextView) view;
    return new TextPairBinding2((CustomTextView) view, firstLabel);
  }
}

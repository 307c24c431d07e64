/*
 * Inflates the image_text layout and binds six children under a Carbon ConstraintLayout root. Both
 * inflate forms end in bind, which checks each child in field order and throws
 * NullPointerException with the resource name of the first one it cannot find.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.viewbinding.ViewBindings;
import carbon.widget.ConstraintLayout;
import carbon.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * iconOne is a Carbon Button (the present/listen action), iconTwo a Carbon ImageView, and
 * androidImage the platform ImageView.
 */
public final class ImageTextBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final CustomTextView label;

    public final carbon.widget.Button iconOne;

    public final ImageView iconTwo;

    public final CustomTextView secondLabel;

    /**
     * Written fully qualified because the imported simple name ImageView already refers to the
     * Carbon class used by iconTwo.
     */
    public final android.widget.ImageView androidImage;

    public final CustomTextView thirdLabel;

    public ImageTextBinding(ConstraintLayout root, CustomTextView label, carbon.widget.Button iconOne,
            ImageView iconTwo, CustomTextView secondLabel,
            android.widget.ImageView androidImage,
            CustomTextView thirdLabel) {
        this.root = root;
        this.label = label;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.secondLabel = secondLabel;
        this.androidImage = androidImage;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

  public static ImageTextBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller gets a detached view to add itself.
    return inflate(inflater, null, false);
  }

  public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is always the
    // inflated root, which bind needs, rather than the parent.
    View view = inflater.inflate(R.layout.image_text, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ImageTextBinding bind(View view) {
    CustomTextView label = ViewBindings.findChildViewById(view, R.id.label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label)));
    }
    // findChildViewById is generic, so the cast to Carbon Button happens at this assignment; a
    // view of another class under this ID throws ClassCastException rather than reaching the null
    // check.
    carbon.widget.Button iconOne = ViewBindings.findChildViewById(view, R.id.iconOne);
    if (iconOne == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconOne)));
    }
    ImageView iconTwo = ViewBindings.findChildViewById(view, R.id.iconTwo);
    if (iconTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconTwo)));
    }
    CustomTextView secondLabel = ViewBindings.findChildViewById(view, R.id.second_label);
    if (secondLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.second_label)));
    }
    android.widget.ImageView androidImage = ViewBindings.findChildViewById(view, R.id.android_image);
    if (androidImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.android_image)));
    }
    CustomTextView thirdLabel = ViewBindings.findChildViewById(view, R.id.third_label);
    if (thirdLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.third_label)));
    }
    // The root cast to Carbon ConstraintLayout runs only after all six lookups pass.
    return new ImageTextBinding((ConstraintLayout) view, label, iconOne, iconTwo, secondLabel, androidImage, thirdLabel);
  }
}

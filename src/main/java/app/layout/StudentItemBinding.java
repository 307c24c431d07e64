/*
 * Holds the views of one student row. Only the constructor fills it, so the caller finds each view
 * and passes it in. Nothing here checks for null, and getRoot returns root.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import carbon.widget.ImageView;

/**
 * Views of a student row of the class list: its class, icon, label and title texts.
 */
public final class StudentItemBinding implements ViewBinding {
  public final View root;

  public final View rowLayout;

  public final TextView classText;

  /**
   * This is carbon.widget.ImageView from the import, not android.widget.ImageView.
   */
  public final ImageView iconImage;

  public final CustomTextView labelText;

  public final CustomTextView titleText;

  public StudentItemBinding(View root, View rowLayout, TextView classText, ImageView iconImage,
      CustomTextView labelText, CustomTextView titleText) {
    this.root = root;
    this.rowLayout = rowLayout;
    this.classText = classText;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}

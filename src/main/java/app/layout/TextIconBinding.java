/*
 * Binds a ConstraintLayout-rooted layout with a label, a value text, two icons and an included
 * header row. bind resolves each child below the given view and wraps the header section in a
 * HeaderRowBinding. It then builds the binding with the view itself cast as the root.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextIconBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView labelText;

  public final ImageView iconImage;

  public final HeaderRowBinding toolbarSection;

  public final ImageView secondIcon;

  public final TextView valueText;

  public TextIconBinding(ConstraintLayout root, TextView labelText,
      ImageView iconImage, HeaderRowBinding toolbarSection,
      ImageView secondIcon, TextView valueText) {
    this.root = root;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.toolbarSection = toolbarSection;
    this.secondIcon = secondIcon;
    this.valueText = valueText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Children are checked labelText, iconImage, toolbarSection, second_icon, valueText; the first
   * missing id throws with its full resource name and stops the method.
   */
  public static TextIconBinding bind(View view) {
    TextView labelText = ViewBindings.findChildViewById(view, R.id.labelText);
    if (labelText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.labelText)));
    }
    ImageView iconImage = ViewBindings.findChildViewById(view, R.id.iconImage);
    if (iconImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconImage)));
    }
    View toolbarSectionView = ViewBindings.findChildViewById(view, R.id.toolbarSection);
    if (toolbarSectionView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbarSection)));
    }
    // The nested HeaderRowBinding.bind runs on the section view as soon as it is found, so its
    // failures come before the second_icon and valueText checks.
    HeaderRowBinding toolbarSection = HeaderRowBinding.bind(toolbarSectionView);
    ImageView secondIcon = ViewBindings.findChildViewById(view, R.id.second_icon);
    if (secondIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.second_icon)));
    }
    TextView valueText = ViewBindings.findChildViewById(view, R.id.valueText);
    if (valueText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.valueText)));
    }
    // The ConstraintLayout cast happens last, after every child and the nested section have been
    // resolved.
    return new TextIconBinding((ConstraintLayout) view, labelText, iconImage, toolbarSection, secondIcon, valueText);
  }
}

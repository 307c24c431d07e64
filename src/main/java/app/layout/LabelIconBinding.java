/*
 * Binds a ConstraintLayout-rooted layout with a label, a value text, two icons and an included
 * header row. inflate builds the tree from the label_icon layout and hands it to bind. bind finds
 * each child below the given view, wraps the header section in a HeaderRowBinding and casts the
 * view itself to ConstraintLayout as the root.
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

public final class LabelIconBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView labelText;

  public final ImageView iconImage;

  public final HeaderRowBinding toolbarSection;

  public final ImageView secondIcon;

  public final TextView valueText;

  public LabelIconBinding(ConstraintLayout root, TextView labelText,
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
   * With attach false, the parent only supplies layout params during inflation; addView attaches
   * the view when requested and requires parent to be non-null in that case.
   */
  public static LabelIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.label_icon, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Lookups run labelText, iconImage, toolbarSection, second_icon, valueText. If, say, second_icon
   * is absent, the header section has already been bound before the exception is thrown.
   */
  public static LabelIconBinding bind(View view) {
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
    // The header row's own bind runs on the found section view, so failures inside that section
    // surface here, before second_icon and valueText are checked.
    HeaderRowBinding toolbarSection = HeaderRowBinding.bind(toolbarSectionView);
    ImageView secondIcon = ViewBindings.findChildViewById(view, R.id.second_icon);
    if (secondIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.second_icon)));
    }
    TextView valueText = ViewBindings.findChildViewById(view, R.id.valueText);
    if (valueText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.valueText)));
    }
    // The root cast is the final step; a root that is not a ConstraintLayout throws a
    // ClassCastException only after every child has been found.
    return new LabelIconBinding((ConstraintLayout) view, labelText, iconImage, toolbarSection, secondIcon, valueText);
  }
}

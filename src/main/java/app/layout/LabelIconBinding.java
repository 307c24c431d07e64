package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * This class has the same fields and constructor shape as TextIconBinding. iconImage and
 * secondIcon share a type, so a swapped call compiles.
 */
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

}

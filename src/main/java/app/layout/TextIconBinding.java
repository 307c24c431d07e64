package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextIconBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView labelText;

  public final ImageView iconImage;

  /**
   * toolbarSection is a nested HeaderRowBinding. Its views are reached through it, not through
   * this class.
   */
  public final HeaderRowBinding toolbarSection;

  /**
   * secondIcon and iconImage share the android ImageView type, so swapped constructor arguments
   * compile.
   */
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

}

/*
 * Pairs a Carbon ConstraintLayout root with a Carbon image view and a text label. All three are
 * supplied through the constructor, and getRoot returns that Carbon root for attaching or setting
 * as content.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.annotation.NonNull;

import carbon.widget.ConstraintLayout;
import carbon.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class CarbonIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CustomTextView labelText;

  public CarbonIconBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconView,
      @NonNull CustomTextView labelText) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}

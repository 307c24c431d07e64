/*
 * Wraps a Carbon LinearLayout root and a single text label, both supplied through the constructor.
 * getRoot returns the root, so the holder can be passed wherever a ViewBinding is expected.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.annotation.NonNull;

import carbon.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class CarbonTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomTextView labelText;

  public CarbonTextBinding(@NonNull LinearLayout rootLayout, @NonNull CustomTextView labelText) {
    this.rootLayout = rootLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}

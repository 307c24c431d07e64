/*
 * Holds typed references to the image_text_row layout: a carbon LinearLayout root containing a
 * title, an icon, an inner carbon LinearLayout and a subtitle. Its one inflate overload builds the
 * tree and passes it to bind. bind finds each child by id, throws on the first absent one, casts
 * the root and builds the binding.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import carbon.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextRowBinding implements ViewBinding {

    /**
     * A carbon LinearLayout, as is rootView; the import, not android.widget, sets both types.
     */
    @NonNull
    public final LinearLayout contentRow;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView subtitleText;

    @NonNull
    public final CustomTextView titleText;

    public ImageTextRowBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView titleText, @NonNull ImageView iconImage, @NonNull LinearLayout contentRow, @NonNull CustomTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentRow = contentRow;
        this.subtitleText = subtitleText;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

  /**
   * There is no single-argument overload, so callers always pass a parent, which may be null only
   * when attachToParent is false.
   */
  public static ImageTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.image_text_row, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ImageTextRowBinding bind(View view) {
    // Lookups follow the constructor's argument order, so with both titleText and subtitleText
    // absent the exception names titleText.
    CustomTextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleText)));
    }
    ImageView iconImage = ViewBindings.findChildViewById(view, R.id.iconImage);
    if (iconImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconImage)));
    }
    LinearLayout contentRow = ViewBindings.findChildViewById(view, R.id.content_row);
    if (contentRow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.content_row)));
    }
    CustomTextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitleText);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.subtitleText)));
    }
    // The root must be a carbon LinearLayout or the cast throws ClassCastException.
    return new ImageTextRowBinding((LinearLayout) view, titleText, iconImage, contentRow, subtitleText);
  }
}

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

/**
 * LinearLayout here is carbon's, not android's, for both rootView and contentRow.
 */
public final class ImageTextRowBinding implements ViewBinding {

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

    /**
     * There are two LinearLayout and two CustomTextView arguments. The order is root, title, icon,
     * content row, subtitle, and swaps among same types still compile.
     */
    public ImageTextRowBinding(@NonNull LinearLayout linearLayout, @NonNull CustomTextView customTextView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull CustomTextView customTextView2) {
        this.rootView = linearLayout;
        this.titleText = customTextView;
        this.iconImage = imageView;
        this.contentRow = linearLayout2;
        this.subtitleText = customTextView2;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

  public static ImageTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.image_text_row, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ImageTextRowBinding bind(View view) {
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
    return new ImageTextRowBinding((LinearLayout) view, titleText, iconImage, contentRow, subtitleText);
  }
}

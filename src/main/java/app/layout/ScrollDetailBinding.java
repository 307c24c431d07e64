/*
 * Holds typed references to the scroll_detail layout, rooted at a NestedScrollView holding six
 * android LinearLayout rows, a logo ImageView and six CustomTextView. Its one inflate overload
 * builds the tree and passes it to bind. bind looks up the thirteen children by id in constructor
 * order, throws a NullPointerException naming the first absent id, casts the root and calls the
 * constructor. The constructor can also be called directly, in which case position alone decides
 * which same-typed row or text fills each field.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollDetailBinding implements ViewBinding {

    /**
     * One of six android LinearLayout fields: firstRow to fourthRow are passed fourth to seventh,
     * headerRow second and footerRow last.
     */
    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final LinearLayout headerRow;

    /**
     * The only ImageView, android's, passed third.
     */
    @NonNull
    public final ImageView logoImage;

    /**
     * The NestedScrollView is the root that getRoot returns, not one of the rows.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    /**
     * footerText is the last of six CustomTextView passed eighth to thirteenth, in the order
     * titleText, nameText, valueText, labelText, noteText, footerText.
     */
    @NonNull
    public final CustomTextView footerText;

    @NonNull
    public final CustomTextView labelText;

    @NonNull
    public final CustomTextView nameText;

    @NonNull
    public final CustomTextView noteText;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView valueText;

    /**
     * Of the fourteen arguments, the six LinearLayout and six CustomTextView are interchangeable
     * to the compiler, so the assignments below are the only record of which row or text goes
     * where.
     */
    public ScrollDetailBinding(@NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull CustomTextView customTextView, @NonNull CustomTextView customTextView2, @NonNull CustomTextView customTextView3, @NonNull CustomTextView customTextView4, @NonNull CustomTextView customTextView5, @NonNull CustomTextView customTextView6, @NonNull LinearLayout linearLayout6) {
        this.rootView = nestedScrollView;
        this.headerRow = linearLayout;
        this.logoImage = imageView;
        this.firstRow = linearLayout2;
        this.secondRow = linearLayout3;
        this.thirdRow = linearLayout4;
        this.fourthRow = linearLayout5;
        this.titleText = customTextView;
        this.nameText = customTextView2;
        this.valueText = customTextView3;
        this.labelText = customTextView4;
        this.noteText = customTextView5;
        this.footerText = customTextView6;
        this.footerRow = linearLayout6;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

  /**
   * Only this three-argument overload exists. The parent may be null only when attachToParent is
   * false, since addView is otherwise called on it.
   */
  public static ScrollDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.scroll_detail, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ScrollDetailBinding bind(View view) {
    // Rows are checked before texts and footer_row last, so a layout missing both first_row and
    // footer_row reports first_row.
    LinearLayout headerRow = ViewBindings.findChildViewById(view, R.id.header_row);
    if (headerRow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header_row)));
    }
    ImageView logoImage = ViewBindings.findChildViewById(view, R.id.logo_image);
    if (logoImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.logo_image)));
    }
    LinearLayout firstRow = ViewBindings.findChildViewById(view, R.id.first_row);
    if (firstRow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.first_row)));
    }
    LinearLayout secondRow = ViewBindings.findChildViewById(view, R.id.second_row);
    if (secondRow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.second_row)));
    }
    LinearLayout thirdRow = ViewBindings.findChildViewById(view, R.id.third_row);
    if (thirdRow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.third_row)));
    }
    LinearLayout fourthRow = ViewBindings.findChildViewById(view, R.id.fourth_row);
    if (fourthRow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fourth_row)));
    }
    // The six text lookups run in the same order as the constructor's CustomTextView arguments, so
    // each local goes to the field of the same name.
    CustomTextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleText)));
    }
    CustomTextView nameText = ViewBindings.findChildViewById(view, R.id.name_text);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.name_text)));
    }
    CustomTextView valueText = ViewBindings.findChildViewById(view, R.id.valueText);
    if (valueText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.valueText)));
    }
    CustomTextView labelText = ViewBindings.findChildViewById(view, R.id.labelText);
    if (labelText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.labelText)));
    }
    CustomTextView noteText = ViewBindings.findChildViewById(view, R.id.note_text);
    if (noteText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.note_text)));
    }
    CustomTextView footerText = ViewBindings.findChildViewById(view, R.id.footer_text);
    if (footerText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_text)));
    }
    LinearLayout footerRow = ViewBindings.findChildViewById(view, R.id.footer_row);
    if (footerRow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_row)));
    }
    // The root must be a NestedScrollView or the cast throws ClassCastException; the locals are
    // passed in constructor order.
    return new ScrollDetailBinding((NestedScrollView) view, headerRow, logoImage, firstRow, secondRow, thirdRow, fourthRow, titleText, nameText, valueText, labelText, noteText, footerText, footerRow);
  }
}

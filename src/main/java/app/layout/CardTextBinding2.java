/*
 * Binds the card_text2 layout. Its root and inner container are carbon ConstraintLayout instances
 * and its icon is a carbon ImageView, not the androidx or platform classes. Callers can use either
 * inflate overload; both go through bind. bind checks five children in a fixed order and builds
 * the object only when all are present.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.viewbinding.ViewBindings;
import carbon.widget.ConstraintLayout;
import carbon.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class CardTextBinding2 implements ViewBinding {
    /**
     * Because bind casts the inflated view to carbon's ConstraintLayout, a layout whose top
     * element is another class fails with ClassCastException.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final CustomTextView titleText;
    public final CustomTextView subtitleText;
    public final ImageView icon;
    public final CustomTextView footerText;

    public CardTextBinding2(ConstraintLayout root,
                            ConstraintLayout container,
                            CustomTextView titleText,
                            CustomTextView subtitleText,
                            ImageView icon,
                            CustomTextView footerText) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.footerText = footerText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

  /**
   * This overload passes a null parent and false. The root therefore gets no layout parameters
   * from a parent and is never attached; the caller must add it to a hierarchy.
   */
  public static CardTextBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; addView does it when attachToParent is true, so that case
   * needs a non-null parent.
   */
  public static CardTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.card_text2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Lookup order is container, titleText, subtitleText, icon, footer_text. The first missing ID
   * ends the method with a NullPointerException naming that ID; for example, a layout without icon
   * fails on R.id.icon before footer_text is checked.
   */
  public static CardTextBinding2 bind(View view) {
    // The generic lookup takes its type from the variable. A view that has this ID but is not a
    // carbon ConstraintLayout throws ClassCastException here, not the NullPointerException below.
    ConstraintLayout container = ViewBindings.findChildViewById(view, R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.container)));
    }
    CustomTextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleText)));
    }
    CustomTextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitleText);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.subtitleText)));
    }
    ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.icon)));
    }
    CustomTextView footerText = ViewBindings.findChildViewById(view, R.id.footer_text);
    if (footerText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_text)));
    }
    // The argument order must match the constructor. titleText, subtitleText and footerText share
    // a type, so swapping them would still compile but would store the wrong views.
    return new CardTextBinding2((ConstraintLayout) view, container, titleText, subtitleText, icon, footerText);
  }
}

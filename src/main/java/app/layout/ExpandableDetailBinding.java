/*
 * Inflates or binds an expandable detail layout and exposes its twenty child views under a
 * ConstraintLayout root as public fields. The inflate overloads create the view from
 * R.layout.expandable_detail and hand it to bind. bind looks up every child by ID in a fixed order
 * and throws a NullPointerException naming the first ID not found. Only after all twenty lookups
 * succeed is the root cast and the binding built, so a caller gets either a fully populated object
 * or an exception.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import carbon.widget.ImageView;
import carbon.widget.LinearLayout;

import io.github.glailton.expandabletextview.ExpandableTextView;

import androidx.viewbinding.ViewBinding;

public final class ExpandableDetailBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CustomTextView nameText;
    public final CustomTextView emailText;
    public final SeekBar seekBar;
    public final CustomTextView phoneText;
    /**
     * photo is a carbon ImageView while badge is the platform android.widget.ImageView; likewise
     * footer is a carbon ConstraintLayout while root is the AndroidX one.
     */
    public final ImageView photo;
    public final CustomTextView addressText;
    public final CustomTextView bioText;
    public final LinearLayout leftPane;
    public final LinearLayout rightPane;
    public final CustomTextView countText;
    public final CustomTextView timeText;
    public final CustomTextView dateText;
    public final CustomTextView priceText;
    public final CustomTextView ratingText;
    public final carbon.widget.ConstraintLayout footer;
    public final android.widget.ImageView badge;
    public final ExpandableTextView description;
    public final RecyclerView list;
    public final CustomTextView linkText;
    public final CustomTextView moreText;

    /**
     * Arguments are stored by position in field order. Most are CustomTextViews, so a misordered
     * call still compiles.
     */
    public ExpandableDetailBinding(ConstraintLayout constraintLayout, CustomTextView customTextView, CustomTextView customTextView2, SeekBar seekBar, CustomTextView customTextView3, ImageView imageView, CustomTextView customTextView4, CustomTextView customTextView5, LinearLayout linearLayout, LinearLayout linearLayout2, CustomTextView customTextView6, CustomTextView customTextView7, CustomTextView customTextView8, CustomTextView customTextView9, CustomTextView customTextView10, carbon.widget.ConstraintLayout constraintLayout2, android.widget.ImageView imageView2, ExpandableTextView expandableTextView, RecyclerView recyclerView, CustomTextView customTextView11, CustomTextView customTextView12) {
        this.root = constraintLayout;
        this.nameText = customTextView;
        this.emailText = customTextView2;
        this.seekBar = seekBar;
        this.phoneText = customTextView3;
        this.photo = imageView;
        this.addressText = customTextView4;
        this.bioText = customTextView5;
        this.leftPane = linearLayout;
        this.rightPane = linearLayout2;
        this.countText = customTextView6;
        this.timeText = customTextView7;
        this.dateText = customTextView8;
        this.priceText = customTextView9;
        this.ratingText = customTextView10;
        this.footer = constraintLayout2;
        this.badge = imageView2;
        this.description = expandableTextView;
        this.list = recyclerView;
        this.linkText = customTextView11;
        this.moreText = customTextView12;
    }

    @Override
    public final View getRoot() {
        return root;
    }

  /**
   * Shorthand for inflating with no parent and no attachment; without a parent, the inflater
   * applies no parent-dependent layout attributes to the root.
   */
  public static ExpandableDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExpandableDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent is still passed so the inflater can
    // build layout params for the root from the parent's type, and attaching is done separately
    // below.
    View view = inflater.inflate(R.layout.expandable_detail, parent, false);
    if (attachToParent) {
      // The view is added to parent before bind runs, so it stays attached even when bind then
      // throws.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Looks views up with ViewBindings.findChildViewById, which searches the root's descendants but
   * not the root itself. Each result is assigned to a typed local through the method's generic
   * return type, so a view of another class under an ID throws ClassCastException at that
   * assignment rather than the NullPointerException used for a missing view.
   */
  public static ExpandableDetailBinding bind(View view) {
    CustomTextView nameText = ViewBindings.findChildViewById(view, R.id.name_text);
    if (nameText == null) {
      // The message is built from getResourceName, so it shows the full resource name of the
      // missing ID; no lookups are made after the first missing ID.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.name_text)));
    }
    CustomTextView emailText = ViewBindings.findChildViewById(view, R.id.email_text);
    if (emailText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.email_text)));
    }
    // The IDs seekBar and countText are camel case while the rest are snake case; each must match
    // the layout's ID exactly or R.id will not contain it.
    SeekBar seekBar = ViewBindings.findChildViewById(view, R.id.seekBar);
    if (seekBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.seekBar)));
    }
    CustomTextView phoneText = ViewBindings.findChildViewById(view, R.id.phone_text);
    if (phoneText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.phone_text)));
    }
    ImageView photo = ViewBindings.findChildViewById(view, R.id.photo);
    if (photo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.photo)));
    }
    CustomTextView addressText = ViewBindings.findChildViewById(view, R.id.address_text);
    if (addressText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.address_text)));
    }
    CustomTextView bioText = ViewBindings.findChildViewById(view, R.id.bio_text);
    if (bioText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bio_text)));
    }
    LinearLayout leftPane = ViewBindings.findChildViewById(view, R.id.left_pane);
    if (leftPane == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.left_pane)));
    }
    LinearLayout rightPane = ViewBindings.findChildViewById(view, R.id.right_pane);
    if (rightPane == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.right_pane)));
    }
    CustomTextView countText = ViewBindings.findChildViewById(view, R.id.countText);
    if (countText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.countText)));
    }
    CustomTextView timeText = ViewBindings.findChildViewById(view, R.id.time_text);
    if (timeText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.time_text)));
    }
    CustomTextView dateText = ViewBindings.findChildViewById(view, R.id.date_text);
    if (dateText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.date_text)));
    }
    CustomTextView priceText = ViewBindings.findChildViewById(view, R.id.price_text);
    if (priceText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.price_text)));
    }
    CustomTextView ratingText = ViewBindings.findChildViewById(view, R.id.rating_text);
    if (ratingText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rating_text)));
    }
    carbon.widget.ConstraintLayout footer = ViewBindings.findChildViewById(view, R.id.footer);
    if (footer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer)));
    }
    android.widget.ImageView badge = ViewBindings.findChildViewById(view, R.id.badge);
    if (badge == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.badge)));
    }
    ExpandableTextView description = ViewBindings.findChildViewById(view, R.id.description);
    if (description == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.description)));
    }
    RecyclerView list = ViewBindings.findChildViewById(view, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list)));
    }
    CustomTextView linkText = ViewBindings.findChildViewById(view, R.id.link_text);
    if (linkText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.link_text)));
    }
    CustomTextView moreText = ViewBindings.findChildViewById(view, R.id.more_text);
    if (moreText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.more_text)));
    }
    // The root is cast to the AndroidX ConstraintLayout only here, after all children are found,
    // so a root of another type passes every child check and then fails with ClassCastException.
    return new ExpandableDetailBinding((ConstraintLayout) view, nameText, emailText, seekBar, phoneText, photo, addressText, bioText, leftPane, rightPane, countText, timeText, dateText, priceText, ratingText, footer, badge, description, list, linkText, moreText);
  }
}

/*
 * Inflates or binds a profile layout under a ConstraintLayout root, exposing sixteen children,
 * three of which are nested section bindings. The inflate overloads create the view from
 * R.layout.profile and pass it to bind. bind looks up each child by ID in a fixed order, hands the
 * header, content and footer views to the bind methods of their own binding classes, and throws a
 * NullPointerException naming the first missing ID. The root is cast only after every check
 * passes.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import carbon.widget.ImageView;
import carbon.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView avatar;
    /**
     * feedbackText receives the view found under R.id.name_text, so code reading that view goes
     * through this field.
     */
    public final CustomTextView feedbackText;
    public final ViewPager2 pager;
    public final ButtonPanelBinding header;
    public final ImageView cover;
    public final HeaderRowBinding content;
    public final RowBinding footer;
    public final CustomTextView dateText;
    /**
     * details is the AndroidX ConstraintLayout, while avatar, cover, thumbnail and arrow are
     * carbon ImageViews and actions is a carbon LinearLayout.
     */
    public final ConstraintLayout details;
    public final RatingBar rating;
    public final ImageView thumbnail;
    public final RecyclerView list;
    public final CustomTextView summary;
    public final CustomTextView caption;
    public final ImageView arrow;
    public final LinearLayout actions;

    /**
     * Arguments are stored by position; several share a type (carbon ImageView, CustomTextView),
     * so reordering them in a call still compiles.
     */
    public ProfileBinding(ConstraintLayout constraintLayout, ImageView imageView, CustomTextView customTextView, ViewPager2 viewPager2, ButtonPanelBinding buttonPanelBinding, ImageView imageView2, HeaderRowBinding headerRowBinding, RowBinding rowBinding, CustomTextView customTextView2, ConstraintLayout constraintLayout2, RatingBar ratingBar, ImageView imageView3, RecyclerView recyclerView, CustomTextView customTextView3, CustomTextView customTextView4, ImageView imageView4, LinearLayout linearLayout) {
        this.root = constraintLayout;
        this.avatar = imageView;
        this.feedbackText = customTextView;
        this.pager = viewPager2;
        this.header = buttonPanelBinding;
        this.cover = imageView2;
        this.content = headerRowBinding;
        this.footer = rowBinding;
        this.dateText = customTextView2;
        this.details = constraintLayout2;
        this.rating = ratingBar;
        this.thumbnail = imageView3;
        this.list = recyclerView;
        this.summary = customTextView3;
        this.caption = customTextView4;
        this.arrow = imageView4;
        this.actions = linearLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }

  /**
   * Inflates with no parent, so root layout attributes that depend on a parent are not applied.
   */
  public static ProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true, the view is added below before
    // bind runs, so it stays in parent even if bind throws.
    View view = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches below the root, and assigns
   * through a generic return type, so a view of the wrong class throws ClassCastException rather
   * than NullPointerException.
   */
  public static ProfileBinding bind(View view) {
    ImageView avatar = ViewBindings.findChildViewById(view, R.id.avatar);
    if (avatar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.avatar)));
    }
    CustomTextView nameText = ViewBindings.findChildViewById(view, R.id.name_text);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.name_text)));
    }
    ViewPager2 pager = ViewBindings.findChildViewById(view, R.id.pager);
    if (pager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pager)));
    }
    View headerView = ViewBindings.findChildViewById(view, R.id.header);
    if (headerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header)));
    }
    // ButtonPanelBinding.bind needs this child to be a ConstraintLayout with its own five IDs; a
    // missing inner ID throws with that inner name before cover and the later children are looked
    // up.
    ButtonPanelBinding header = ButtonPanelBinding.bind(headerView);
    ImageView cover = ViewBindings.findChildViewById(view, R.id.cover);
    if (cover == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cover)));
    }
    View contentView = ViewBindings.findChildViewById(view, R.id.content);
    if (contentView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.content)));
    }
    // content is bound through HeaderRowBinding.bind, which holds the checks for that section.
    HeaderRowBinding content = HeaderRowBinding.bind(contentView);
    View footerView = ViewBindings.findChildViewById(view, R.id.footer);
    if (footerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer)));
    }
    // RowBinding.bind casts the footer to LinearLayout and requires its icon, text and space
    // children.
    RowBinding footer = RowBinding.bind(footerView);
    CustomTextView dateText = ViewBindings.findChildViewById(view, R.id.date_text);
    if (dateText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.date_text)));
    }
    ConstraintLayout details = ViewBindings.findChildViewById(view, R.id.details);
    if (details == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.details)));
    }
    RatingBar rating = ViewBindings.findChildViewById(view, R.id.rating);
    if (rating == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rating)));
    }
    ImageView thumbnail = ViewBindings.findChildViewById(view, R.id.thumbnail);
    if (thumbnail == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.thumbnail)));
    }
    RecyclerView list = ViewBindings.findChildViewById(view, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list)));
    }
    CustomTextView summary = ViewBindings.findChildViewById(view, R.id.summary);
    if (summary == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.summary)));
    }
    CustomTextView caption = ViewBindings.findChildViewById(view, R.id.caption);
    if (caption == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.caption)));
    }
    ImageView arrow = ViewBindings.findChildViewById(view, R.id.arrow);
    if (arrow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.arrow)));
    }
    LinearLayout actions = ViewBindings.findChildViewById(view, R.id.actions);
    if (actions == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.actions)));
    }
    // The third argument is the name_text view, which lands in feedbackText. The root is cast
    // here, after all sixteen children are found.
    return new ProfileBinding((ConstraintLayout) view, avatar, nameText, pager, header, cover, content, footer, dateText, details, rating, thumbnail, list, summary, caption, arrow, actions);
  }
}

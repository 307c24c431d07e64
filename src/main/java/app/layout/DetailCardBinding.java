/*
 * Binds an already-inflated detail card: bind looks up eighteen children by ID under the given
 * view and stores them with the root in final fields. The children mix Carbon ImageView,
 * FrameLayout, LinearLayout and ConstraintLayout with the app's CustomTextView. bind is the only
 * factory besides the constructor, so the caller inflates the layout and passes its root, which
 * must be a Carbon ConstraintLayout. Each lookup throws NullPointerException naming the absent ID,
 * and because lookups run one after another, the reported ID is the first absent one in bind's
 * order.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.viewbinding.ViewBindings;
import carbon.widget.ConstraintLayout;
import carbon.widget.FrameLayout;
import carbon.widget.ImageView;
import carbon.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DetailCardBinding implements ViewBinding {

    /**
     * The card's root: the same object bind received, cast to Carbon ConstraintLayout, and what
     * getRoot returns.
     */
    public final ConstraintLayout root;

    /**
     * The four icon fields are typed as Carbon ImageView because of this file's imports, so each
     * icon ID must resolve to that class or the assignment in bind throws ClassCastException.
     */
    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final CustomTextView labelOne;

    public final CustomTextView labelTwo;

    public final CustomTextView labelThree;

    public final FrameLayout frame;

    public final ImageView iconFour;

    /**
     * layoutOne, layoutTwo and layoutThree are separate Carbon ConstraintLayouts inside the root,
     * each found by its own ID.
     */
    public final ConstraintLayout layoutOne;

    public final ConstraintLayout layoutTwo;

    public final CustomTextView labelFour;

    /**
     * The row ID name also appears in other bindings in this package, but each lookup only
     * searches under the view passed to bind, so the names do not clash.
     */
    public final LinearLayout row;

    public final CustomTextView labelFive;

    public final CustomTextView labelSix;

    public final CustomTextView labelSeven;

    public final ConstraintLayout layoutThree;

    public final CustomTextView labelEight;

    public final CustomTextView labelNine;

    /**
     * Stores each argument as given, with no null or type checks; only bind enforces that every
     * child exists, so code that calls this constructor directly takes on that duty.
     */
    public DetailCardBinding(ConstraintLayout root, ImageView iconOne, ImageView iconTwo,
            ImageView iconThree, CustomTextView labelOne, CustomTextView labelTwo,
            CustomTextView labelThree, FrameLayout frame, ImageView iconFour,
            ConstraintLayout layoutOne, ConstraintLayout layoutTwo, CustomTextView labelFour,
            LinearLayout row, CustomTextView labelFive, CustomTextView labelSix,
            CustomTextView labelSeven, ConstraintLayout layoutThree, CustomTextView labelEight,
            CustomTextView labelNine) {
        this.root = root;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.frame = frame;
        this.iconFour = iconFour;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.labelFour = labelFour;
        this.row = row;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.layoutThree = layoutThree;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

  /**
   * Nothing is constructed until all eighteen children are found, so a failure at any step leaves
   * no partial binding behind.
   */
  public static DetailCardBinding bind(View view) {
    ImageView iconOne = ViewBindings.findChildViewById(view, R.id.iconOne);
    if (iconOne == null) {
      // The message is built with getResourceName, so for an absent iconOne it reads "Missing
      // required view with ID: " followed by a name in package:id/iconOne form.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconOne)));
    }
    ImageView iconTwo = ViewBindings.findChildViewById(view, R.id.iconTwo);
    if (iconTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconTwo)));
    }
    ImageView iconThree = ViewBindings.findChildViewById(view, R.id.iconThree);
    if (iconThree == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconThree)));
    }
    // Label IDs are snake_case, such as label_one, while the icon IDs are camelCase and the fields
    // are camelCase throughout; renaming a field does not rename the ID spelled here, and the
    // reverse holds too.
    CustomTextView labelOne = ViewBindings.findChildViewById(view, R.id.label_one);
    if (labelOne == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_one)));
    }
    CustomTextView labelTwo = ViewBindings.findChildViewById(view, R.id.label_two);
    if (labelTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_two)));
    }
    CustomTextView labelThree = ViewBindings.findChildViewById(view, R.id.label_three);
    if (labelThree == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_three)));
    }
    // frame is looked up after the three labels and before iconFour; reordering these checks
    // changes which ID is reported when several are absent.
    FrameLayout frame = ViewBindings.findChildViewById(view, R.id.frame);
    if (frame == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.frame)));
    }
    ImageView iconFour = ViewBindings.findChildViewById(view, R.id.iconFour);
    if (iconFour == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconFour)));
    }
    ConstraintLayout layoutOne = ViewBindings.findChildViewById(view, R.id.layout_one);
    if (layoutOne == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_one)));
    }
    ConstraintLayout layoutTwo = ViewBindings.findChildViewById(view, R.id.layout_two);
    if (layoutTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_two)));
    }
    CustomTextView labelFour = ViewBindings.findChildViewById(view, R.id.label_four);
    if (labelFour == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_four)));
    }
    LinearLayout row = ViewBindings.findChildViewById(view, R.id.row);
    if (row == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.row)));
    }
    CustomTextView labelFive = ViewBindings.findChildViewById(view, R.id.label_five);
    if (labelFive == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_five)));
    }
    CustomTextView labelSix = ViewBindings.findChildViewById(view, R.id.label_six);
    if (labelSix == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_six)));
    }
    CustomTextView labelSeven = ViewBindings.findChildViewById(view, R.id.label_seven);
    if (labelSeven == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_seven)));
    }
    ConstraintLayout layoutThree = ViewBindings.findChildViewById(view, R.id.layout_three);
    if (layoutThree == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_three)));
    }
    CustomTextView labelEight = ViewBindings.findChildViewById(view, R.id.label_eight);
    if (labelEight == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_eight)));
    }
    CustomTextView labelNine = ViewBindings.findChildViewById(view, R.id.label_nine);
    if (labelNine == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_nine)));
    }
    // The root cast to Carbon ConstraintLayout comes last, so a wrong root type surfaces only
    // after every child lookup has passed. Arguments follow the constructor's parameter order
    // exactly, and since many share a type, swapping two of them would compile without error.
    return new DetailCardBinding((ConstraintLayout) view, iconOne, iconTwo, iconThree, labelOne, labelTwo, labelThree, frame, iconFour, layoutOne, layoutTwo, labelFour, row, labelFive, labelSix, labelSeven, layoutThree, labelEight, labelNine);
  }
}

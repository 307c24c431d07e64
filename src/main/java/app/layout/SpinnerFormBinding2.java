/*
 * Binds an already-inflated form inside a ScrollView root. Its children are two AndroidX
 * ConstraintLayouts, three RecyclerViews, two Carbon TextViews, two AppCompat spinners, a Carbon
 * LinearLayout and three included layouts wrapped by ButtonPanelBinding, HeaderRowBinding and
 * RowBinding. bind is the only factory besides the constructor, so the caller inflates the layout
 * and passes its root. bind finds children in a fixed order, binds each include as soon as it is
 * found, and throws NullPointerException naming the first ID it cannot find.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import carbon.widget.LinearLayout;
import carbon.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SpinnerFormBinding2 implements ViewBinding {

    /**
     * The root ScrollView; bind casts the view it receives to this type only after every child
     * lookup has passed.
     */
    public final ScrollView root;

    public final ConstraintLayout layoutOne;

    public final ButtonPanelBinding topPanel;

    public final ConstraintLayout layoutTwo;

    /**
     * list, secondList and thirdList are separate objects found by list, second_list and
     * third_list, so setting an adapter on one leaves the others unchanged.
     */
    public final RecyclerView list;

    public final TextView labelOne;

    public final TextView labelTwo;

    /**
     * spinner and secondSpinner are AppCompat spinners; nothing in this class sets their adapters
     * or listeners.
     */
    public final AppCompatSpinner spinner;

    public final HeaderRowBinding headerRow;

    public final RecyclerView secondList;

    public final RowBinding footerRow;

    public final RecyclerView thirdList;

    public final AppCompatSpinner secondSpinner;

    /**
     * row is a Carbon LinearLayout per this file's imports, and bind looks it up last.
     */
    public final LinearLayout row;

    /**
     * Parameter order interleaves plain views with nested bindings, matching bind's lookup order.
     * The three RecyclerView parameters share a type and so do the two spinners, so swapping them
     * compiles without error.
     */
    public SpinnerFormBinding2(ScrollView root, ConstraintLayout layoutOne,
            ButtonPanelBinding topPanel, ConstraintLayout layoutTwo, RecyclerView list,
            TextView labelOne, TextView labelTwo, AppCompatSpinner spinner,
            HeaderRowBinding headerRow, RecyclerView secondList, RowBinding footerRow,
            RecyclerView thirdList, AppCompatSpinner secondSpinner, LinearLayout row) {
        this.root = root;
        this.layoutOne = layoutOne;
        this.topPanel = topPanel;
        this.layoutTwo = layoutTwo;
        this.list = list;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.spinner = spinner;
        this.headerRow = headerRow;
        this.secondList = secondList;
        this.footerRow = footerRow;
        this.thirdList = thirdList;
        this.secondSpinner = secondSpinner;
        this.row = row;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

  /**
   * view must be the ScrollView root; layout_one is checked first and row last.
   */
  public static SpinnerFormBinding2 bind(View view) {
    ConstraintLayout layoutOne = ViewBindings.findChildViewById(view, R.id.layout_one);
    if (layoutOne == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_one)));
    }
    View topPanelView = ViewBindings.findChildViewById(view, R.id.top_panel);
    if (topPanelView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.top_panel)));
    }
    // The top panel include is bound before layout_two is looked up, so an exception from
    // ButtonPanelBinding.bind surfaces before any later absent ID.
    ButtonPanelBinding topPanel = ButtonPanelBinding.bind(topPanelView);
    ConstraintLayout layoutTwo = ViewBindings.findChildViewById(view, R.id.layout_two);
    if (layoutTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_two)));
    }
    RecyclerView list = ViewBindings.findChildViewById(view, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list)));
    }
    TextView labelOne = ViewBindings.findChildViewById(view, R.id.label_one);
    if (labelOne == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_one)));
    }
    TextView labelTwo = ViewBindings.findChildViewById(view, R.id.label_two);
    if (labelTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_two)));
    }
    // The generic lookup casts at this assignment, so a view of another class under the spinner ID
    // throws ClassCastException instead of the absent-view error.
    AppCompatSpinner spinner = ViewBindings.findChildViewById(view, R.id.spinner);
    if (spinner == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.spinner)));
    }
    View headerRowView = ViewBindings.findChildViewById(view, R.id.header_row);
    if (headerRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header_row)));
    }
    // HeaderRowBinding.bind requires the header's image child and a LinearLayout root, and it
    // returns a binding whose root and contentLayout are one view.
    HeaderRowBinding headerRow = HeaderRowBinding.bind(headerRowView);
    RecyclerView secondList = ViewBindings.findChildViewById(view, R.id.second_list);
    if (secondList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.second_list)));
    }
    View footerRowView = ViewBindings.findChildViewById(view, R.id.footer_row);
    if (footerRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_row)));
    }
    // The footer include is bound between the second and third list lookups.
    RowBinding footerRow = RowBinding.bind(footerRowView);
    RecyclerView thirdList = ViewBindings.findChildViewById(view, R.id.third_list);
    if (thirdList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.third_list)));
    }
    AppCompatSpinner secondSpinner = ViewBindings.findChildViewById(view, R.id.second_spinner);
    if (secondSpinner == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.second_spinner)));
    }
    LinearLayout row = ViewBindings.findChildViewById(view, R.id.row);
    if (row == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.row)));
    }
    // Fourteen arguments are passed in constructor order, and the ScrollView cast runs last.
    return new SpinnerFormBinding2((ScrollView) view, layoutOne, topPanel, layoutTwo, list, labelOne, labelTwo, spinner, headerRow, secondList, footerRow, thirdList, secondSpinner, row);
  }
}

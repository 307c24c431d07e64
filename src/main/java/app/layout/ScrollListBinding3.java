/*
 * Binds an already-inflated scrolling screen: a NestedScrollView root holding four
 * CustomTextViews, a RecyclerView and three included layouts wrapped by ButtonPanelBinding,
 * HeaderRowBinding and RowBinding. bind is the only factory besides the constructor, so the caller
 * inflates the layout and passes its root. bind checks each child in order and throws
 * NullPointerException naming the first ID it cannot find.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollListBinding3 implements ViewBinding {

    public final NestedScrollView root;

    public final CustomTextView labelOne;

    public final CustomTextView labelTwo;

    /**
     * topPanel, headerRow and footerRow are nested bindings; views inside those includes are
     * reached through them, not through fields here.
     */
    public final ButtonPanelBinding topPanel;

    public final HeaderRowBinding headerRow;

    public final RowBinding footerRow;

    /**
     * A RecyclerView inside the NestedScrollView; this class only holds the reference and
     * configures nothing about scrolling.
     */
    public final RecyclerView list;

    public final CustomTextView labelThree;

    public final CustomTextView labelFour;

    /**
     * Parameters follow bind's lookup order: two labels, the three nested bindings, the list, then
     * two more labels.
     */
    public ScrollListBinding3(NestedScrollView root, CustomTextView labelOne,
            CustomTextView labelTwo, ButtonPanelBinding topPanel, HeaderRowBinding headerRow,
            RowBinding footerRow, RecyclerView list,
            CustomTextView labelThree,
            CustomTextView labelFour) {
        this.root = root;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.topPanel = topPanel;
        this.headerRow = headerRow;
        this.footerRow = footerRow;
        this.list = list;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

  /**
   * view must be the NestedScrollView root; labels one and two are checked before any included
   * layout, and labels three and four after the list.
   */
  public static ScrollListBinding3 bind(View view) {
    CustomTextView labelOne = ViewBindings.findChildViewById(view, R.id.label_one);
    if (labelOne == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_one)));
    }
    CustomTextView labelTwo = ViewBindings.findChildViewById(view, R.id.label_two);
    if (labelTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_two)));
    }
    View topPanelView = ViewBindings.findChildViewById(view, R.id.top_panel);
    if (topPanelView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.top_panel)));
    }
    // Each included layout is bound right after it is found, so a failure inside
    // ButtonPanelBinding.bind stops bind before header_row, footer_row or any later ID is checked.
    ButtonPanelBinding topPanel = ButtonPanelBinding.bind(topPanelView);
    View headerRowView = ViewBindings.findChildViewById(view, R.id.header_row);
    if (headerRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header_row)));
    }
    // HeaderRowBinding.bind requires its image child and a LinearLayout root, and it returns a
    // binding whose root and contentLayout are the same view.
    HeaderRowBinding headerRow = HeaderRowBinding.bind(headerRowView);
    View footerRowView = ViewBindings.findChildViewById(view, R.id.footer_row);
    if (footerRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_row)));
    }
    // RowBinding.bind runs before the list lookup, so its outcome comes first if both fail.
    RowBinding footerRow = RowBinding.bind(footerRowView);
    RecyclerView list = ViewBindings.findChildViewById(view, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list)));
    }
    CustomTextView labelThree = ViewBindings.findChildViewById(view, R.id.label_three);
    if (labelThree == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_three)));
    }
    CustomTextView labelFour = ViewBindings.findChildViewById(view, R.id.label_four);
    if (labelFour == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_four)));
    }
    // The NestedScrollView cast is the last check, after every child and include is bound.
    return new ScrollListBinding3((NestedScrollView) view, labelOne, labelTwo, topPanel, headerRow, footerRow, list, labelThree, labelFour);
  }
}

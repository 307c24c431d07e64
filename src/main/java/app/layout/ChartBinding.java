/*
 * Binds the chart layout, whose root is a NestedScrollView holding a PieChart from the
 * MPAndroidChart library. It also holds three image views, four custom text views, a header row
 * and a divider. inflate creates the view and passes it to bind. bind resolves all ten children in
 * declaration order and wraps them with the root. A missing child ends binding with a
 * NullPointerException that names its ID.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.PieChart;

import androidx.viewbinding.ViewBinding;

public final class ChartBinding implements ViewBinding {
    /**
     * Taken from the inflated view by a cast in bind, so the chart layout's top element must be a
     * NestedScrollView.
     */
    public final NestedScrollView root;
    public final LinearLayout header;
    /**
     * The PieChart type comes from com.github.mikephil.charting. A view with R.id.chart of any
     * other class fails at the assignment in bind with ClassCastException.
     */
    public final PieChart chart;
    /**
     * icon, iconTwo and iconThree are all platform ImageView instances, looked up by R.id.icon,
     * R.id.iconTwo and R.id.iconThree.
     */
    public final ImageView icon;
    public final CustomTextView titleText;
    public final ImageView iconTwo;
    public final CustomTextView valueText;
    public final ImageView iconThree;
    public final CustomTextView statusText;
    /**
     * Declared as a plain View, so whatever view class carries R.id.divider is accepted.
     */
    public final View divider;
    public final CustomTextView footerText;

    public ChartBinding(NestedScrollView root,
                        LinearLayout header,
                        PieChart chart,
                        ImageView icon,
                        CustomTextView titleText,
                        ImageView iconTwo,
                        CustomTextView valueText,
                        ImageView iconThree,
                        CustomTextView statusText,
                        View divider,
                        CustomTextView footerText) {
        this.root = root;
        this.header = header;
        this.chart = chart;
        this.icon = icon;
        this.titleText = titleText;
        this.iconTwo = iconTwo;
        this.valueText = valueText;
        this.iconThree = iconThree;
        this.statusText = statusText;
        this.divider = divider;
        this.footerText = footerText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

  /**
   * The view is inflated unattached with parent as a layout-parameter source. When attachToParent
   * is true it is added through addView, which requires parent to be non-null.
   */
  public static ChartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.chart, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * The ten IDs are checked from header through footer_text. Only the first absent one is
   * reported. For example, if header, chart and icon exist but titleText does not, the message
   * names R.id.titleText and the six remaining IDs are never searched.
   */
  public static ChartBinding bind(View view) {
    LinearLayout header = ViewBindings.findChildViewById(view, R.id.header);
    if (header == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header)));
    }
    PieChart chart = ViewBindings.findChildViewById(view, R.id.chart);
    if (chart == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.chart)));
    }
    ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.icon)));
    }
    CustomTextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleText)));
    }
    ImageView iconTwo = ViewBindings.findChildViewById(view, R.id.iconTwo);
    if (iconTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconTwo)));
    }
    CustomTextView valueText = ViewBindings.findChildViewById(view, R.id.valueText);
    if (valueText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.valueText)));
    }
    ImageView iconThree = ViewBindings.findChildViewById(view, R.id.iconThree);
    if (iconThree == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconThree)));
    }
    // The ID is status_text although the field is statusText; renaming the XML ID requires
    // changing both the lookup and the message lookup.
    CustomTextView statusText = ViewBindings.findChildViewById(view, R.id.status_text);
    if (statusText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.status_text)));
    }
    View divider = ViewBindings.findChildViewById(view, R.id.divider);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.divider)));
    }
    CustomTextView footerText = ViewBindings.findChildViewById(view, R.id.footer_text);
    if (footerText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_text)));
    }
    // The argument order must match the constructor. The three ImageView and four CustomTextView
    // arguments share types, so a swap compiles but binds the wrong views.
    return new ChartBinding((NestedScrollView) view, header, chart, icon, titleText, iconTwo, valueText, iconThree, statusText, divider, footerText);
  }
}

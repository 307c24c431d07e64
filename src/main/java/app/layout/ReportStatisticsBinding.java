/*
 * Holds the views of the statistics panel: a pie chart, five icons and ten labels inside a row and
 * a background layout. Only the constructor fills the fields and nothing here looks views up or
 * checks them for null, so each reference is whatever the caller passes in.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Views of report_statistics: the reading-time pie chart with its rows of icons and labels.
 */
public final class ReportStatisticsBinding implements ViewBinding {
  public final View root;

  public final LinearLayout backcolor;

  public final ImageView iconThree;

  public final CustomTextView labelFive;

  public final CustomTextView labelSix;

  /**
   * A PieChart from the MPAndroidChart library (com.github.mikephil.charting).
   */
  public final PieChart chart;

  public final RelativeLayout row;

  public final ImageView iconOne;

  public final CustomTextView labelOne;

  public final CustomTextView labelTwo;

  public final ImageView iconTwo;

  public final CustomTextView labelThree;

  public final CustomTextView labelFour;

  public final ImageView iconFour;

  public final CustomTextView labelSeven;

  public final CustomTextView labelEight;

  public final ImageView iconFive;

  public final CustomTextView labelNine;

  public final CustomTextView labelTen;

  /**
   * Icons and labels are numbered separately (iconOne to iconFive, labelOne to labelTen). The
   * parameters interleave them out of numeric order, so a caller must follow this exact order.
   * Passing two same-typed views in swapped positions still compiles but fills the wrong fields.
   */
  public ReportStatisticsBinding(View root, LinearLayout backcolor, ImageView iconThree,
      CustomTextView labelFive, CustomTextView labelSix, PieChart chart, RelativeLayout row,
      ImageView iconOne, CustomTextView labelOne, CustomTextView labelTwo, ImageView iconTwo,
      CustomTextView labelThree, CustomTextView labelFour, ImageView iconFour, CustomTextView
      labelSeven, CustomTextView labelEight, ImageView iconFive, CustomTextView labelNine,
      CustomTextView labelTen) {
    this.root = root;
    this.backcolor = backcolor;
    this.iconThree = iconThree;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.chart = chart;
    this.row = row;
    this.iconOne = iconOne;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.iconTwo = iconTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.iconFour = iconFour;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.iconFive = iconFive;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}

/*
 * Holds the views of a chart card as final fields: a root View, a LinearLayout, a PieChart, a
 * RelativeLayout overlay, five platform ImageViews and ten CustomTextViews. The public constructor
 * is the only way to build it, and it stores each argument unchecked. The caller must therefore
 * find every view itself and pass them in the declared order. getRoot returns the root as a plain
 * View.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.PieChart;

import androidx.viewbinding.ViewBinding;

public final class PieChartBinding implements ViewBinding {

    /**
     * Plain View, so any root class is accepted.
     */
    public final View root;

    public final LinearLayout row;

    public final ImageView iconOne;

    public final CustomTextView labelOne;

    public final CustomTextView labelTwo;

    public final PieChart chart;

    /**
     * overlay sits between the chart and iconTwo in parameter order; position matters, because
     * many neighbouring parameters share a type and a swap would still compile.
     */
    public final RelativeLayout overlay;

    public final ImageView iconTwo;

    public final CustomTextView labelThree;

    public final CustomTextView labelFour;

    public final ImageView iconThree;

    public final CustomTextView labelFive;

    public final CustomTextView labelSix;

    public final ImageView iconFour;

    public final CustomTextView labelSeven;

    public final CustomTextView labelEight;

    public final ImageView iconFive;

    public final CustomTextView labelNine;

    public final CustomTextView labelTen;

    /**
     * After the overlay, icons and labels come in groups of one ImageView and two CustomTextViews,
     * for example iconTwo, labelThree, labelFour; keep that grouping when adding or reordering
     * parameters.
     */
    public PieChartBinding(View root, LinearLayout row, ImageView iconOne, CustomTextView labelOne,
            CustomTextView labelTwo, PieChart chart, RelativeLayout overlay, ImageView iconTwo,
            CustomTextView labelThree, CustomTextView labelFour, ImageView iconThree,
            CustomTextView labelFive, CustomTextView labelSix, ImageView iconFour,
            CustomTextView labelSeven, CustomTextView labelEight, ImageView iconFive,
            CustomTextView labelNine, CustomTextView labelTen) {
        this.root = root;
        this.row = row;
        this.iconOne = iconOne;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.chart = chart;
        this.overlay = overlay;
        this.iconTwo = iconTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.iconThree = iconThree;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.iconFour = iconFour;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.iconFive = iconFive;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

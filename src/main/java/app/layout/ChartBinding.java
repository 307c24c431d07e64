package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.github.mikephil.charting.charts.PieChart;

import androidx.viewbinding.ViewBinding;

/**
 * A scrolling screen around a PieChart, with three icons and several text views. Every field is
 * final and set once, so showing different views needs a new binding. header is a plain
 * LinearLayout here, not a nested binding.
 */
public final class ChartBinding implements ViewBinding {
    public final NestedScrollView root;
    public final LinearLayout header;
    public final PieChart chart;
    public final ImageView icon;
    public final CustomTextView titleText;
    public final ImageView iconTwo;
    public final CustomTextView valueText;
    public final ImageView iconThree;
    public final CustomTextView statusText;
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
}

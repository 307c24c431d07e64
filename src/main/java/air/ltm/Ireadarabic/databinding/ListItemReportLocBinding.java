/*
 * Holds the views of one expandable outcome row of the LOC report. It is built only from views the
 * caller has already found and passed to the constructor. The fields keep the constructor's order,
 * in which sliders and labels are interleaved rather than grouped by number, so each one must be
 * matched by name when the row is filled.
 */
package air.ltm.Ireadarabic.databinding;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

/**
 * One learning outcome of the LOC report: its title and code, the expand icon, and inside the
 * expandable part three sliders (passed, not passed, not done) with their labels.
 */
public final class ListItemReportLocBinding implements ViewBinding {
    /**
     * root is the Carbon ConstraintLayout, written with its full name because the AndroidX
     * ConstraintLayout is imported for innerLayout; getRoot widens it to View.
     */
    public final carbon.widget.ConstraintLayout root;
    public final CustomTextView labelOne;
    public final CustomTextView labelTwo;
    public final ImageView icon;
    /**
     * innerLayout is the AndroidX class, a different type from root's Carbon layout, so the two
     * cannot stand in for each other where a specific type is expected.
     */
    public final ConstraintLayout innerLayout;
    public final Slider secondSlider;
    public final CustomTextView labelThree;
    public final CustomTextView labelFive;
    public final Slider firstSlider;
    public final CustomTextView labelSix;
    public final CustomTextView labelFour;
    public final Slider thirdSlider;
    public final CustomTextView labelSeven;
    public final CustomTextView labelEight;

    public ListItemReportLocBinding(carbon.widget.ConstraintLayout root, CustomTextView labelOne, CustomTextView labelTwo,
                                    ImageView icon, ConstraintLayout innerLayout, Slider secondSlider,
                                    CustomTextView labelThree, CustomTextView labelFive, Slider firstSlider,
                                    CustomTextView labelSix, CustomTextView labelFour, Slider thirdSlider,
                                    CustomTextView labelSeven, CustomTextView labelEight) {
        this.root = root;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.icon = icon;
        this.innerLayout = innerLayout;
        this.secondSlider = secondSlider;
        this.labelThree = labelThree;
        this.labelFive = labelFive;
        this.firstSlider = firstSlider;
        this.labelSix = labelSix;
        this.labelFour = labelFour;
        this.thirdSlider = thirdSlider;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

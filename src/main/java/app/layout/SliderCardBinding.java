/*
 * Holds a slider card's views under a Carbon ConstraintLayout root: eight CustomTextViews, a
 * platform ImageView, an inner AndroidX ConstraintLayout and three Material Sliders. The
 * constructor stores each argument unchecked, so the caller finds the views and passes them in
 * declared order. getRoot returns the Carbon root.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import carbon.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBinding;

public final class SliderCardBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final CustomTextView labelOne;

    public final CustomTextView labelTwo;

    public final ImageView icon;

    /**
     * Written fully qualified because the simple ConstraintLayout name refers to the Carbon class
     * used for root.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout innerLayout;

    public final Slider slider;

    public final CustomTextView labelThree;

    public final CustomTextView labelFour;

    public final Slider secondSlider;

    public final CustomTextView labelFive;

    public final CustomTextView labelSix;

    public final Slider thirdSlider;

    public final CustomTextView labelSeven;

    public final CustomTextView labelEight;

    /**
     * After innerLayout, the parameters repeat one slider followed by two labels, for example
     * slider, labelThree, labelFour; neighbouring labels share a type, so a swap compiles
     * unnoticed.
     */
    public SliderCardBinding(ConstraintLayout root, CustomTextView labelOne,
            CustomTextView labelTwo, ImageView icon,
            androidx.constraintlayout.widget.ConstraintLayout innerLayout, Slider slider,
            CustomTextView labelThree, CustomTextView labelFour, Slider secondSlider,
            CustomTextView labelFive, CustomTextView labelSix, Slider thirdSlider,
            CustomTextView labelSeven, CustomTextView labelEight) {
        this.root = root;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.icon = icon;
        this.innerLayout = innerLayout;
        this.slider = slider;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.secondSlider = secondSlider;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.thirdSlider = thirdSlider;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

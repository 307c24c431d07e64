/*
 * Holds a panel of three Material Sliders and five CustomTextViews under a Carbon ConstraintLayout
 * root. The constructor stores them as given, and getRoot returns the root.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import carbon.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBinding;

public final class SliderPanelBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final CustomTextView firstLabel;

    public final CustomTextView secondLabel;

    public final Slider firstSlider;

    public final CustomTextView thirdLabel;

    public final Slider secondSlider;

    public final CustomTextView fourthLabel;

    public final Slider thirdSlider;

    public final CustomTextView fifthLabel;

    /**
     * After the first two labels the order is slider then label, three times: firstSlider,
     * thirdLabel, secondSlider, fourthLabel, thirdSlider, fifthLabel. The slider and label numbers
     * do not line up, so match arguments by position, not by number.
     */
    public SliderPanelBinding(ConstraintLayout root, CustomTextView firstLabel,
            CustomTextView secondLabel, Slider firstSlider, CustomTextView thirdLabel,
            Slider secondSlider, CustomTextView fourthLabel, Slider thirdSlider,
            CustomTextView fifthLabel) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstSlider = firstSlider;
        this.thirdLabel = thirdLabel;
        this.secondSlider = secondSlider;
        this.fourthLabel = fourthLabel;
        this.thirdSlider = thirdSlider;
        this.fifthLabel = fifthLabel;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

/*
 * Holds typed references to a panel rooted at a carbon ConstraintLayout that combines text,
 * images, a RatingBar and a Material Slider. There is no inflate or bind, so the 19-argument
 * constructor is the only entry point. Two ConstraintLayout classes, two ImageView classes and
 * several same-typed text and View arguments mean that position alone decides many fields.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import carbon.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBinding;

public final class RatingSliderBinding implements ViewBinding {

    /**
     * The only carbon ImageView; iconImage and thumbnail are android ImageView.
     */
    @NonNull
    public final carbon.widget.ImageView badgeImage;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final CustomTextView captionText;

    /**
     * A carbon ConstraintLayout like rootView, set by the import; panelLayout and footerLayout
     * name the androidx class in full.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout panelLayout;

    @NonNull
    public final View separator;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final CustomTextView hintText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final Slider volumeSlider;

    @NonNull
    public final CustomTextView subtitleText;

    @NonNull
    public final TextView valueText;

    /**
     * Same-typed groups take their order from position. Carbon ConstraintLayout: root first,
     * contentLayout second. Plain View: divider fourth, separator fifth, bottomDivider
     * seventeenth. TextView: nameText seventh, valueText eighth. android ImageView: iconImage
     * ninth, thumbnail twelfth. androidx ConstraintLayout: panelLayout thirteenth, footerLayout
     * fifteenth. CustomTextView: titleText, subtitleText, captionText and hintText at third,
     * sixth, eleventh and nineteenth.
     */
    public RatingSliderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull CustomTextView customTextView, @NonNull View view, @NonNull View view2, @NonNull CustomTextView customTextView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull carbon.widget.ImageView imageView2, @NonNull CustomTextView customTextView3, @NonNull ImageView imageView3, @NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout3, @NonNull RatingBar ratingBar, @NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout4, @NonNull Slider slider, @NonNull View view3, @NonNull LinearLayout linearLayout, @NonNull CustomTextView customTextView4) {
        this.rootView = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.titleText = customTextView;
        this.divider = view;
        this.separator = view2;
        this.subtitleText = customTextView2;
        this.nameText = textView;
        this.valueText = textView2;
        this.iconImage = imageView;
        this.badgeImage = imageView2;
        this.captionText = customTextView3;
        this.thumbnail = imageView3;
        this.panelLayout = constraintLayout3;
        this.ratingBar = ratingBar;
        this.footerLayout = constraintLayout4;
        this.volumeSlider = slider;
        this.bottomDivider = view3;
        this.actionRow = linearLayout;
        this.hintText = customTextView4;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

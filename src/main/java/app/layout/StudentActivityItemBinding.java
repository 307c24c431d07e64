/*
 * Holds the nineteen child views of one activity row together with the row itself. bind checks the
 * children one at a time in a fixed order and throws at the first absent one. A layout missing
 * several IDs therefore reports only the earliest in that order. Only when every child is found
 * does bind call the constructor, which just stores them. Callers then read the public final
 * fields, and getRoot returns the view that was passed to bind.
 */
package app.layout;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

/**
 * One row of the student's activity list: the book, the kind of activity and its date, the
 * rating or evaluation, and for recordings the play button and bar.
 */
public final class StudentActivityItemBinding implements ViewBinding {
    /**
     * root is the view handed to bind, not a looked-up child.
     */
    public final View root;
    public final View topLayout;
    public final View sectionView;
    public final View infoLayout;
    public final View contentLayout;
    /**
     * thumbImage is typed only as View, so a caller must cast it before using any ImageView
     * methods.
     */
    public final View thumbImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final TextView priceText;
    public final TextView discountText;
    /**
     * bind assigns the R.id.countText view to an ImageView, so the layout must put an ImageView,
     * or a subclass, under that ID.
     */
    public final ImageView countText;
    public final ImageView arrowImage;
    public final Slider slider;
    public final RatingBar ratingBar;
    public final View ratingPlaceholder;
    public final View actionLayout;
    public final View dividerView;
    public final View bottomDivider;
    public final View bottomLayout;

    /**
     * Stores the views without checking them; only bind makes sure none is null. The parameters
     * follow the field order.
     */
    public StudentActivityItemBinding(View root, View topLayout, View sectionView, View infoLayout, View contentLayout, View thumbImage, TextView titleText, TextView subtitleText, TextView captionText, TextView priceText, TextView discountText, ImageView countText, ImageView arrowImage, Slider slider, RatingBar ratingBar, View ratingPlaceholder, View actionLayout, View dividerView, View bottomDivider, View bottomLayout) {
        this.root = root;
        this.topLayout = topLayout;
        this.sectionView = sectionView;
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.thumbImage = thumbImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.countText = countText;
        this.arrowImage = arrowImage;
        this.slider = slider;
        this.ratingBar = ratingBar;
        this.ratingPlaceholder = ratingPlaceholder;
        this.actionLayout = actionLayout;
        this.dividerView = dividerView;
        this.bottomDivider = bottomDivider;
        this.bottomLayout = bottomLayout;
    }

    /** Finds each view by its id; a missing one fails here, naming the id. */
    public static StudentActivityItemBinding bind(View view) {
        // View.findViewById checks view itself and then searches its descendants, so a child is
        // found however deeply it is nested in the row.
        View topLayout = view.findViewById(R.id.topLayout);
        if (topLayout == null) {
            // The resource name is built only on failure. getResourceName gives the full
            // package:type/name form of the ID.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.topLayout));
        }
        View sectionView = view.findViewById(R.id.sectionView);
        if (sectionView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.sectionView));
        }
        View infoLayout = view.findViewById(R.id.infoLayout);
        if (infoLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.infoLayout));
        }
        View contentLayout = view.findViewById(R.id.contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.contentLayout));
        }
        View thumbImage = view.findViewById(R.id.thumbImage);
        if (thumbImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.thumbImage));
        }
        TextView titleText = view.findViewById(R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.titleText));
        }
        TextView subtitleText = view.findViewById(R.id.subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.subtitleText));
        }
        TextView captionText = view.findViewById(R.id.captionText);
        if (captionText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.captionText));
        }
        TextView priceText = view.findViewById(R.id.priceText);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.priceText));
        }
        TextView discountText = view.findViewById(R.id.discountText);
        if (discountText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.discountText));
        }
        // The generic findViewById casts to ImageView at this assignment. A view of another class
        // under this ID throws ClassCastException before the null check can run.
        ImageView countText = view.findViewById(R.id.countText);
        if (countText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.countText));
        }
        ImageView arrowImage = view.findViewById(R.id.arrowImage);
        if (arrowImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.arrowImage));
        }
        // The Slider and RatingBar lookups cast in the same way, so those IDs must point to a
        // Material Slider and a RatingBar.
        Slider slider = view.findViewById(R.id.slider);
        if (slider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.slider));
        }
        RatingBar ratingBar = view.findViewById(R.id.ratingBar);
        if (ratingBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ratingBar));
        }
        View ratingPlaceholder = view.findViewById(R.id.ratingPlaceholder);
        if (ratingPlaceholder == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ratingPlaceholder));
        }
        View actionLayout = view.findViewById(R.id.actionLayout);
        if (actionLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.actionLayout));
        }
        View dividerView = view.findViewById(R.id.dividerView);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.dividerView));
        }
        View bottomDivider = view.findViewById(R.id.bottomDivider);
        if (bottomDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.bottomDivider));
        }
        View bottomLayout = view.findViewById(R.id.bottomLayout);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.bottomLayout));
        }
        // The arguments must match the constructor's parameter order. Swapping two same-typed
        // arguments, such as priceText and discountText, compiles but puts the views in the wrong
        // fields.
        return new StudentActivityItemBinding((View) view, topLayout, sectionView, infoLayout, contentLayout, thumbImage, titleText, subtitleText, captionText, priceText, discountText, countText, arrowImage, slider, ratingBar, ratingPlaceholder, actionLayout, dividerView, bottomDivider, bottomLayout);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

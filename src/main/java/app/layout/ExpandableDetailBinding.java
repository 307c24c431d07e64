package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ImageView;
import carbon.widget.LinearLayout;

import io.github.glailton.expandabletextview.ExpandableTextView;

import androidx.viewbinding.ViewBinding;

/**
 * root is the androidx ConstraintLayout while footer is the carbon one. photo is the carbon
 * ImageView while badge is the platform one, so the same simple name means different classes here.
 */
public final class ExpandableDetailBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CustomTextView nameText;
    public final CustomTextView emailText;
    public final SeekBar seekBar;
    public final CustomTextView phoneText;
    public final ImageView photo;
    public final CustomTextView addressText;
    public final CustomTextView bioText;
    public final LinearLayout leftPane;
    public final LinearLayout rightPane;
    public final CustomTextView countText;
    public final CustomTextView timeText;
    public final CustomTextView dateText;
    public final CustomTextView priceText;
    public final CustomTextView ratingText;
    public final carbon.widget.ConstraintLayout footer;
    public final android.widget.ImageView badge;
    public final ExpandableTextView description;
    public final RecyclerView list;
    public final CustomTextView linkText;
    public final CustomTextView moreText;

    /**
     * Twelve of the twenty-one arguments are CustomTextView, and they map by position alone: the
     * first becomes nameText and the twelfth moreText. Inserting or reordering one shifts every
     * later text field without a compile error.
     */
    public ExpandableDetailBinding(ConstraintLayout constraintLayout, CustomTextView customTextView, CustomTextView customTextView2, SeekBar seekBar, CustomTextView customTextView3, ImageView imageView, CustomTextView customTextView4, CustomTextView customTextView5, LinearLayout linearLayout, LinearLayout linearLayout2, CustomTextView customTextView6, CustomTextView customTextView7, CustomTextView customTextView8, CustomTextView customTextView9, CustomTextView customTextView10, carbon.widget.ConstraintLayout constraintLayout2, android.widget.ImageView imageView2, ExpandableTextView expandableTextView, RecyclerView recyclerView, CustomTextView customTextView11, CustomTextView customTextView12) {
        this.root = constraintLayout;
        this.nameText = customTextView;
        this.emailText = customTextView2;
        this.seekBar = seekBar;
        this.phoneText = customTextView3;
        this.photo = imageView;
        this.addressText = customTextView4;
        this.bioText = customTextView5;
        this.leftPane = linearLayout;
        this.rightPane = linearLayout2;
        this.countText = customTextView6;
        this.timeText = customTextView7;
        this.dateText = customTextView8;
        this.priceText = customTextView9;
        this.ratingText = customTextView10;
        this.footer = constraintLayout2;
        this.badge = imageView2;
        this.description = expandableTextView;
        this.list = recyclerView;
        this.linkText = customTextView11;
        this.moreText = customTextView12;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import carbon.widget.ImageView;
import carbon.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Mixes views with nested bindings: header, content and footer are bindings, not views. Nothing is
 * checked for null, and getRoot returns root.
 */
public final class ProfileBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView avatar;
    public final CustomTextView nameText;
    public final ViewPager2 pager;
    public final ButtonPanelBinding header;
    public final ImageView cover;
    public final HeaderRowBinding content;
    public final RowBinding footer;
    public final CustomTextView dateText;
    public final ConstraintLayout details;
    public final RatingBar rating;
    public final ImageView thumbnail;
    public final RecyclerView list;
    public final CustomTextView summary;
    public final CustomTextView caption;
    public final ImageView arrow;
    public final LinearLayout actions;

    /**
     * Argument order must match the fields exactly. It takes four ImageViews, four CustomTextViews
     * and two ConstraintLayouts, so swapping two of the same type compiles and binds the wrong
     * view.
     */
    public ProfileBinding(ConstraintLayout constraintLayout, ImageView imageView, CustomTextView customTextView, ViewPager2 viewPager2, ButtonPanelBinding buttonPanelBinding, ImageView imageView2, HeaderRowBinding headerRowBinding, RowBinding rowBinding, CustomTextView customTextView2, ConstraintLayout constraintLayout2, RatingBar ratingBar, ImageView imageView3, RecyclerView recyclerView, CustomTextView customTextView3, CustomTextView customTextView4, ImageView imageView4, LinearLayout linearLayout) {
        this.root = constraintLayout;
        this.avatar = imageView;
        this.nameText = customTextView;
        this.pager = viewPager2;
        this.header = buttonPanelBinding;
        this.cover = imageView2;
        this.content = headerRowBinding;
        this.footer = rowBinding;
        this.dateText = customTextView2;
        this.details = constraintLayout2;
        this.rating = ratingBar;
        this.thumbnail = imageView3;
        this.list = recyclerView;
        this.summary = customTextView3;
        this.caption = customTextView4;
        this.arrow = imageView4;
        this.actions = linearLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import carbon.widget.FrameLayout;
import carbon.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The imported RecyclerView and FrameLayout are carbon's. gridList alone is the androidx
 * RecyclerView, named in full.
 */
public final class CoordinatorDetailBinding implements ViewBinding {

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * footer, emptyState and toolbar are nested bindings, not views.
     */
    @NonNull
    public final RowBinding footer;

    @NonNull
    public final HeaderRowBinding emptyState;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView gridList;

    @NonNull
    public final RecyclerView headerList;

    @NonNull
    public final RecyclerView chipList;

    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * coverImage and shareImage are both android ImageViews, told apart only by position: fifth
     * and sixteenth.
     */
    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView tagList;

    @NonNull
    public final ButtonPanelBinding toolbar;

    @NonNull
    public final View divider;

    @NonNull
    public final CustomTextView descriptionText;

    @NonNull
    public final CustomTextView priceText;

    @NonNull
    public final CustomTextView ratingText;

    @NonNull
    public final CustomTextView subtitleText;

    @NonNull
    public final CustomTextView titleText;

    /**
     * There are eighteen positional arguments, including three carbon RecyclerView and five
     * CustomTextView. headerList comes first, and chipList and tagList follow gridList. Any swap
     * among same-typed ones compiles and silently misassigns fields.
     */
    public CoordinatorDetailBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView nestedScrollView, @NonNull CustomTextView customTextView, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull ButtonPanelBinding buttonPanelBinding, @NonNull View view, @NonNull CustomTextView customTextView2, @NonNull CustomTextView customTextView3, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView2, @NonNull RecyclerView recyclerView3, @NonNull RecyclerView recyclerView4, @NonNull HeaderRowBinding headerRowBinding, @NonNull RowBinding rowBinding, @NonNull ImageView imageView2, @NonNull CustomTextView customTextView4, @NonNull CustomTextView customTextView5) {
        this.rootView = coordinatorLayout;
        this.headerList = recyclerView;
        this.scrollView = nestedScrollView;
        this.titleText = customTextView;
        this.coverImage = imageView;
        this.contentFrame = frameLayout;
        this.toolbar = buttonPanelBinding;
        this.divider = view;
        this.subtitleText = customTextView2;
        this.descriptionText = customTextView3;
        this.gridList = recyclerView2;
        this.chipList = recyclerView3;
        this.tagList = recyclerView4;
        this.emptyState = headerRowBinding;
        this.footer = rowBinding;
        this.shareImage = imageView2;
        this.priceText = customTextView4;
        this.ratingText = customTextView5;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        // The root is the CoordinatorLayout, not scrollView.
        return this.rootView;
    }
}

package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ImageView;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import androidx.viewbinding.ViewBinding;

/**
 * Three LinearLayout classes appear. android's types statsRow and followingBox2. carbon's types
 * bottomBar, followersBox, optionsBox, replyBox and settingsBox. rey material's types cardBox.
 * Changing an import changes field types.
 */
public final class ProfileDetailBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final CustomTextView bioText;

    @NonNull
    public final CustomTextView brandText;

    @NonNull
    public final carbon.widget.LinearLayout bottomBar;

    @NonNull
    public final CustomTextView categoryText;

    @NonNull
    public final CustomTextView colorText;

    /**
     * The imported ImageView is carbon's, used by badgeImage and avatarImage. The other image
     * fields name android.widget.ImageView in full.
     */
    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final CustomTextView dateText;

    @NonNull
    public final CustomTextView countText;

    @NonNull
    public final CustomTextView emailText;

    @NonNull
    public final carbon.widget.LinearLayout followersBox;

    @NonNull
    public final CustomTextView followersText;

    @NonNull
    public final CustomTextView followingText;

    @NonNull
    public final CustomTextView tagText;

    @NonNull
    public final android.widget.ImageView previewImage;

    @NonNull
    public final RecyclerView galleryList;

    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final CustomTextView joinedText;

    @NonNull
    public final CustomTextView likesText;

    @NonNull
    public final RecyclerView relatedList;

    @NonNull
    public final RecyclerView postList;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final android.widget.ImageView bannerImage;

    @NonNull
    public final com.rey.material.widget.LinearLayout cardBox;

    @NonNull
    public final android.widget.ImageView menuIcon;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final android.widget.ImageView thumbImage;

    @NonNull
    public final CustomTextView quoteText;

    @NonNull
    public final CustomTextView actionText;

    @NonNull
    public final NestedScrollView bodyScroll;

    @NonNull
    public final CustomTextView statusText;

    @NonNull
    public final CustomTextView addressText;

    @NonNull
    public final carbon.widget.LinearLayout replyBox;

    @NonNull
    public final CustomTextView replyText;

    @NonNull
    public final CustomTextView priceText;

    @NonNull
    public final CarouselRecyclerview carousel;

    /**
     * emptyState is a nested binding; its views are reached through it.
     */
    @NonNull
    public final HeaderRowBinding emptyState;

    @NonNull
    public final carbon.widget.LinearLayout settingsBox;

    @NonNull
    public final LinearLayout statsRow;

    @NonNull
    public final CustomTextView sizeText;

    @NonNull
    public final CustomTextView timeText;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View topDivider;

    @NonNull
    public final CustomTextView nameText;

    @NonNull
    public final RecyclerView suggestionList;

    @NonNull
    public final RatingBar reviewRating;

    @NonNull
    public final LinearLayout followingBox2;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final carbon.widget.LinearLayout optionsBox;

    @NonNull
    public final CustomTextView phoneText;

    @NonNull
    public final CustomTextView locationText;

    @NonNull
    public final CustomTextView websiteText;

    /**
     * There are fifty-three positional arguments, twenty-five of them CustomTextView. The compiler
     * catches no swap among same types, so each argument must follow the assignment order below,
     * not field order.
     */
    public ProfileDetailBinding(@NonNull FrameLayout frameLayout, @NonNull CustomTextView customTextView, @NonNull ImageView imageView, @NonNull CustomTextView customTextView2, @NonNull CustomTextView customTextView3, @NonNull RecyclerView recyclerView, @NonNull CustomTextView customTextView4, @NonNull CustomTextView customTextView5, @NonNull android.widget.ImageView imageView2, @NonNull CustomTextView customTextView6, @NonNull CustomTextView customTextView7, @NonNull CustomTextView customTextView8, @NonNull ImageView imageView3, @NonNull CustomTextView customTextView9, @NonNull View view, @NonNull View view2, @NonNull LinearLayout linearLayout, @NonNull carbon.widget.LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull android.widget.ImageView imageView4, @NonNull carbon.widget.LinearLayout linearLayout4, @NonNull HeaderRowBinding headerRowBinding, @NonNull CustomTextView customTextView10, @NonNull RecyclerView recyclerView2, @NonNull CustomTextView customTextView11, @NonNull CustomTextView customTextView12, @NonNull NestedScrollView nestedScrollView, @NonNull com.rey.material.widget.LinearLayout linearLayout5, @NonNull CustomTextView customTextView13, @NonNull CustomTextView customTextView14, @NonNull CustomTextView customTextView15, @NonNull android.widget.ImageView imageView5, @NonNull carbon.widget.LinearLayout linearLayout6, @NonNull RatingBar ratingBar, @NonNull RatingBar ratingBar2, @NonNull CustomTextView customTextView16, @NonNull CustomTextView customTextView17, @NonNull CustomTextView customTextView18, @NonNull android.widget.ImageView imageView6, @NonNull CustomTextView customTextView19, @NonNull CustomTextView customTextView20, @NonNull carbon.widget.LinearLayout linearLayout7, @NonNull CarouselRecyclerview carouselRecyclerview, @NonNull RecyclerView recyclerView3, @NonNull CustomTextView customTextView21, @NonNull CustomTextView customTextView22, @NonNull ConstraintLayout constraintLayout, @NonNull CustomTextView customTextView23, @NonNull RecyclerView recyclerView4, @NonNull CustomTextView customTextView24, @NonNull carbon.widget.LinearLayout linearLayout8, @NonNull CustomTextView customTextView25, @NonNull RecyclerView recyclerView5) {
        this.rootView = frameLayout;
        this.titleText = customTextView;
        // avatarImage and badgeImage are both carbon ImageViews, passed third and thirteenth.
        this.avatarImage = imageView;
        this.nameText = customTextView2;
        this.bioText = customTextView3;
        // Five androidx RecyclerView arguments are spread through the list: postList, galleryList,
        // suggestionList, commentList, relatedList, in that order.
        this.postList = recyclerView;
        this.followersText = customTextView4;
        this.followingText = customTextView5;
        // bannerImage, menuIcon, previewImage and thumbImage are android ImageViews passed ninth,
        // twentieth, thirty-second and thirty-ninth.
        this.bannerImage = imageView2;
        this.locationText = customTextView6;
        this.websiteText = customTextView7;
        this.joinedText = customTextView8;
        this.badgeImage = imageView3;
        this.statusText = customTextView9;
        // topDivider and bottomDivider are both plain View and arrive as adjacent arguments, so a
        // swap is invisible to the compiler.
        this.topDivider = view;
        this.bottomDivider = view2;
        // statsRow and followingBox2 share the android LinearLayout type, so swapping them
        // compiles; followersBox between them is carbon's.
        this.statsRow = linearLayout;
        this.followersBox = linearLayout2;
        this.followingBox2 = linearLayout3;
        this.menuIcon = imageView4;
        this.settingsBox = linearLayout4;
        this.emptyState = headerRowBinding;
        this.actionText = customTextView10;
        this.galleryList = recyclerView2;
        this.countText = customTextView11;
        this.timeText = customTextView12;
        this.bodyScroll = nestedScrollView;
        // cardBox is the only rey material LinearLayout, so its position cannot be mixed up
        // without a compile error.
        this.cardBox = linearLayout5;
        this.addressText = customTextView13;
        this.phoneText = customTextView14;
        this.emailText = customTextView15;
        this.previewImage = imageView5;
        this.bottomBar = linearLayout6;
        // ratingBar and reviewRating are both RatingBar, taken in that order.
        this.ratingBar = ratingBar;
        this.reviewRating = ratingBar2;
        this.tagText = customTextView16;
        this.priceText = customTextView17;
        this.sizeText = customTextView18;
        this.thumbImage = imageView6;
        this.colorText = customTextView19;
        this.brandText = customTextView20;
        this.optionsBox = linearLayout7;
        this.carousel = carouselRecyclerview;
        this.suggestionList = recyclerView3;
        this.dateText = customTextView21;
        this.categoryText = customTextView22;
        this.headerLayout = constraintLayout;
        this.quoteText = customTextView23;
        this.commentList = recyclerView4;
        this.replyText = customTextView24;
        this.replyBox = linearLayout8;
        this.likesText = customTextView25;
        this.relatedList = recyclerView5;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        // The root is the android FrameLayout, not bodyScroll or headerLayout.
        return this.rootView;
    }
}

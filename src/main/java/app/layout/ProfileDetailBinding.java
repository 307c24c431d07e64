/*
 * Holds typed references to a large detail screen rooted at an android FrameLayout. It covers
 * twenty-five CustomTextView, carbon and android image views, three LinearLayout classes, five
 * androidx RecyclerViews, a carousel, two RatingBars, a NestedScrollView, a loading
 * ConstraintLayout and a nested HeaderRowBinding. There is no inflate or bind, so the 53-argument
 * constructor is the only entry point and each argument's position alone decides its field.
 * Fourteen fields are @Nullable and must be checked before use. The annotations are checked by
 * tooling, not at run time, so the constructor stores whatever it receives.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ImageView;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import androidx.viewbinding.ViewBinding;

/**
 * Three LinearLayout classes appear. android's types ratingLayout and tabletRatingLayout. carbon's types
 * quizButton, readingTimeLayout, readButton, myStoryButton and listenButton. rey material's types contentLayout.
 * Changing an import changes field types.
 */
public final class ProfileDetailBinding implements ViewBinding {

    /**
     * The only androidx ConstraintLayout, passed forty-seventh, so it cannot be misplaced without
     * a compile error.
     */
    @NonNull
    public final ConstraintLayout loadingLayout;

    /**
     * Passed fifth, just before its list relatedBooksList, which is passed sixth.
     */
    @NonNull
    public final CustomTextView relatedBooksTitle;

    /**
     * readingTimeLabelText and readingTimeValueText are passed fortieth and forty-first, both as
     * CustomTextView.
     */
    @NonNull
    public final CustomTextView readingTimeValueText;

    @NonNull
    public final carbon.widget.LinearLayout quizButton;

    @NonNull
    public final CustomTextView completedBooksText;

    @NonNull
    public final CustomTextView readingTimeLabelText;

    /**
     * The imported ImageView is carbon's, used by levelBackground and coverImage. The other image
     * fields name android.widget.ImageView in full.
     */
    @Nullable
    public final ImageView levelBackground;

    /**
     * Nullable, like readingTimeDivider, publicReviewLabel, tabletRatingValueText, levelNameText
     * and tabletReviewsCountText; the other nineteen CustomTextView fields are non-null.
     */
    @Nullable
    public final CustomTextView genreDivider;

    /**
     * Typed CustomTextView, as is moreVideosButton. The two are passed twenty-fifth and
     * twenty-sixth, adjacent and swappable without a compile error.
     */
    @NonNull
    public final CustomTextView moreBooksButton;

    @NonNull
    public final CustomTextView publisherText;

    @NonNull
    public final carbon.widget.LinearLayout readingTimeLayout;

    @Nullable
    public final CustomTextView readingTimeDivider;

    @NonNull
    public final CustomTextView descriptionText;

    @Nullable
    public final CustomTextView publicReviewLabel;

    @NonNull
    public final android.widget.ImageView quizIcon;

    @NonNull
    public final RecyclerView locationsList;

    @NonNull
    public final RecyclerView videosList;

    @Nullable
    public final CustomTextView tabletRatingValueText;

    @NonNull
    public final CustomTextView wordsTitle;

    @NonNull
    public final RecyclerView wordsList;

    @NonNull
    public final RecyclerView relatedBooksList;

    /**
     * An android FrameLayout; no other field has that type.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Nullable, unlike listenIcon, quizIcon and readIcon, which share its android ImageView type.
     */
    @Nullable
    public final android.widget.ImageView favoriteIcon;

    @NonNull
    public final com.rey.material.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.ImageView listenIcon;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final android.widget.ImageView readIcon;

    /**
     * videosTitle and videosList are passed forty-eighth and forty-ninth.
     */
    @NonNull
    public final CustomTextView videosTitle;

    /**
     * locationsTitle and locationsList are passed twenty-third and twenty-fourth.
     */
    @NonNull
    public final CustomTextView locationsTitle;

    /**
     * The only NestedScrollView, passed twenty-seventh.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @Nullable
    public final CustomTextView levelNameText;

    /**
     * pagesLabelText, pagesValueText and publisherText are passed twenty-ninth to thirty-first,
     * three CustomTextView in a row.
     */
    @NonNull
    public final CustomTextView pagesLabelText;

    /**
     * myStoryText and myStoryButton are passed fiftieth and fifty-first.
     */
    @NonNull
    public final carbon.widget.LinearLayout myStoryButton;

    @NonNull
    public final CustomTextView myStoryText;

    @NonNull
    public final CustomTextView reviewsCountText;

    /**
     * The only CarouselRecyclerview, passed forty-third and nullable; it is separate from the five
     * androidx RecyclerView fields.
     */
    @Nullable
    public final CarouselRecyclerview carousel;

    /**
     * headerRow is a nested binding; its views are reached through it.
     */
    @NonNull
    public final HeaderRowBinding headerRow;

    @NonNull
    public final carbon.widget.LinearLayout listenButton;

    @NonNull
    public final LinearLayout ratingLayout;

    @Nullable
    public final CustomTextView tabletReviewsCountText;

    @NonNull
    public final CustomTextView moreVideosButton;

    /**
     * The second argument and the first CustomTextView.
     */
    @NonNull
    public final CustomTextView categoryText;

    @Nullable
    public final View readingTimeSpacer;

    @Nullable
    public final View ratingSeparator;

    @NonNull
    public final CustomTextView bookTitleText;

    @NonNull
    public final RecyclerView completedStudentsList;

    @Nullable
    public final RatingBar tabletRatingBar;

    @Nullable
    public final LinearLayout tabletRatingLayout;

    @Nullable
    public final ImageView coverImage;

    /**
     * readButton is the forty-second argument; readIcon is the thirty-ninth.
     */
    @NonNull
    public final carbon.widget.LinearLayout readButton;

    @NonNull
    public final CustomTextView pagesValueText;

    @NonNull
    public final CustomTextView genreText;

    @NonNull
    public final CustomTextView ratingValueText;

    /**
     * Parameter names only number the arguments by type, so nothing in the signature ties an
     * argument to its field; the assignments below are the only record of the order.
     */
    public ProfileDetailBinding(@NonNull FrameLayout frameLayout, @NonNull CustomTextView customTextView, @Nullable ImageView imageView, @NonNull CustomTextView customTextView2, @NonNull CustomTextView customTextView3, @NonNull RecyclerView recyclerView, @Nullable CustomTextView customTextView4, @NonNull CustomTextView customTextView5, @Nullable android.widget.ImageView imageView2, @NonNull CustomTextView customTextView6, @NonNull CustomTextView customTextView7, @Nullable CustomTextView customTextView8, @Nullable ImageView imageView3, @Nullable CustomTextView customTextView9, @Nullable View view, @Nullable View view2, @NonNull LinearLayout linearLayout, @NonNull carbon.widget.LinearLayout linearLayout2, @Nullable LinearLayout linearLayout3, @NonNull android.widget.ImageView imageView4, @NonNull carbon.widget.LinearLayout linearLayout4, @NonNull HeaderRowBinding headerRowBinding, @NonNull CustomTextView customTextView10, @NonNull RecyclerView recyclerView2, @NonNull CustomTextView customTextView11, @NonNull CustomTextView customTextView12, @NonNull NestedScrollView nestedScrollView, @NonNull com.rey.material.widget.LinearLayout linearLayout5, @NonNull CustomTextView customTextView13, @NonNull CustomTextView customTextView14, @NonNull CustomTextView customTextView15, @NonNull android.widget.ImageView imageView5, @NonNull carbon.widget.LinearLayout linearLayout6, @NonNull RatingBar ratingBar, @Nullable RatingBar ratingBar2, @Nullable CustomTextView customTextView16, @NonNull CustomTextView customTextView17, @Nullable CustomTextView customTextView18, @NonNull android.widget.ImageView imageView6, @NonNull CustomTextView customTextView19, @NonNull CustomTextView customTextView20, @NonNull carbon.widget.LinearLayout linearLayout7, @Nullable CarouselRecyclerview carouselRecyclerview, @NonNull RecyclerView recyclerView3, @Nullable CustomTextView customTextView21, @NonNull CustomTextView customTextView22, @NonNull ConstraintLayout constraintLayout, @NonNull CustomTextView customTextView23, @NonNull RecyclerView recyclerView4, @NonNull CustomTextView customTextView24, @NonNull carbon.widget.LinearLayout linearLayout8, @NonNull CustomTextView customTextView25, @NonNull RecyclerView recyclerView5) {
        this.rootView = frameLayout;
        this.categoryText = customTextView;
        // coverImage and levelBackground are both carbon ImageViews, passed third and thirteenth.
        this.coverImage = imageView;
        this.bookTitleText = customTextView2;
        this.relatedBooksTitle = customTextView3;
        // Five androidx RecyclerView arguments are spread through the list: relatedBooksList, locationsList,
        // completedStudentsList, videosList, wordsList, in that order.
        this.relatedBooksList = recyclerView;
        // The seventh argument and nullable, sitting between two non-null CustomTextView arguments
        // of the same type.
        this.readingTimeDivider = customTextView4;
        this.descriptionText = customTextView5;
        // favoriteIcon, listenIcon, quizIcon and readIcon are android ImageViews passed ninth,
        // twentieth, thirty-second and thirty-ninth.
        this.favoriteIcon = imageView2;
        this.genreText = customTextView6;
        this.ratingValueText = customTextView7;
        // The twelfth argument, nullable; it follows the non-null ratingValueText.
        this.tabletRatingValueText = customTextView8;
        this.levelBackground = imageView3;
        this.levelNameText = customTextView9;
        // ratingSeparator and readingTimeSpacer are both plain View and arrive as adjacent arguments, so a
        // swap is invisible to the compiler.
        this.ratingSeparator = view;
        this.readingTimeSpacer = view2;
        // ratingLayout and tabletRatingLayout share the android LinearLayout type, so swapping them
        // compiles; readingTimeLayout between them is carbon's.
        this.ratingLayout = linearLayout;
        this.readingTimeLayout = linearLayout2;
        this.tabletRatingLayout = linearLayout3;
        this.listenIcon = imageView4;
        this.listenButton = linearLayout4;
        // The twenty-second argument and the only HeaderRowBinding.
        this.headerRow = headerRowBinding;
        this.locationsTitle = customTextView10;
        this.locationsList = recyclerView2;
        this.moreBooksButton = customTextView11;
        this.moreVideosButton = customTextView12;
        this.scrollView = nestedScrollView;
        // contentLayout is the only rey material LinearLayout, so its position cannot be mixed up
        // without a compile error.
        this.contentLayout = linearLayout5;
        this.pagesLabelText = customTextView13;
        this.pagesValueText = customTextView14;
        this.publisherText = customTextView15;
        this.quizIcon = imageView5;
        this.quizButton = linearLayout6;
        // ratingBar and tabletRatingBar are both RatingBar, taken in that order.
        this.ratingBar = ratingBar;
        this.tabletRatingBar = ratingBar2;
        // The thirty-sixth to thirty-eighth arguments are all CustomTextView: publicReviewLabel
        // and tabletReviewsCountText are nullable, on either side of the non-null
        // reviewsCountText.
        this.publicReviewLabel = customTextView16;
        this.reviewsCountText = customTextView17;
        this.tabletReviewsCountText = customTextView18;
        this.readIcon = imageView6;
        this.readingTimeLabelText = customTextView19;
        this.readingTimeValueText = customTextView20;
        this.readButton = linearLayout7;
        this.carousel = carouselRecyclerview;
        this.completedStudentsList = recyclerView3;
        this.genreDivider = customTextView21;
        this.completedBooksText = customTextView22;
        this.loadingLayout = constraintLayout;
        this.videosTitle = customTextView23;
        this.videosList = recyclerView4;
        this.myStoryText = customTextView24;
        this.myStoryButton = linearLayout8;
        this.wordsTitle = customTextView25;
        // wordsList is the fifty-third and last argument; wordsTitle comes right before it.
        this.wordsList = recyclerView5;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        // The root is the android FrameLayout, not scrollView or loadingLayout.
        return this.rootView;
    }
}

package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;
import air.ltm.Ireadarabic.stories.ui.MiStoryHorizontalProgressView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds fourteen views under root, including a horizontal progress view, a circular avatar and a
 * list. root and containerLayout are both ConstraintLayout.
 */
public final class StoryHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayoutCompat tabBar;
    public final AppCompatImageView badgeIcon;
    public final CustomTextView titleText;
    public final MiStoryHorizontalProgressView progressView;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final CircleImageView avatar;
    public final RecyclerView recyclerView;
    public final FrameLayout overlay;
    public final ConstraintLayout containerLayout;
    public final CustomTextView labelOne;
    public final CustomTextView labelTwo;
    public final CustomTextView labelThree;
    public final CustomTextView labelFour;

    /**
     * Argument order must match field order. The four labels and titleText, the three
     * AppCompatImageViews, and the two ConstraintLayouts are each interchangeable to the compiler.
     * A swap compiles silently, and the wrong view changes at runtime.
     */
    public StoryHeaderBinding(ConstraintLayout root,
                              LinearLayoutCompat tabBar,
                              AppCompatImageView badgeIcon,
                              CustomTextView titleText,
                              MiStoryHorizontalProgressView progressView,
                              AppCompatImageView iconOne,
                              AppCompatImageView iconTwo,
                              CircleImageView avatar,
                              RecyclerView recyclerView,
                              FrameLayout overlay,
                              ConstraintLayout containerLayout,
                              CustomTextView labelOne,
                              CustomTextView labelTwo,
                              CustomTextView labelThree,
                              CustomTextView labelFour) {
        this.root = root;
        this.tabBar = tabBar;
        this.badgeIcon = badgeIcon;
        this.titleText = titleText;
        this.progressView = progressView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.avatar = avatar;
        this.recyclerView = recyclerView;
        this.overlay = overlay;
        this.containerLayout = containerLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

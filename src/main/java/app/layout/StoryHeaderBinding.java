/*
 * Binds the story_header layout. An androidx ConstraintLayout root holds a tab bar, image views, a
 * MiStoryHorizontalProgressView, a circular avatar image, a RecyclerView, an overlay frame, an
 * inner ConstraintLayout and five custom text views. Both inflate overloads end in bind. bind
 * resolves the fourteen children in declaration order and builds the object only when all are
 * present. A missing ID stops binding with a NullPointerException that names it.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;
import air.ltm.Ireadarabic.stories.ui.MiStoryHorizontalProgressView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class StoryHeaderBinding implements ViewBinding {
    /**
     * Obtained by casting the view given to bind, so the story_header top element must be an
     * androidx ConstraintLayout.
     */
    public final ConstraintLayout root;
    /**
     * An appcompat LinearLayoutCompat found by R.id.tab_bar; a platform LinearLayout under that ID
     * would fail the assignment with ClassCastException.
     */
    public final LinearLayoutCompat tabBar;
    public final AppCompatImageView badgeIcon;
    public final CustomTextView titleText;
    /**
     * The application's own progress view class from its stories UI package, found by
     * R.id.progress_view.
     */
    public final MiStoryHorizontalProgressView progressView;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    /**
     * Typed as CircleImageView from the de.hdodenhof library, so the avatar view in the layout
     * must be that class.
     */
    public final CircleImageView avatar;
    public final RecyclerView recyclerView;
    public final FrameLayout overlay;
    /**
     * Same class as root but a different view: a descendant found by R.id.containerLayout.
     */
    public final ConstraintLayout containerLayout;
    /**
     * labelOne to labelFour share one type and are told apart only by the IDs label_one through
     * label_four.
     */
    public final CustomTextView labelOne;
    public final CustomTextView labelTwo;
    public final CustomTextView labelThree;
    public final CustomTextView labelFour;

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

  /**
   * Uses a null parent and false. The root has no parent layout parameters and is not attached.
   */
  public static StoryHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated view is added to parent only when attachToParent is true, which then requires a
   * non-null parent.
   */
  public static StoryHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.story_header, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Lookups run from tab_bar to label_four in field order, and the first missing ID is the only
   * one reported. For example, with everything up to avatar present but no R.id.recyclerView, the
   * message names recyclerView and overlay, containerLayout and the labels are never checked.
   */
  public static StoryHeaderBinding bind(View view) {
    LinearLayoutCompat tabBar = ViewBindings.findChildViewById(view, R.id.tab_bar);
    if (tabBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tab_bar)));
    }
    AppCompatImageView badgeIcon = ViewBindings.findChildViewById(view, R.id.badge_icon);
    if (badgeIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.badge_icon)));
    }
    CustomTextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleText)));
    }
    // The generic lookup casts to MiStoryHorizontalProgressView at this assignment. A view with
    // this ID of any other class throws ClassCastException instead of reaching the null check.
    MiStoryHorizontalProgressView progressView = ViewBindings.findChildViewById(view, R.id.progress_view);
    if (progressView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progress_view)));
    }
    AppCompatImageView iconOne = ViewBindings.findChildViewById(view, R.id.iconOne);
    if (iconOne == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconOne)));
    }
    AppCompatImageView iconTwo = ViewBindings.findChildViewById(view, R.id.iconTwo);
    if (iconTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconTwo)));
    }
    CircleImageView avatar = ViewBindings.findChildViewById(view, R.id.avatar);
    if (avatar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.avatar)));
    }
    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
    }
    FrameLayout overlay = ViewBindings.findChildViewById(view, R.id.overlay);
    if (overlay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.overlay)));
    }
    ConstraintLayout containerLayout = ViewBindings.findChildViewById(view, R.id.containerLayout);
    if (containerLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.containerLayout)));
    }
    CustomTextView labelOne = ViewBindings.findChildViewById(view, R.id.label_one);
    if (labelOne == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_one)));
    }
    CustomTextView labelTwo = ViewBindings.findChildViewById(view, R.id.label_two);
    if (labelTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_two)));
    }
    CustomTextView labelThree = ViewBindings.findChildViewById(view, R.id.label_three);
    if (labelThree == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_three)));
    }
    CustomTextView labelFour = ViewBindings.findChildViewById(view, R.id.label_four);
    if (labelFour == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_four)));
    }
    // The fourteen arguments must follow the constructor's order. Swapping any of the five
    // CustomTextView or three AppCompatImageView values would compile but bind the wrong views.
    return new StoryHeaderBinding((ConstraintLayout) view, tabBar, badgeIcon, titleText, progressView, iconOne, iconTwo, avatar, recyclerView, overlay, containerLayout, labelOne, labelTwo, labelThree, labelFour);
  }
}

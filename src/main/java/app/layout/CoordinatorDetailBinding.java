/*
 * Holds typed references to the coordinator_detail layout, rooted at a CoordinatorLayout. It
 * covers three carbon RecyclerViews and one androidx RecyclerView, text and image views, a content
 * frame, a NestedScrollView, and three nested bindings for the toolbar, empty-state and footer
 * containers. The inflate overloads build the tree and pass it to bind. bind looks up every child
 * by id in constructor-argument order, wraps the three containers in their own bindings, and stops
 * at the first absent id with a NullPointerException naming it. The root is cast and the
 * constructor called only after all lookups succeed.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import carbon.widget.FrameLayout;
import carbon.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorDetailBinding implements ViewBinding {

    @NonNull
    public final ImageView coverImage;

    /**
     * This is carbon's FrameLayout, set by the import, and is found by the id contentFrame.
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * A nested binding built by RowBinding.bind from the view with id footer; its child views are
     * reached through it.
     */
    @NonNull
    public final RowBinding footer;

    /**
     * A nested HeaderRowBinding built from the view with id empty_state.
     */
    @NonNull
    public final HeaderRowBinding emptyState;

    /**
     * The only androidx RecyclerView here, named in full because the imported RecyclerView is
     * carbon's; it is found by id grid_list.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView gridList;

    /**
     * Found by id header_list and passed second, right after the root.
     */
    @NonNull
    public final RecyclerView headerList;

    /**
     * Filled from the view with id chip_list, the twelfth constructor argument.
     */
    @NonNull
    public final RecyclerView prizesList;

    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * An android ImageView found by id share_image and passed sixteenth; coverImage, the other
     * ImageView, is passed fifth.
     */
    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Filled from the view with id tag_list, the thirteenth constructor argument.
     */
    @NonNull
    public final RecyclerView starsList;

    /**
     * A nested ButtonPanelBinding built from the view with id toolbar.
     */
    @NonNull
    public final ButtonPanelBinding toolbar;

    /**
     * Found by id divider; it is the only constructor argument typed as plain View.
     */
    @NonNull
    public final View divider;

    /**
     * Filled from the view with id description_text, which is passed tenth.
     */
    @NonNull
    public final CustomTextView studentName;

    /**
     * priceText and ratingText are the last two arguments, taken from price_text and rating_text.
     */
    @NonNull
    public final CustomTextView priceText;

    @NonNull
    public final CustomTextView ratingText;

    /**
     * Filled from the view with id subtitleText, which is passed ninth.
     */
    @NonNull
    public final CustomTextView spendTime;

    @NonNull
    public final CustomTextView titleText;

    /**
     * There are eighteen positional arguments, including three carbon RecyclerView and five
     * CustomTextView. headerList comes first, and prizesList and starsList follow gridList. Any swap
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
        this.spendTime = customTextView2;
        this.studentName = customTextView3;
        this.gridList = recyclerView2;
        this.prizesList = recyclerView3;
        this.starsList = recyclerView4;
        this.emptyState = headerRowBinding;
        this.footer = rowBinding;
        this.shareImage = imageView2;
        this.priceText = customTextView4;
        this.ratingText = customTextView5;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

  public static CoordinatorDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the view to parent only when attachToParent is true, which then
   * requires a non-null parent.
   */
  public static CoordinatorDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.coordinator_detail, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static CoordinatorDetailBinding bind(View view) {
    // Lookups run in the constructor's argument order, so the exception always names the earliest
    // missing id. For example, with both header_list and footer absent, it names header_list.
    RecyclerView headerList = ViewBindings.findChildViewById(view, R.id.header_list);
    if (headerList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header_list)));
    }
    NestedScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scrollView);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.scrollView)));
    }
    CustomTextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleText)));
    }
    ImageView coverImage = ViewBindings.findChildViewById(view, R.id.coverImage);
    if (coverImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.coverImage)));
    }
    FrameLayout contentFrame = ViewBindings.findChildViewById(view, R.id.contentFrame);
    if (contentFrame == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.contentFrame)));
    }
    // The toolbar container is fetched as a plain View first so that ButtonPanelBinding.bind can
    // resolve its own children. empty_state and footer use the same two-step pattern.
    View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
    if (toolbarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
    }
    ButtonPanelBinding toolbar = ButtonPanelBinding.bind(toolbarView);
    View divider = ViewBindings.findChildViewById(view, R.id.divider);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.divider)));
    }
    CustomTextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitleText);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.subtitleText)));
    }
    CustomTextView descriptionText = ViewBindings.findChildViewById(view, R.id.description_text);
    if (descriptionText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.description_text)));
    }
    androidx.recyclerview.widget.RecyclerView gridList = ViewBindings.findChildViewById(view, R.id.grid_list);
    if (gridList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.grid_list)));
    }
    RecyclerView chipList = ViewBindings.findChildViewById(view, R.id.chip_list);
    if (chipList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.chip_list)));
    }
    RecyclerView tagList = ViewBindings.findChildViewById(view, R.id.tag_list);
    if (tagList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tag_list)));
    }
    View emptyStateView = ViewBindings.findChildViewById(view, R.id.empty_state);
    if (emptyStateView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.empty_state)));
    }
    HeaderRowBinding emptyState = HeaderRowBinding.bind(emptyStateView);
    View footerView = ViewBindings.findChildViewById(view, R.id.footer);
    if (footerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer)));
    }
    RowBinding footer = RowBinding.bind(footerView);
    ImageView shareImage = ViewBindings.findChildViewById(view, R.id.share_image);
    if (shareImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.share_image)));
    }
    CustomTextView priceText = ViewBindings.findChildViewById(view, R.id.price_text);
    if (priceText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.price_text)));
    }
    CustomTextView ratingText = ViewBindings.findChildViewById(view, R.id.rating_text);
    if (ratingText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rating_text)));
    }
    // The root must be a CoordinatorLayout or this cast throws ClassCastException. The locals
    // reach the constructor by position, so their order here decides each field.
    return new CoordinatorDetailBinding((CoordinatorLayout) view, headerList, scrollView, titleText, coverImage, contentFrame, toolbar, divider, subtitleText, descriptionText, gridList, chipList, tagList, emptyState, footer, shareImage, priceText, ratingText);
  }
}

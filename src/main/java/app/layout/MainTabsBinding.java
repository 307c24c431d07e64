/*
 * Inflates the main_tabs layout, a FrameLayout root holding a ConstraintLayout, a nested
 * coordinator, two included bars, a spinner, a TabLayout and a ViewPager2. A single inflate method
 * does every lookup inside a labeled block. Each step stores the ID it is about to try in id
 * before the lookup. On a missing view it breaks out of the block, and the code after the block
 * turns the stored id into a resource name for the exception message. The included bars are
 * wrapped by calling the bind methods of their own binding classes. Only a full set of lookups
 * reaches the constructor.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomTextView;
import air.ltm.Ireadarabic.utilities.NestedCoordinatorLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.rey.material.widget.Spinner;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MainTabsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedCoordinatorLayout coordinatorLayout;

  @NonNull
  public final ButtonPanelBinding headerBar;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final HeaderRowBinding searchBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public MainTabsBinding(@NonNull FrameLayout frameLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull NestedCoordinatorLayout coordinatorLayout, @NonNull ButtonPanelBinding headerBar,
      @NonNull Spinner spinner, @NonNull HeaderRowBinding searchBar, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.frameLayout = frameLayout;
    this.rootLayout = rootLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.headerBar = headerBar;
    this.spinner = spinner;
    this.searchBar = searchBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return frameLayout;
  }

  /**
   * The result is never attached; parent only shapes layout params, and null is allowed.
   */
  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.main_tabs, parent, false);
    // id always holds the ID of the lookup in progress, so the single throw at the end can report
    // exactly which view was missing.
    int id;
    missingId: {
      id = R.id.home;
      // Example: if this lookup returns null, id is still R.id.home, the break jumps past the
      // constructor, and the message ends with that ID's resource name.
      ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      NestedCoordinatorLayout coordinatorLayout = (NestedCoordinatorLayout) ViewBindings.findChildViewById(root, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.header_title;
      CustomTextView title = (CustomTextView) ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.include;
      // The include's root is looked up as a plain View and then handed to
      // ButtonPanelBinding.bind, which produces the nested binding stored in headerBar.
      View headerBar = ViewBindings.findChildViewById(root, id);
      if (headerBar == null) {
        break missingId;
      }
      ButtonPanelBinding headerBarBinding = ButtonPanelBinding.bind(headerBar);

      id = R.id.gdl1;
      Guideline gdl1 = (Guideline) ViewBindings.findChildViewById(root, id);

      id = R.id.spinner;
      Spinner spinner = (Spinner) ViewBindings.findChildViewById(root, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.include2;
      // The view with ID include2 becomes searchBar through HeaderRowBinding.bind.
      View searchBar = ViewBindings.findChildViewById(root, id);
      if (searchBar == null) {
        break missingId;
      }
      HeaderRowBinding searchBarBinding = HeaderRowBinding.bind(searchBar);

      id = R.id.include3;
      View footer2 = ViewBindings.findChildViewById(root, id);
      if (footer2 == null) {
        break missingId;
      }
      RowBinding.bind(footer2);

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every checked lookup found its view. The root must be a FrameLayout, or
      // the cast throws ClassCastException.
      return new MainTabsBinding((FrameLayout) root, rootLayout, coordinatorLayout, headerBarBinding,
          spinner, searchBarBinding, tabLayout, viewPager);
    }
    // Runs only after a break, and converts the last ID tried into its package:type/name form for
    // the exception text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

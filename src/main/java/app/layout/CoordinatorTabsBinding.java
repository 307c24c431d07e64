/*
 * Binds the coordinator_tabs layout: a CoordinatorLayout root with a TabLayout and a ViewPager2
 * inside. inflate builds the tree and passes its root to bind, which finds both children by ID and
 * stores them with the root. The tab strip and the pager are only held side by side here; any link
 * between them has to be made by the caller. A missing child makes bind throw a
 * NullPointerException that names the missing ID.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorTabsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public CoordinatorTabsBinding(@NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return coordinatorLayout;
  }

  /**
   * Inflates without attaching so the inflated root, not the parent, is returned for bind. When
   * attachToParent is true it adds that root to parent, which must then be non-null.
   */
  public static CoordinatorTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.coordinator_tabs, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Checks tabLayout before viewPager, so if both are missing only the tabLayout ID appears in the
   * exception message.
   */
  public static CoordinatorTabsBinding bind(View view) {
    TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tabLayout)));
    }
    ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.viewPager)));
    }
    // The root element must be a CoordinatorLayout, or the cast throws ClassCastException.
    return new CoordinatorTabsBinding((CoordinatorLayout) view, tabLayout, viewPager);
  }
}

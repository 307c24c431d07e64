/*
 * Holds typed references to an android LinearLayout root with a Material TabLayout and a
 * ViewPager2. Its only factory is bind, which finds the tab bar and pager by id, throws a
 * NullPointerException naming the first absent one, casts the root and builds the binding.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerAltBinding implements ViewBinding {

    @NonNull
    public final ViewPager2 pagerView;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TabLayout tabBar;

    public TabPagerAltBinding(@NonNull LinearLayout linearLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
        this.rootView = linearLayout;
        this.tabBar = tabLayout;
        this.pagerView = viewPager2;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

  /**
   * tab_bar is checked before pager_view, so a layout missing both reports tab_bar. A root other
   * than an android LinearLayout throws ClassCastException at the cast.
   */
  public static TabPagerAltBinding bind(View view) {
    TabLayout tabBar = ViewBindings.findChildViewById(view, R.id.tab_bar);
    if (tabBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tab_bar)));
    }
    ViewPager2 pagerView = ViewBindings.findChildViewById(view, R.id.pager_view);
    if (pagerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pager_view)));
    }
    return new TabPagerAltBinding((LinearLayout) view, tabBar, pagerView);
  }
}

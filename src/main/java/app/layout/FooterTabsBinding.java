/*
 * Wraps an already inflated LinearLayout whose children include a TabLayout and a ViewPager2.
 * There is no inflate method, so callers must build the view themselves and pass its root to bind.
 * bind finds the two children by ID and returns them with the root.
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

public final class FooterTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FooterTabsBinding(@NonNull LinearLayout rootLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Checks tabLayout first, then viewPager. The first one missing throws a NullPointerException
   * whose message carries that ID's resource name.
   */
  public static FooterTabsBinding bind(View view) {
    TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tabLayout)));
    }
    ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.viewPager)));
    }
    // The view passed to bind must itself be a LinearLayout, or the cast throws
    // ClassCastException.
    return new FooterTabsBinding((LinearLayout) view, tabLayout, viewPager);
  }
}

package app.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Same shape as TabPagerBinding, but the fields are named tabBar and pagerView instead of
 * tabLayout and viewPager.
 */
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
        // Returns the outer LinearLayout holding both.
        return this.rootView;
    }
}

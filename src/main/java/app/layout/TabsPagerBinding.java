package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Plain holder. The constructor stores each view as given, null included, and checks nothing.
 * header is a nested binding, not a view. title and subtitle share a type, so only argument order
 * tells them apart.
 */
public final class TabsPagerBinding implements ViewBinding {
    public final FrameLayout root;
    public final NestedScrollView scroll;
    public final HeaderRowBinding header;
    public final CustomTextView title;
    public final CustomTextView subtitle;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    public TabsPagerBinding(FrameLayout frameLayout, NestedScrollView nestedScrollView, HeaderRowBinding headerRowBinding, CustomTextView customTextView, CustomTextView customTextView2, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.root = frameLayout;
        this.scroll = nestedScrollView;
        this.header = headerRowBinding;
        this.title = customTextView;
        this.subtitle = customTextView2;
        this.tabs = tabLayout;
        this.pager = viewPager2;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

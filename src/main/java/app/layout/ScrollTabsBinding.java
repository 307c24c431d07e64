package app.layout;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the scroll root, tab strip and pager. The fields are final, so a binding never swaps its
 * views after construction.
 */
public final class ScrollTabsBinding implements ViewBinding {

    public final NestedScrollView root;

    public final TabLayout tabs;

    public final ViewPager2 pager;

    public ScrollTabsBinding(NestedScrollView root, TabLayout tabs, ViewPager2 pager) {
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

/*
 * Pairs a FrameLayout root with a Material TabLayout and an RtlViewPager from the open-source
 * rtlviewpager library. The constructor stores all three as given, and getRoot returns the frame.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding3 implements ViewBinding {
    public final FrameLayout root;
    public final TabLayout tabs;
    public final RtlViewPager viewPager;

    public TabPagerBinding3(FrameLayout root, TabLayout tabs, RtlViewPager viewPager) {
        this.root = root;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

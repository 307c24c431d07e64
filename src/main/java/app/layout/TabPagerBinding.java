/*
 * Holds typed references to an android LinearLayout root with a Material TabLayout and a
 * ViewPager2. With no inflate or bind, it is built only through the constructor, whose three
 * argument types differ, so the compiler checks the order.
 */
package app.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public TabPagerBinding(@NonNull LinearLayout linearLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
        this.root = linearLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

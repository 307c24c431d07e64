package app.layout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * root and divider are both plain View, so a swapped argument compiles. header and toolbar are
 * nested bindings, not views.
 */
public final class PagerScreenBinding implements ViewBinding {
    public final View root;
    public final View divider;
    public final ImageCardBinding header;
    public final HeaderRowBinding toolbar;
    public final RecyclerView list;
    public final TabLayout tabs;
    public final RtlViewPager pager;

    public PagerScreenBinding(View view, View view2, ImageCardBinding imageCardBinding, HeaderRowBinding headerRowBinding, RecyclerView recyclerView, TabLayout tabLayout, RtlViewPager rtlViewPager) {
        this.root = view;
        this.divider = view2;
        this.header = imageCardBinding;
        this.toolbar = headerRowBinding;
        this.list = recyclerView;
        this.tabs = tabLayout;
        this.pager = rtlViewPager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

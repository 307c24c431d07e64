/*
 * Pairs a ConstraintLayout root with a ViewPager2. Both are stored once by the constructor, and
 * getRoot returns the root.
 */
package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class PagerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ViewPager2 pager;

    public PagerBinding(ConstraintLayout root, ViewPager2 pager) {
        this.root = root;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

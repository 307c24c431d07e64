/*
 * Inflates the scroll_tabs layout and binds a Material TabLayout and a ViewPager2 inside a
 * NestedScrollView root. inflate creates the tree detached, optionally adds it to parent, and
 * passes it to bind. bind requires both children before it builds the binding.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ScrollTabsBinding implements ViewBinding {

    public final NestedScrollView root;

    /**
     * tabs and pager are stored separately and are not connected here, so linking them is left to
     * the caller.
     */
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

  public static ScrollTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.scroll_tabs, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(view);
    }
    return bind(view);
  }

  public static ScrollTabsBinding bind(View view) {
    // tabs is checked before pager, so when both are absent the message names the tabs ID.
    TabLayout tabs = ViewBindings.findChildViewById(view, R.id.tabs);
    if (tabs == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tabs)));
    }
    ViewPager2 pager = ViewBindings.findChildViewById(view, R.id.pager);
    if (pager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pager)));
    }
    // The root must be a NestedScrollView.
    return new ScrollTabsBinding((NestedScrollView) view, tabs, pager);
  }
}

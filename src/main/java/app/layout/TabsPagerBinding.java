/*
 * Inflates or binds a tabbed screen under a FrameLayout root: a NestedScrollView, a nested header
 * binding, two texts, a TabLayout and a ViewPager2. inflate creates the view from
 * R.layout.tabs_pager and passes it to bind. bind looks up each child in order, delegates the
 * header to HeaderRowBinding.bind, and throws a NullPointerException naming the first missing ID.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabsPagerBinding implements ViewBinding {
    public final FrameLayout root;
    public final NestedScrollView scroll;
    public final HeaderRowBinding header;
    public final CustomTextView title;
    public final CustomTextView subtitle;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    public TabsPagerBinding(FrameLayout root, NestedScrollView scroll, HeaderRowBinding header, CustomTextView title, CustomTextView subtitle, TabLayout tabs, ViewPager2 pager) {
        this.root = root;
        this.scroll = scroll;
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }

  /**
   * Only this three-argument inflate exists. attachToRoot is always false; when attachToParent is
   * true, parent must be non-null, and the view is added to it before bind, so it stays attached
   * if bind throws.
   */
  public static TabsPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.tabs_pager, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static TabsPagerBinding bind(View view) {
    NestedScrollView scroll = ViewBindings.findChildViewById(view, R.id.scroll);
    if (scroll == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.scroll)));
    }
    // The header is found as a plain View and handed to HeaderRowBinding.bind; any failure there
    // ends binding before title and the later children are checked.
    View headerView = ViewBindings.findChildViewById(view, R.id.header);
    if (headerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header)));
    }
    HeaderRowBinding header = HeaderRowBinding.bind(headerView);
    CustomTextView title = ViewBindings.findChildViewById(view, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
    }
    CustomTextView subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.subtitle)));
    }
    TabLayout tabs = ViewBindings.findChildViewById(view, R.id.tabs);
    if (tabs == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tabs)));
    }
    ViewPager2 pager = ViewBindings.findChildViewById(view, R.id.pager);
    if (pager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pager)));
    }
    // The FrameLayout cast of the root happens last, after all six children are found.
    return new TabsPagerBinding((FrameLayout) view, scroll, header, title, subtitle, tabs, pager);
  }
}

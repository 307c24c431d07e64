/*
 * Binds a pager screen with a divider, two nested section bindings, a list, a tab strip and an
 * RtlViewPager. bind looks up each child in a fixed order, delegates the header and toolbar views
 * to their own bind methods, and throws a NullPointerException naming the first missing ID.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class PagerScreenBinding implements ViewBinding {
    /**
     * root and divider are kept as plain Views; the root is never cast, so this binding accepts
     * any root layout class.
     */
    public final View root;
    public final View divider;
    public final ImageCardBinding header;
    public final HeaderRowBinding toolbar;
    public final RecyclerView list;
    public final TabLayout tabs;
    public final RtlViewPager pager;

    public PagerScreenBinding(View root, View divider, ImageCardBinding imageCardBinding, HeaderRowBinding headerRowBinding, RecyclerView recyclerView, TabLayout tabLayout, RtlViewPager rtlViewPager) {
        this.root = root;
        this.divider = divider;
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

  public static PagerScreenBinding bind(View view) {
    View divider = ViewBindings.findChildViewById(view, R.id.divider);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.divider)));
    }
    // The header must bind as an ImageCardBinding, which requires a LinearLayout with five
    // children of its own. A missing inner child throws with the inner ID before toolbar and the
    // later IDs are checked.
    View headerView = ViewBindings.findChildViewById(view, R.id.header);
    if (headerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header)));
    }
    ImageCardBinding header = ImageCardBinding.bind(headerView);
    View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
    if (toolbarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
    }
    // The toolbar section is bound with HeaderRowBinding.bind, which holds the checks for that
    // section.
    HeaderRowBinding toolbar = HeaderRowBinding.bind(toolbarView);
    RecyclerView list = ViewBindings.findChildViewById(view, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list)));
    }
    TabLayout tabs = ViewBindings.findChildViewById(view, R.id.tabs);
    if (tabs == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tabs)));
    }
    RtlViewPager pager = ViewBindings.findChildViewById(view, R.id.pager);
    if (pager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pager)));
    }
    // The view passed in is stored unchanged as root.
    return new PagerScreenBinding(view, divider, header, toolbar, list, tabs, pager);
  }
}

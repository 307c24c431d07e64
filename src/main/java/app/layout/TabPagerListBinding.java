package app.layout;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Inflates the tab_pager_list layout with no parent and binds a TabLayout, three included sections
 * wrapped as nested bindings, and a ViewPager2. Lookups are nested so each runs only if the one
 * before succeeded. The id variable tracks the ID being searched so the single throw at the end
 * names the first missing view.
 */
public final class TabPagerListBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Found under R.id.btn_circle, not an ID named after tabs.
     */
    public final TabLayout tabs;
    public final ButtonPanelBinding header;
    public final HeaderRowBinding footer;
    public final RowBinding panel;
    public final ViewPager2 pager;

    public TabPagerListBinding(LinearLayout root,
                               TabLayout tabs,
                               ButtonPanelBinding header,
                               HeaderRowBinding footer,
                               RowBinding panel,
                               ViewPager2 pager) {
        this.root = root;
        this.tabs = tabs;
        this.header = header;
        this.footer = footer;
        this.panel = panel;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * The null parent means the root gets no parent layout parameters and is returned unattached.
     */
    public static TabPagerListBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.tab_pager_list, null, false);
        // id is reassigned before every lookup, so when a branch fails it still holds that
        // lookup's ID for the message below.
        int id = R.id.btn_circle;
        TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(view, R.id.btn_circle);
        if (tabs != null) {
            id = R.id.l2;
            // l2 must exist for binding to proceed, but it is not kept in any field.
            LinearLayout l2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.l2);
            if (l2 != null) {
                // The cast happens only after tabs and l2 are found. A non-LinearLayout root
                // therefore fails with ClassCastException only when those two are present.
                LinearLayout root = (LinearLayout) view;
                id = R.id.layout_headerBtn;
                View headerView = ViewBindings.findChildViewById(view, R.id.layout_headerBtn);
                if (headerView != null) {
                    ButtonPanelBinding header = ButtonPanelBinding.bind(headerView);
                    id = R.id.layout_tab;
                    View footerView = ViewBindings.findChildViewById(view, R.id.layout_tab);
                    if (footerView != null) {
                        HeaderRowBinding footer = HeaderRowBinding.bind(footerView);
                        id = R.id.panel;
                        View panelView = ViewBindings.findChildViewById(view, R.id.panel);
                        if (panelView != null) {
                            RowBinding panel = RowBinding.bind(panelView);
                            id = R.id.pager;
                            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.pager);
                            if (pager != null) {
                                return new TabPagerListBinding(root,
                                        tabs,
                                        header,
                                        footer,
                                        panel,
                                        pager);
                            }
                        }
                    }
                }
            }
        }

        // For example, if btn_circle, l2 and layout_headerBtn are found but layout_tab is not, id
        // equals R.id.layout_tab and the message names it. panel and pager are never searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

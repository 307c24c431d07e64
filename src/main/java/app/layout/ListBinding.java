/*
 * Inflates the list layout without a parent and binds it. Included header and tab views become
 * ButtonPanelBinding and HeaderRowBinding, and a RecyclerView is found by R.id.recyclerView_sugg.
 * Each lookup sits inside the success branch of the previous one, and a shared id variable records
 * which lookup ran last. Any failure therefore falls through to a single throw that names the
 * first missing ID.
 */
package app.layout;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * The nested binding of the view with ID layout_headerBtn.
     */
    public final ButtonPanelBinding header;
    /**
     * The nested binding of the view with ID layout_tab, despite the field name footer.
     */
    public final HeaderRowBinding footer;
    public final RecyclerView recyclerView;

    public ListBinding(LinearLayout root,
                       ButtonPanelBinding header,
                       HeaderRowBinding footer,
                       RecyclerView recyclerView) {
        this.root = root;
        this.header = header;
        this.footer = footer;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Inflating with a null parent gives the root no layout parameters from a parent, and the view
     * is never attached here.
     */
    public static ListBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.list, null, false);
        // id is updated just before each lookup, so it always holds the ID of the lookup that
        // failed when control reaches the throw.
        int id = R.id.layout_headerBtn;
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
                    // The panel must exist for binding to continue, but the binding built from it
                    // is not stored in any field.
                    RowBinding.bind(panelView);
                    id = R.id.recyclerView_sugg;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_sugg);
                    if (recyclerView != null) {
                        LinearLayout root = (LinearLayout) view;
                        return new ListBinding(root, header, footer, recyclerView);
                    }
                }
            }
        }

        // For example, if layout_headerBtn and layout_tab are found but panel is not, id is
        // R.id.panel at this point and the message names it. recyclerView_sugg is never searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

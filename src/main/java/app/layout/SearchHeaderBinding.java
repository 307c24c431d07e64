package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import carbon.beta.AppBarLayout;

import androidx.viewbinding.ViewBinding;

/**
 * toolbarContent, headerRow and footerRow are bindings, not views. Their views are reached through
 * those objects' own fields.
 */
public final class SearchHeaderBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppBarLayout appBar;

    public final LinearLayout toolbarRow;

    public final ButtonPanelBinding toolbarContent;

    public final HeaderRowBinding headerRow;

    public final FrameLayout frame;

    public final RowBinding footerRow;

    public final SearchView searchView;

    public final RecyclerView list;

    public final CustomTextView titleText;

    public final CustomTextView subtitleText;

    public final CustomTextView hintText;

    /**
     * The last three arguments are all CustomTextView. Swapping titleText, subtitleText or
     * hintText still compiles, so keep this order.
     */
    public SearchHeaderBinding(FrameLayout root, AppBarLayout appBar, LinearLayout toolbarRow,
            ButtonPanelBinding toolbarContent, HeaderRowBinding headerRow, FrameLayout frame,
            RowBinding footerRow, SearchView searchView, RecyclerView list,
            CustomTextView titleText, CustomTextView subtitleText, CustomTextView hintText) {
        this.root = root;
        this.appBar = appBar;
        this.toolbarRow = toolbarRow;
        this.toolbarContent = toolbarContent;
        this.headerRow = headerRow;
        this.frame = frame;
        this.footerRow = footerRow;
        this.searchView = searchView;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    /**
     * Returns only the outer FrameLayout. Each nested binding keeps its own root.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}

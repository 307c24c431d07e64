package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * labelOne and labelTwo come before the nested bindings, and labelThree and labelFour come after
 * the list, in both the fields and the constructor. The nested bindings are objects, not views.
 */
public final class ScrollListBinding3 implements ViewBinding {

    public final NestedScrollView root;

    public final CustomTextView labelOne;

    public final CustomTextView labelTwo;

    public final ButtonPanelBinding topPanel;

    public final HeaderRowBinding headerRow;

    public final RowBinding footerRow;

    public final RecyclerView list;

    public final CustomTextView labelThree;

    public final CustomTextView labelFour;

    public ScrollListBinding3(NestedScrollView root, CustomTextView labelOne,
            CustomTextView labelTwo, ButtonPanelBinding topPanel, HeaderRowBinding headerRow,
            RowBinding footerRow, RecyclerView list,
            CustomTextView labelThree,
            CustomTextView labelFour) {
        this.root = root;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.topPanel = topPanel;
        this.headerRow = headerRow;
        this.footerRow = footerRow;
        this.list = list;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

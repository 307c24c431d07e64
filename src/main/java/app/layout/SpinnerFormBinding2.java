package app.layout;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.LinearLayout;
import carbon.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Three RecyclerViews, two spinners and two androidx ConstraintLayouts are interleaved with the
 * nested bindings. row is a Carbon LinearLayout, and the root is a ScrollView.
 */
public final class SpinnerFormBinding2 implements ViewBinding {

    public final ScrollView root;

    public final ConstraintLayout layoutOne;

    public final ButtonPanelBinding topPanel;

    public final ConstraintLayout layoutTwo;

    public final RecyclerView list;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final AppCompatSpinner spinner;

    public final HeaderRowBinding headerRow;

    public final RecyclerView secondList;

    public final RowBinding footerRow;

    public final RecyclerView thirdList;

    public final AppCompatSpinner secondSpinner;

    public final LinearLayout row;

    /**
     * list, secondList and thirdList share one type but sit far apart in this list, as do the two
     * spinners. Swapping any of them still compiles, so match this order exactly.
     */
    public SpinnerFormBinding2(ScrollView root, ConstraintLayout layoutOne,
            ButtonPanelBinding topPanel, ConstraintLayout layoutTwo, RecyclerView list,
            TextView labelOne, TextView labelTwo, AppCompatSpinner spinner,
            HeaderRowBinding headerRow, RecyclerView secondList, RowBinding footerRow,
            RecyclerView thirdList, AppCompatSpinner secondSpinner, LinearLayout row) {
        this.root = root;
        this.layoutOne = layoutOne;
        this.topPanel = topPanel;
        this.layoutTwo = layoutTwo;
        this.list = list;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.spinner = spinner;
        this.headerRow = headerRow;
        this.secondList = secondList;
        this.footerRow = footerRow;
        this.thirdList = thirdList;
        this.secondSpinner = secondSpinner;
        this.row = row;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

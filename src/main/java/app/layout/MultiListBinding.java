/*
 * Holds the views of a layout with three RecyclerViews, two nested bindings, spacers and a divider
 * inside a platform FrameLayout root. Every reference is passed to the constructor and stored
 * unchanged; getRoot returns that root.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class MultiListBinding implements ViewBinding {
    /**
     * The platform android.widget.FrameLayout, as imported.
     */
    public final FrameLayout root;
    /**
     * Fully qualified because the short name FrameLayout already means the platform class here;
     * this field is carbon's frame.
     */
    public final carbon.widget.FrameLayout carbonFrame;
    public final View divider;
    public final ConstraintLayout container;
    /**
     * The header is a ButtonPanelBinding and the footer a HeaderRowBinding, so their child views
     * are reached through those objects rather than through direct fields.
     */
    public final ButtonPanelBinding header;
    public final HeaderRowBinding footer;
    public final RecyclerView listOne;
    public final RecyclerView listTwo;
    public final RecyclerView listThree;
    /**
     * spacer and bottomSpacer are plain View fields, so any view class fits.
     */
    public final View spacer;
    public final View bottomSpacer;

    public MultiListBinding(FrameLayout root,
                            carbon.widget.FrameLayout carbonFrame,
                            View divider,
                            ConstraintLayout container,
                            ButtonPanelBinding header,
                            HeaderRowBinding footer,
                            RecyclerView listOne,
                            RecyclerView listTwo,
                            RecyclerView listThree,
                            View spacer,
                            View bottomSpacer) {
        this.root = root;
        this.carbonFrame = carbonFrame;
        this.divider = divider;
        this.container = container;
        this.header = header;
        this.footer = footer;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.spacer = spacer;
        this.bottomSpacer = bottomSpacer;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

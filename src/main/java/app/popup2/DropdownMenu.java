/*
 * Popup window that shows a list of items in a RecyclerView next to an anchor view. setItems puts
 * a copy of a list into the adapter field, with an optional DiffUtil pass that keeps the
 * selection. update() reads the anchor's window position and the visible display frame to size and
 * place the popup: in Over mode the matching item sits on top of the anchor, otherwise the list
 * starts at the anchor. dismiss() animates the container hidden and hands off to a listener, while
 * dismissPopup and superDismiss close the window at once. setItems works on the adapter field, but
 * update, getSelectedText and IndexPredicate read the RecyclerView's adapter.
 */
package app.popup2;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ItemAdapter;
import app.adapter.ItemDiffCallback;
import app.listeners.MultiAnimatorListener;
import app.menu.MenuListener;
import app.menu.MenuMode;
import app.menu.MenuStyle;
import app.selection.SelectionMode;

import carbon.R;
import carbon.widget.FrameLayout;
import carbon.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DropdownMenu
        extends PopupWindow {
    public RecyclerView recyclerView;

    public View anchor;
    public MenuMode alignment;
    public MenuStyle selectionMode;
    public ItemAdapter adapter;
    public MenuListener listener;
    public ArrayList selectedIndices;

    /**
     * Static bridge to dismissPopup, which skips the animated dismiss below and closes the window
     * directly through PopupWindow.dismiss.
     */
    public static void superDismiss(DropdownMenu dropdownMenu) {
        dropdownMenu.dismissPopup();
    }

    public final void dismissPopup() {
        super.dismiss();
    }

    /**
     * Works on a copy of the given list, so later changes to the caller's list don't reach the
     * adapter.
     */
    public final void setItems(List arrayList) {
        ItemAdapter adapter = this.adapter;
        //copy list
        ArrayList newList = new ArrayList(arrayList);
        // Without diffing the list is just swapped, and only the full refresh at the end redraws
        // it.
        if (!adapter.diffEnabled) {
            adapter.items = newList;
        } else {
            if (adapter.diffCallback == null) {
                adapter.diffCallback = new ItemDiffCallback(1);
            }

            // The reused diff callback compares the adapter's current list with the new copy; the
            // diff is worked out before items is replaced and sent out after, so the adapter
            // reports inserts, moves and removals against the new list.
            ItemDiffCallback diffInput = adapter.diffCallback;
            diffInput.oldItems = adapter.items;
            diffInput.newItems = newList;

            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffInput);
            adapter.items = newList;
            diffResult.dispatchUpdatesTo(adapter);

            SelectionMode mode = adapter.selectMode;

            adapter.selectMode = mode;
            // The selection is rebuilt: the old one is cleared and its items are marked
            // unselected, then, unless the mode is NONE, each old selected item still found in the
            // new list by equals is selected again at its new index; items that are gone are
            // dropped.
            ArrayList selectedObjects = adapter.selectedItems;
            adapter.selectedItems = new ArrayList();
            for (Object then : selectedObjects) {
                adapter.notifyItemChanged(adapter.items.indexOf(then), Boolean.FALSE);
            }
            if (adapter.selectMode != SelectionMode.NONE) {
                for (Object now : selectedObjects) {
                    int index = adapter.items.indexOf(now);
                    if (index != -1) {
                        adapter.selectedItems.add(now);
                        adapter.notifyItemChanged(index, Boolean.TRUE);
                    }
                }
            }
        }
        // Runs in both branches, so every row is bound again even after the diff updates.
        adapter.notifyDataSetChanged();
    }

    public final ItemAdapter getMenuAdapter() {
        return (ItemAdapter) this.recyclerView.getAdapter();
    }

    /**
     * Get the comma separated string representation of selected items.
     *
     * @return A comma separated string of the representation of selected items.
     */
    public final String getSelectedText() {
        // An empty selection returns an empty string early, so the trim of the trailing separator
        // below never runs on an empty builder.
        ArrayList selectedIndices = this.selectedIndices;
        if (selectedIndices.isEmpty()) {
            return "";
        }
        final StringBuilder stringBuilder = new StringBuilder();
        // Sorts the shared selectedIndices list in place, so the text follows list order; e.g.
        // indices [2, 0] over items A, B, C give "A, C".
        Collections.sort(selectedIndices);
        for (int selectedIndex : (ArrayList<Integer>) selectedIndices) {
            stringBuilder.append((this.getMenuAdapter().items.get(selectedIndex)).toString());
            stringBuilder.append(", ");
        }
        // Drops the final ", " added after the last item.
        return stringBuilder.substring(0, stringBuilder.length() - 2);
    }

    @Override
    public final void dismiss() {
        // Animates the popup container to visibility 4 (View.INVISIBLE) and gives this menu to a
        // MultiAnimatorListener, instead of closing the window here.
        View contentView = this.getContentView();
        ((FrameLayout) contentView.findViewById(R.id.carbon_popupContainer))
                .animateVisibility(4)
                .addListener(new MultiAnimatorListener(6, this));
    }

    public String selectedItem;

    @Override
    public final void update() {
        // With no anchor there is nothing to place against, so the window is left as it is.
        if (anchor == null) {
            return;
        }

        // Clipping to the screen is turned on only in Fit mode.
        this.setClippingEnabled(alignment == MenuMode.Fit);

        Resources resources = getContentView().getContext().getResources();

        final int marginX = (int) resources.getDimension(R.dimen.carbon_margin);

        int height = (int) resources.getDimension(R.dimen.carbon_dropdownMenuItemHeight);
        final int paddingRight = (int) resources.getDimension(R.dimen.carbon_paddingHalf);

        ItemAdapter adapter = this.getMenuAdapter();

        int position = 0;

        // When the anchor is a TextView, position becomes the index of the first item whose text
        // equals the anchor's text; otherwise, or with no match, it stays 0.
        View anchorView = anchor;
        if (anchorView instanceof TextView) {
            CharSequence text = ((TextView) anchorView).getText();
            for (int i = 0; i < adapter.items.size(); ++i) {
                if (adapter.items.get(i).toString().equals(text.toString())) {
                    position = i;
                    break;
                }
            }
        }

        final Rect rect = new Rect();
        anchor.getWindowVisibleDisplayFrame(rect);
        int screenHeight = rect.bottom - rect.top;
        int screenWidth = rect.right - rect.left;

        // loc holds the anchor's x and y in its window, and the display frame gives the visible
        // area that bounds the popup.
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);

        androidx.recyclerview.widget.RecyclerView recyclerView = this.recyclerView;
        if (alignment == MenuMode.Over) {
            // Items that fit above and below the anchor, so the current item lies over it
            int above = (loc[1] - rect.top - paddingRight * 2) / height;
            // Example: with item height 48, half padding 8, anchor y 300, frame top 0 and frame
            // height 800, above = (300-16)/48 = 5 and below = (800-300-16)/48 = 10; below is never
            // less than 1.
            int below = (screenHeight - loc[1] - paddingRight * 2) / height;
            below = below < 1 ? 1 : below;

            // Both counts are capped by the list, at position items above and at the items from
            // position to the end below; e.g. position 2 of 6 items gives above 2 and below 4.
            below = Math.min(adapter.items.size() - position, below);
            above = Math.min(position, above);

            int left = loc[0] - marginX - paddingRight;
            // up starts where the first shown row must begin, so that the row at position lines up
            // with the anchor's content, centred inside its padding.
            int up = loc[1] - paddingRight * 2 - above * height;
            up += (anchor.getHeight() - anchor.getPaddingTop() - anchor.getPaddingBottom() -
                           height) / 2;
            up = up + anchor.getPaddingTop();
            int width =
                    anchor.getWidth() + marginX * 2 + paddingRight * 2 - anchor.getPaddingLeft() -
                            anchor.getPaddingRight();

            // The height covers the shown rows plus four half paddings, with at least one row even
            // when both counts are 0.
            int popupRealHeight = paddingRight * 4 + height * Math.max(1, above + below);
            int popupRealWidth = Math.min(width, screenWidth - 2 * paddingRight);

            // Sideways overflow is fixed by shrinking the width by at most marginX and moving the
            // popup inside the frame; vertical overflow only moves it to the top or bottom edge.
            if (left < 0) {
                popupRealWidth -= Math.min(-left, marginX);
                left = 0;
            }
            if (left + popupRealWidth > screenWidth) {
                popupRealWidth -= Math.min(marginX, left + popupRealWidth - screenWidth);
                left = screenWidth - popupRealWidth;
            }
            if (up < 0) {
                up = 0;
            } else if (up > screenHeight - popupRealHeight) {
                up = screenHeight - popupRealHeight;
            }

            // Make the first visible item the one that many items above the current one
            ((LinearLayoutManager) recyclerView.getLayoutManager()).mPendingScrollPosition = position - above;
            // Setting the layout manager's pending scroll to position - above with offset 0, and
            // clearing any saved anchor position, makes the next layout start at that item, so the
            // matched item lands over the anchor.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.mPendingScrollPositionOffset = 0;
            LinearLayoutManager.SavedState pendingSavedState = layoutManager.mPendingSavedState;
            if (pendingSavedState != null) {
                pendingSavedState.mAnchorPosition = -1;
            }
            layoutManager.requestLayout();
            update(left, up, popupRealWidth,
                    popupRealHeight);
        } else {
            // Below mode: the width is worked out as in Over mode, the list is scrolled so the
            // matched item comes first, and the height shows as many rows as fit, but never more
            // rows than there are items.
            int realWidth =
                    anchor.getWidth() + marginX * 2 + paddingRight * 2 - anchor.getPaddingLeft() -
                            anchor.getPaddingRight();
            // Despite its name, this holds the number of rows that fit in the whole visible height
            // after paddings and margins.
            int above = (screenHeight - paddingRight * 2 - marginX * 2) / height;
            int left = loc[0] - marginX - paddingRight;
            int up = loc[1] - paddingRight * 2;
            up += (anchor.getHeight() - anchor.getPaddingTop() - anchor.getPaddingBottom() -
                           height) / 2;
            up += anchor.getPaddingTop();

            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(position);
            update(left, up, realWidth, paddingRight * 4 +
                    height * Math.min(recyclerView.getAdapter().getItemCount(), above));
        }
        // Both branches end by also calling PopupWindow's plain update().
        super.update();
    }

    public DropdownMenu(final View anchor) {
        super(anchor);
    }
}

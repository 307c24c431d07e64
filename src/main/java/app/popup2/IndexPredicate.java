/*
 * Position test for the menu's list: mode 0 accepts the row whose item is the menu's selectedItem,
 * and any other mode accepts only the last row.
 */
package app.popup2;

import app.adapter.PositionPredicate;

public final class IndexPredicate implements PositionPredicate {
    public final int mode;

    public final DropdownMenu menu;

    public IndexPredicate(DropdownMenu menu, int mode) {
        this.mode = mode;
        this.menu = menu;
    }



    @Override
    public final boolean accepts(int i) {
        // Mode 0: the item is the selected one; otherwise: the item is the last one
        switch (mode) {
            case 0:
                DropdownMenu dropdownMenu = menu;
                // The check compares references with ==, so an equal String held in a different
                // object does not match.
                return dropdownMenu.getMenuAdapter().items.get(i)
                               == dropdownMenu.selectedItem;
            default:
                return i == menu.recyclerView.getAdapter().getItemCount() - 1;
        }
    }
}

/*
 * Tells the fragment's adapter about one row at the stored position: kind 2 reports that row
 * removed, and every other kind reports it changed, each after a log call.
 */
package app.books.ui2;

import logging.DebugLog;

public final class ItemChangeRunnable implements Runnable {
    public final int kind;
    public final BookListFragment owner;
    public final int position;

    /**
     * The position comes before the kind in the arguments, the reverse of the field order.
     */
    public ItemChangeRunnable(BookListFragment bookListFragment, int i, int i2) {
        this.kind = i2;
        this.owner = bookListFragment;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.position;
        BookListFragment bookListFragment = this.owner;
        switch (this.kind) {
            case 0:
                DebugLog.log();
                bookListFragment.adapter.notifyItemChanged(i);
                return;
            case 1:
                DebugLog.log();
                bookListFragment.adapter.notifyItemChanged(i);
                return;
            case 2:
                DebugLog.log();
                bookListFragment.adapter.notifyItemRemoved(i);
                return;
            default:
                DebugLog.log();
                bookListFragment.adapter.notifyItemChanged(i);
                return;
        }
    }
}

/*
 * Refreshes the fragment's adapter after its books change. Kind 0 redraws the whole list and then
 * shows the content or the empty state, chosen by whether the adapter holds any items. Any other
 * kind reports one insertion at the index equal to books.size().
 */
package app.books.ui2;

import logging.DebugLog;

public final class ListUpdateRunnable implements Runnable {
    public final int kind;
    public final BookListFragment owner;

    public ListUpdateRunnable(BookListFragment bookListFragment, int i) {
        this.kind = i;
        this.owner = bookListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BookListFragment bookListFragment = this.owner;
        switch (this.kind) {
            case 0:
                DebugLog.log();
                bookListFragment.adapter.notifyDataSetChanged();
                if (bookListFragment.adapter.getItemCount() != 0) {
                    bookListFragment.showContent();
                    return;
                } else {
                    bookListFragment.showEmptyState();
                    return;
                }
            default:
                DebugLog.log();
                bookListFragment.adapter.notifyItemInserted(bookListFragment.books.size());
                return;
        }
    }
}

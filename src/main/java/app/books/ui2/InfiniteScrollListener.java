/*
 * Pages more books into the grid. On each downward scroll it checks how close the last visible
 * item is to the end, and when a page is due it marks the fragment as loading, advances
 * currentPage and asks the fragment to load that page.
 */
package app.books.ui2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager layoutManager;
    public final BookListFragment host;

    public InfiniteScrollListener(BookListFragment bookListFragment, GridLayoutManager gridLayoutManager) {
        this.host = bookListFragment;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a positive dy, a downward scroll, is checked; upward and zero scrolls are ignored.
        if (dy > 0) {
            GridLayoutManager gridLayoutManager = this.layoutManager;
            int visibleCount = gridLayoutManager.getChildCount();
            int totalCount = gridLayoutManager.getItemCount();
            int firstVisible = gridLayoutManager.findFirstVisibleItemPosition();
            // No page is requested while a load runs, while hasMore is true, below 20 items, or
            // while the visible end is more than two short of the total. For example, 40 items,
            // first visible 30 and 8 visible gives 38, which is not below 38, so page currentPage
            // + 1 loads.
            BookListFragment bookListFragment = this.host;
            // Request the next page once the list is scrolled close to its end
            if (bookListFragment.isLoading || bookListFragment.hasMore
                    || visibleCount + firstVisible < totalCount - 2
                    || firstVisible < 0
                    || totalCount < 20) {
                return;
            }
            // isLoading is set before the call, so further scroll events skip until something
            // clears it, such as the kind 2 error path in BookTaskCallback.
            bookListFragment.isLoading = true;
            int nextPage = bookListFragment.currentPage + 1;
            bookListFragment.currentPage = nextPage;
            bookListFragment.loadFilteredBooks(nextPage);
        }
    }
}

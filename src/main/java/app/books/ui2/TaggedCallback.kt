/*
 * Serves as a click callback, a window-insets listener or a Volley response listener, depending on
 * what it is built with. Each role casts size to its own type: SideSheetBehavior for clicks,
 * DirectMessagesActivity for insets and BookListFragment for responses. Only the role that matches
 * the object passed in can run without a ClassCastException. Book list responses either replace
 * the list or append a further page, and any failure falls back to the empty state and resumes
 * MultiHandler.
 */
package app.books.ui2

import accessibility.ResultCallback
import air.ltm.Ireadarabic.directmessages.DirectMessagesActivity
import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.filters.bookFilters.FilterBooksListResp
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.tutorial.MultiHandler
import com.android.volley.Response
import com.google.android.material.sidesheet.SideSheetBehavior
import kotlin.math.max

// value: the page for book list responses (1 replaces the list, others append),
// the state for the side sheet, the base bottom padding for window insets
class TaggedCallback(
    val value: Int,
    val size: Any?
) : Response.Listener<Any?>, ResultCallback, OnApplyWindowInsetsListener {
    override fun onViewClicked(tutorialOverlayView: View?): Boolean {
        val sideSheetBehavior = size as SideSheetBehavior<*>
        sideSheetBehavior.setState(value)
        return true
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val activity = size as DirectMessagesActivity
        val systemInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime())
        // Uses whichever bottom inset is taller, system bars or keyboard. Example: value 16,
        // navigation bar 48 and keyboard 900 give a bottom padding of 916.
        val navHeight = max(systemInsets.bottom, imeInsets.bottom)
        val contentLayout = activity.binding.contentLayout
        contentLayout.setPadding(
            contentLayout.paddingLeft,
            contentLayout.paddingTop,
            contentLayout.paddingRight,
            value + navHeight
        )
        // The insets are returned as received.
        return windowInsetsCompat
    }


    override fun onResponse(response: Any?) {
        val bookListFragment = size as BookListFragment
        var books: List<Book>? = null
        // showContent runs before parsing, so a wrong response type or null data lands in the
        // catch and switches back to the empty state.
        try {
            bookListFragment.showContent()
            books = (response as FilterBooksListResp).data!!.getBook_list()
            bookListFragment.disableRefresh()
        } catch (e: Exception) {
            bookListFragment.showEmptyState()
            MultiHandler.resumeAll()
            return
        }
        try {
            if (value == 1) {
                // An empty first page shows the empty state and returns without clearing
                // isLoading.
                if (books == null || books.isEmpty()) {
                    bookListFragment.showEmptyState()
                    return
                }
                // Copied into a new ArrayList so that later pages append to the fragment's own
                // list, not the response's.
                bookListFragment.books = ArrayList(books)
                bookListFragment.adapter!!.setBooksList(
                    bookListFragment.books,
                    bookListFragment.module,
                    bookListFragment.bookType
                )
                bookListFragment.adapter!!.notifyDataSetChanged()
            } else {
                // Example: 20 existing books plus 20 new ones notify an insert of 20 items
                // starting at index 20. A null list on a later page throws at the force-unwrap and
                // ends in the fallback below.
                val oldSize: Int = bookListFragment.books!!.size
                bookListFragment.books!!.addAll(books!!)
                bookListFragment.adapter!!.notifyItemRangeInserted(oldSize, books.size)
            }
            bookListFragment.isLoading = false
            if (books!!.size < 20) {
                bookListFragment.hasMore = true
            }
            // Skips the fallback; only an exception in this block reaches the empty state below.
            return
        } catch (ignored: Exception) {
        }
        bookListFragment.showEmptyState()
        MultiHandler.resumeAll()
    }
}

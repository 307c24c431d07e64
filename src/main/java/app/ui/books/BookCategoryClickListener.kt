/*
 * Handles a tap on a book's category or genre label by rewriting the shared OpenLibSubItem's key
 * and label, then opening a BookListFragment for that category or genre through the host
 * fragment's activity context.
 */
package app.ui.books

import air.ltm.Ireadarabic.entities.models.books.BooksDetails
import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem
import android.view.View
import app.books.ui2.BookListFragment

class BookCategoryClickListener(
    val item: OpenLibSubItem,
    val details: BooksDetails,
    val fragment: BooksFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Type 0 picks the book category, and every other value picks the genre, so an unexpected
        // type also lands in the genre branch.
        when (type) {
            0 -> {
                // The item is changed in place before it is passed on, so a later tap with the
                // same item overwrites key and label again.
                with(item) {
                    key = "by_category"
                    label = details.book_category_name
                    // The transaction tag joins the item's string form, the literal text .key and
                    // the category id.
                    fragment.mContext.replaceFragment(
                        BookListFragment.newBookSummaryInstance(
                            label,
                            this,
                            details.bookCategoryId,
                            fragment.source
                        ), "BooksFragment${item}.key${details.bookCategoryId}", false
                    )
                }
            }

            else -> {
                with(item) {
                    key = "genres"
                    label = details.genres_category_name
                    fragment.mContext.replaceFragment(
                        BookListFragment.newBookSummaryInstance(
                            label,
                            this,
                            details.genresCategoryId,
                            fragment.source
                        ), "BooksFragment${item}.key${details.genresCategoryId}", false
                    )
                }
            }
        }
    }
}

/*
 * Opens supportive resources for the book shown in a BooksFragment. Action 0 opens a
 * BookListFragment, and every other action opens a VideoListFragment. Each gets its inputs through
 * an argument bundle with isFromSupportiveResources set to true. Both replace the current screen
 * through the fragment's mContext, tagged BooksFragment or VideosFragment, with true as the last
 * argument.
 */
package app.ui.books

import air.ltm.Ireadarabic.R
import android.os.Bundle
import android.view.View
import app.ui.video.VideoListFragment
import app.books.ui2.BookListFragment
import androidx.core.os.bundleOf

class SupportiveResourcesClickListener(
    val fragment: BooksFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                fragment.run {
                    mContext.replaceFragment(
                        BookListFragment().apply {
                            // src is the simple name of the BooksFragment class itself, whatever
                            // subclass the instance may be.
                            val src = BooksFragment::class.java.simpleName
                            val args = bundleOf("title" to fragment.getString(R.string.BookDetailsTabsBar_text_title_tab), "book_id" to fragment.bookId).apply {
                                // The list's library_category_id is taken from the book's
                                // level_id.
                                putString("library_category_id", fragment.book.level_id)
                                putBoolean("isFromSupportiveResources", true)
                                putBoolean("isFromBookSummary", true)
                                putString("src", src)
                            }
                            arguments = args
                        }, "BooksFragment", true
                    )
                }
            }

            // supportive resources for videos
            else -> {
                fragment.mContext.replaceFragment(
                    VideoListFragment().apply {
                        val args = Bundle().apply {
                            // The whole book goes into the bundle as a Parcelable, so its model
                            // must stay Parcelable for this call to compile.
                            putParcelable("book", fragment.book)
                            putBoolean("isFromSupportiveResources", true)
                            putString("module", fragment.module)
                        }
                        arguments = args
                    }, "VideosFragment", true
                )
            }
        }
    }
}

/*
 * Handles a tap on a saved-book item. It records the tapped bookmark and its list position on the
 * owning SavedBooksFragment, then either asks the user to confirm a delete or opens a preview.
 */
package app.savedbooks

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.entities.models.save_books.BookMark
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject
import android.view.View
import app.adapters.ContentAdapter
import messages.MessageStyle
import messages.MessageType
import api.ApiUtils

class BookMarkClickListener(val adapter: ContentAdapter, val bookMark: BookMark, val position: Int, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // Mode 0 shows the delete message carrying event value 2, which is the value the
            // fragment's subscriber acts on to send the delete request.
            0 -> {
                val fragment: SavedBooksFragment = adapter.extra as SavedBooksFragment
                fragment.bookMark = bookMark
                fragment.position = position
                fragment.mContext.showGeneralMessage(GeneralEventBusObject(2), fragment.getString(R.string.action_error), MessageType.DELETE, fragment.getString(R.string.ok), MessageStyle.DEFAULT)
            }
            else -> {
                // Any other mode opens the book preview for this bookmark's book_id.
                val fragment: SavedBooksFragment = adapter.extra as SavedBooksFragment
                fragment.bookMark = bookMark
                fragment.position = position
                ApiUtils.showBookPreview(fragment.presenter, fragment.requireContext(), fragment, bookMark.book_id)
            }
        }
    }
}

package multitype

import android.view.View

/** Handles a tap on a view of a list row, given with the row's adapter position. */
interface ViewHolderEventAdapter {
    fun handleClick(view: View, position: Int)
}

package clicks

import android.view.View

/**
 * Told when a list row is clicked: the row's view, its adapter position and its item.
 */
interface ItemClickListener {
    fun onItemClick(view: View, position: Int, item: Any)
}

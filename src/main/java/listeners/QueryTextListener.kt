package listeners

import androidx.appcompat.widget.SearchView

/**
 * A SearchView query listener whose screen keeps SearchView's own handling: both calls return
 * false (the view then does its default action) unless the screen overrides them.
 */
interface QueryTextListener : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean = false
}

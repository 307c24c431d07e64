/*
 * Handles clicks on SearchFiltersActivity: mode 0 resets the search UI (empty query, magnifier
 * shown, right frame shown, left frame gone, focus dropped), and any other mode runs a search with
 * the activity's current searchText.
 */
package app.clicklisteners

import air.ltm.Ireadarabic.library.filters.SearchFiltersActivity
import android.view.View

class SearchFiltersClickListener(val activity : SearchFiltersActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val filtersActivity : SearchFiltersActivity = this.activity
        when (mode) {
            0 -> {
                filtersActivity.binding.searchView.setQuery("", false)
                filtersActivity.magImage.visibility = View.VISIBLE
                filtersActivity.binding.rightFrame.visibility = View.VISIBLE
                filtersActivity.binding.leftFrame.visibility = View.GONE
                filtersActivity.binding.searchView.setQuery("", false)
                // Dropping focus last leaves the magnifier shown, because FocusChangeHandler mode
                // 1 hides it only when focus is gained.
                filtersActivity.binding.searchView.clearFocus()
            }

            else -> {
                filtersActivity.search(filtersActivity.searchText)

            }
        }
    }
}

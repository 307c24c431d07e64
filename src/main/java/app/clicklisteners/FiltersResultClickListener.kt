/*
 * Handles clicks on FiltersResultActivity: mode 0 wipes every filter, returns that empty state and
 * leaves the screen, and any other mode empties the search box and shows the magnifier icon again.
 */
package app.clicklisteners

import air.ltm.Ireadarabic.library.filters.FiltersResultActivity
import android.view.View

class FiltersResultClickListener(
    val activity: FiltersResultActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val resultActivity = activity
        when (mode) {
            0 -> {
                // The filters are emptied before returnWithFilters(true) runs; filterClass is
                // force-unwrapped.
                resultActivity.filterClass!!.clearAll()
                resultActivity.filterItems.clear()
                resultActivity.filterItems = ArrayList()
                resultActivity.returnWithFilters(true)
                resultActivity.onBackPressed()
            }

            else -> {
                // The false argument sets the text without submitting the query.
                resultActivity.binding.searchView.setQuery("", false)
                resultActivity.magImage.visibility = View.VISIBLE
            }
        }
    }
}

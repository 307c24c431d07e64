/*
 * Supplies one options menu whose behaviour depends on mode, and casts target to a different type
 * in each branch. Mode 0 serves FiltersResultActivity, mode 1 serves SearchResultsFragment, and
 * any other mode serves GamesTabsFragment. A target of the wrong type throws ClassCastException at
 * the first cast. Mode 0 inflates the filters menu, hides its done button, shows the filter button
 * only under three activity flags, and answers taps on it. Mode 1 inflates nothing and only tints
 * an existing filter icon. The other modes inflate the search filter menu and draw a stars badge
 * from the student's star count.
 */
package app.clicklisteners

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.library.filters.FiltersResultActivity
import android.graphics.PorterDuff
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.content.ContextCompat
import app.common.util.ViewUtils
import androidx.core.view.MenuProvider
import app.games.GamesTabsFragment
import app.search.SearchResultsFragment
import app.badge.BadgeStyle
class FiltersMenuCallback(val mode: Int, val target: Any?) : MenuProvider {
    private fun hideMenuItems(menu: Menu) {}

    private fun showMenuItems(menu: Menu) {}

    private fun clearMenuItems(menu: Menu) {}

    private fun resetMenuItems(menu: Menu) {}

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Mode 1 neither clears nor inflates, so it only changes items already in the menu.
        when (mode) {
            1 -> {
                val fragment = target as SearchResultsFragment
                // Single-type results skip the tint step entirely.
                if (!fragment.isSingleType) {
                    val searchFilter = menu.findItem(R.id.search_filter)
                    // Force-unwrapped, so this throws if the fragment's view binding is null at
                    // the time.
                    val binding = fragment.binding!!
                    // The third tab (position 2) gets filter_icon_tint through SRC_IN; any other
                    // position, such as 0, clears the tint. A missing item or icon is skipped by
                    // the safe calls.
                    if (binding.tabLayout.selectedTabPosition == 2) {
                        searchFilter?.icon?.setColorFilter(
                            ContextCompat.getColor(
                                fragment.requireContext(), R.color.filter_icon_tint
                            ), PorterDuff.Mode.SRC_IN
                        )
                    } else {
                        searchFilter?.icon?.clearColorFilter()
                    }
                }
            }

            0 -> {
                // Clearing before inflating keeps items from doubling if the menu is created
                // again.
                menu.clear()
                menuInflater.inflate(R.menu.filters_menu, menu)
            }

            else -> {
                menu.clear()
                menuInflater.inflate(R.menu.search_filter_fragment_menu, menu)
            }
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        when (mode) {
            1 -> {

            }

            0 -> {
                // findItem returns null when the inflated menu has no item with that id, and both
                // lookups are null-checked below.
                val doneItem = menu.findItem(R.id.item_done_button)
                val filterItem = menu.findItem(R.id.search_filter)

                // In mode 0 the done button is always hidden.
                doneItem?.isVisible = false
                if (filterItem != null) {
                    val activity = target as FiltersResultActivity
                    // Example: isFromLibrary false, isFromSearch false and isFilterEnabled true
                    // gives a visible button; any one of these flipped hides it.
                    filterItem.isVisible = !activity.isFromLibrary && !activity.isFromSearch && activity.isFilterEnabled
                }
            }

            else -> {
                val fragment = target as GamesTabsFragment
                val info = fragment.mContext.studentFireBaseInfo
                // A count such as "12" takes this branch, while a null info, null stars or exactly
                // "0" falls to the else branch.
                if (info != null && info.getStars() != null && fragment.mContext.studentFireBaseInfo
                        .getStars() != "0"
                ) {
                    // The badge is drawn with white colours and the star count as its text.
                    ViewUtils.setBadge(
                        fragment.mContext,
                        menu.findItem(R.id.action_stars),
                        ContextCompat.getDrawable(
                            fragment.mContext,
                            R.drawable.stars_custom_widget
                        ),
                        BadgeStyle(
                            ContextCompat.getColor(
                                fragment.mContext,
                                R.color.white
                            ), ContextCompat.getColor(
                                fragment.mContext, R.color.white
                            ), 4
                        ),
                        fragment.mContext.studentFireBaseInfo.getStars()
                    )
                } else {
                    // Same icon and call, but with both colours transparent and empty text.
                    ViewUtils.setBadge(
                        fragment.mContext,
                        menu.findItem(R.id.action_stars),
                        ContextCompat.getDrawable(
                            fragment.mContext,
                            R.drawable.stars_custom_widget
                        ),
                        BadgeStyle(
                            ContextCompat.getColor(
                                fragment.mContext,
                                android.R.color.transparent
                            ), ContextCompat.getColor(
                                fragment.mContext, android.R.color.transparent
                            ), 4
                        ),
                        ""
                    )
                }
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        var handled = false
        when (mode) {
            1 -> {

            }

            // In mode 0 only the search_filter item counts as handled; it returns to the caller
            // with returnWithFilters(false).
            0 -> {
                val menuId = menuItem.itemId
                if (menuId == R.id.search_filter) {
                    (target as FiltersResultActivity).returnWithFilters(false)
                    handled = true
                }
                return handled
            }

            else -> {
                menuItem.itemId
            }
        }
        // Mode 1 and the other modes reach this line and report the item as not consumed, so other
        // handlers still get it.
        return false
    }

    override fun onMenuClosed(menu: Menu) {
    }
}

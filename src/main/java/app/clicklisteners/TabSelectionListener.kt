/*
 * Passes tab selections back to BookDetailsFragment: each new selection rebuilds the tab views and
 * refreshes the options menu, while unselect and reselect do nothing.
 */
package app.clicklisteners

import android.util.Log
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(val searchFragment: BookDetailsFragment) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        Log.d("onTabSelected", tab.position.toString())
        searchFragment.updateTabViews()
        // This reruns onPrepareOptionsMenu, so the search icon tint follows the new tab.
        searchFragment.mContext.invalidateOptionsMenu()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}

/*
 * Forwards TabLayout selection to the given SearchResultsFragment: a selected tab refreshes its
 * tabs and rebuilds the options menu, while unselect and reselect do nothing.
 */
package app.search

import android.util.Log
import com.google.android.material.tabs.TabLayout

class TabSelectedListener(private val fragment: SearchResultsFragment)
    : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        Log.d("onTabSelected", tab!!.position.toString())
        fragment.refreshTabs()
        fragment.mContext.invalidateOptionsMenu()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}

/*
 * Forwards tab selections from a TabLayout to FilterActivity.selectTab, and on reselection scrolls
 * the activity's pager back to selectedTab with smooth scrolling.
 */
package app.search

import air.ltm.Ireadarabic.search.FilterActivity
import android.util.Log
import com.google.android.material.tabs.TabLayout

class FilterTabSelectedListener(private val activity: FilterActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        Log.d("onTabSelected", tab!!.position.toString())

        activity.selectTab(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Reselection moves the pager to selectedTab, not to tab.position.
        activity.binding.pager.setCurrentItem(activity.selectedTab, true)
        Log.d("onTabReselected", tab!!.position.toString())
    }

}

/*
 * Runs a one-shot step after a view's next layout: it smoothly moves a fragment's pager to that
 * fragment's selected tab and resets mContext.mcontentSelected to 0.
 */
package app.listeners

import android.view.View
import app.books.ui.BookTabsFragment
import app.layout.ScrollTabsBinding
import app.layout.TabPagerAltBinding
import app.studentactivity.StudentActivitiesFragment

/**
 * kind 0 (the SearchView drop-down's own resize) does nothing. kind 1 serves a BookTabsFragment, and any other value a
 * StudentActivitiesFragment.
 */
class MultiLayoutChangeListener(val kind: Int, val target: Any) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            // Kind 0, SearchView's own drop-down resize, is left to AppCompat.
            0 -> {}
            1 -> {
                // Because the listener removes itself first, it runs once, on the first layout
                // change after it was added.
                v.removeOnLayoutChangeListener(this)
                val fragment = target as BookTabsFragment
                // This throws if the fragment's binding is null when the layout happens.
                val binding: ScrollTabsBinding = fragment.binding!!
                val selectedTab = fragment.selectedTab
                binding.pager.setCurrentItem(selectedTab, true)
                fragment.mContext.mcontentSelected = 0
            }
            else -> {
                // These are the same one-shot steps as kind 1, applied to the
                // StudentActivitiesFragment's pagerView.
                v.removeOnLayoutChangeListener(this)
                val fragment = target as StudentActivitiesFragment
                val binding: TabPagerAltBinding = fragment.binding!!
                val selectedTab = fragment.selectedTab
                binding.pagerView.setCurrentItem(selectedTab, true)
                fragment.mContext.mcontentSelected = 0
            }
        }
    }
}

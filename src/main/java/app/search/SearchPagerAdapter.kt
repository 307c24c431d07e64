/*
 * Feeds a ViewPager2 in one of two modes, fixed by the constructor used. Mode 0, built for
 * FilterActivity, gives each tab a FilterTabFragment carrying a slice of a ContentSearchFilter and
 * the search token. Mode 1, built for MiStoryDisplayActivity, gives each story a
 * StoryDisplayFragment. The two modes share the same fields with different contents, and
 * createFragment casts them by mode. createTabView casts activity to FilterActivity, so it belongs
 * to mode 0 only.
 */
package app.search

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.ContentSearchFilter
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.search.FilterActivity
import air.ltm.Ireadarabic.stories.ui.activity.MiStoryDisplayActivity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.click.StoryDisplayFragment
import app.story.display.StoryTapHandler

class SearchPagerAdapter : FragmentStateAdapter {

    /**
     * 0 for the filter-tab constructor and 1 for the story constructor.
     */
    val mode: Int
    val activity: Any
    val items: ArrayList<*>
    val filter: Any
    val token: String

    constructor(
        activity: FilterActivity,
        fragmentManager: FragmentManager,
        tabs: ArrayList<*>,
        filter: ContentSearchFilter,
        token: String,
        lifecycle: Lifecycle,
    ) : super(fragmentManager, lifecycle) {
        this.mode = 0
        this.activity = activity
        this.items = tabs
        this.filter = filter
        this.token = token
    }

    constructor(
        activity: MiStoryDisplayActivity,
        listOfUserStory: ArrayList<*>,
        filter1: StoryTapHandler,
        filter2: StoryTapHandler,
        token: String,
        ) : super(activity) {
        this.mode = 1
        // In this mode the activity field holds the first tap handler. The activity itself goes
        // only to super.
        this.activity = filter1
        this.items = listOfUserStory
        this.filter = filter2
        this.token = token
    }

    /**
     * Builds the highlighted tab: it inflates tab_layout and shows items[position] as black text
     * on light yellow.
     */
    fun createTabView(position: Int): View {
        val act = activity as FilterActivity
        val tabView = LayoutInflater.from(act).inflate(R.layout.tab_layout, null)
        // A negative position, such as the -1 a tab layout reports when nothing is selected,
        // returns the layout with no title set.
        if (position < 0) return tabView
        val tabText = tabView.findViewById<CustomTextView>(R.id.tabTitle)
        tabText.text = items[position] as CharSequence?
        tabText.setTextColor(ContextCompat.getColor(act,R.color.colorBlack))
        tabText.setBackgroundColor(ContextCompat.getColor(act,R.color.light_yellow))
        return tabView
    }

    /**
     * The unselected tab: the layout of [createTabView] without its highlight background.
     */
    fun createNormalTabView(position: Int): View {
        val tabView = createTabView(position)
        if (position >= 0) tabView.findViewById<CustomTextView>(R.id.tabTitle).setBackgroundColor(android.graphics.Color.TRANSPARENT)
        return tabView
    }

    override fun createFragment(position: Int): Fragment {
        when (mode) {
            0 -> {
                Log.d("SectionsPagerAdapter", position.toString())
                val filter = filter as ContentSearchFilter
                val fragment: Fragment
                // Position 0 gets the filter's books and every other position gets its videos, so
                // with three titles both 1 and 2 show videos.
                if (position == 0) {
                    val taggedList = filter.books
                    fragment = FilterTabFragment()
                    val bundle = Bundle()
                    // Each tab's arguments carry its list under "OBJ", its index under "POS" and
                    // the token under "searchQuery".
                    bundle.putParcelable("OBJ", taggedList)
                    bundle.putInt("POS", position)
                    bundle.putString("searchQuery", token)
                    fragment.arguments = bundle
                } else {
                    val taggedList = filter.videos
                    fragment = FilterTabFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("OBJ", taggedList)
                    bundle.putInt("POS", position)
                    bundle.putString("searchQuery", token)
                    fragment.arguments = bundle
                }
                return fragment
            }
            else -> {
                val bundle = Bundle()
                // The story index is passed both to the constructor and in the arguments.
                bundle.putInt("IndexOfSelectedStory", position)
                val storiesFragment = StoryDisplayFragment(
                    position, activity as StoryTapHandler, filter as StoryTapHandler,token)
                storiesFragment.arguments = bundle
                return storiesFragment
            }
        }
    }

    fun selectStory(index: Int) {
        val bundle = Bundle()
        bundle.putInt("IndexOfSelectedStory", index)
        val storiesFragment = StoryDisplayFragment(
            index, activity as StoryTapHandler, filter as StoryTapHandler,token)
        storiesFragment.arguments = bundle
        // Signals the pager that its data changed so it can rebind its pages.
        notifyDataSetChanged()
    }

    /**
     * Both modes report the item count: tab titles in mode 0 and stories in mode 1.
     */
    override fun getItemCount(): Int {
        when (mode) {
            0 -> return items.size
            else ->
                return items.size
        }
    }
}

/*
 * Shows a two-page leaderboard, weekly and yearly, in a ViewPager2 whose tabs are linked by a
 * TabLayoutMediator that leaves each tab unconfigured. Tab appearance is rebuilt by updateTabs,
 * which is called from the page-change callback, from this activity's tab-selected listener and
 * once at startup for DEFAULT_TAB. Each page is a LeaderboardFragment that gets its period through
 * the "type" argument. The adapter field is shared by these callbacks and is nulled in onDestroy.
 */
package air.ltm.Ireadarabic.gamification.leaderboard

import androidx.core.content.ContextCompat
import app.adapters.LeaderboardFragment
import app.adapters.LeaderboardTabsAdapter
import app.layout.CoordinatorTabsBinding
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.utilities.AppUtils

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class LeaderboardActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    companion object {
        const val DEFAULT_TAB = 0
    }

    lateinit var binding: CoordinatorTabsBinding

    var adapter: LeaderboardTabsAdapter? = null

    var tabTitles: ArrayList<String> = ArrayList()

    /**
     * Defaults to "0". onCreate takes the value from studentFireBaseInfo when it is present,
     * otherwise from iraStudentInfoDB.
     */
    var stars: String? = "0"


    /**
     * Rebuilds every tab's custom view. Each tab first gets the plain styled title, then the
     * selected one is swapped for adapter.createTabView. With two tabs and position 1, tab 0 keeps
     * the plain view and tab 1 gets createTabView(1). If adapter is null, every tab ends with no
     * custom view.
     */
    fun updateTabs(selectedTabPosition: Int) {
        var i = 0
        val tabCount = binding.tabLayout.tabCount
        while (i < tabCount) {
            val tabAt: TabLayout.Tab? = binding.tabLayout.getTabAt(i)
            // Drops the tab's old custom view before a new one is inflated for it.
            tabAt?.setCustomView(null)
            if (tabAt != null) {
                var unboundView: View? = null
                val tabsAdapter = adapter
                if (tabsAdapter != null) {
                    // Plain tab view for every tab; the selected one is replaced below
                    val context = tabsAdapter.context
                    val tabView = LayoutInflater.from(context).inflate(R.layout.custom_tab_title, null)
                    val titleView = tabView.findViewById<View>(R.id.tab_title_text) as CustomTextView
                    // The title comes from the adapter's tabs list at the same index as the tab.
                    titleView.text = tabsAdapter.tabs[i]
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.white_text))
                    titleView.setBackgroundColor(ContextCompat.getColor(context, R.color.leaderboard_tab_background))
                    titleView.typeface = Typeface.createFromAsset(context.assets, "fonts/avenir_light.ttf")
                    unboundView = tabView
                }
                tabAt.setCustomView(unboundView)
            }
            i++
        }
        val selectedTab: TabLayout.Tab? = binding.tabLayout.getTabAt(selectedTabPosition)
        selectedTab?.setCustomView(null)
        val selectedTab2: TabLayout.Tab? = binding.tabLayout.getTabAt(selectedTabPosition)
        if (selectedTab2 != null) {
            val unboundSelectedTabView: View? = if (adapter != null) {
                adapter!!.createTabView(selectedTabPosition)
            } else {
                null
            }
            selectedTab2.setCustomView(unboundSelectedTabView)
        }
    }

    /**
     * Null tabs are ignored, and unselecting or reselecting a tab changes nothing.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            updateTabs(tab.position)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is fixed before super.onCreate runs.
        setPortraitScreenOrientation()
        super.onCreate(savedInstanceState)
        binding = CoordinatorTabsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        showStars = true
        setHasOptionsMenu(true)
        applyPaddingBottom()
        setToolbar()
        setToolbarTitle(getString(R.string.label_leaderboard))
        setToolbarBackBtnFragment(true)
        removeAppBarCorner()
        setToolbarVisibility(true)
        // Firebase info wins over the local record when both exist.
        if (mContext.studentFireBaseInfo != null) {
            stars = mContext.studentFireBaseInfo?.stars
        } else if (mContext.iraStudentInfoDB != null) {
            stars = mContext.iraStudentInfoDB?.stars.toString()
        }

        val stringArray = resources.getStringArray(R.array.arr_leaderboard_tab_items)
        tabTitles = stringArray.toCollection(ArrayList())

        val weekly = LeaderboardFragment()
        val weeklyBundle = Bundle()
        weeklyBundle.putString("type", "weekly")
        weekly.arguments = weeklyBundle

        val yearly = LeaderboardFragment()
        val yearlyBundle = Bundle()
        yearlyBundle.putString("type", "yearly")
        yearly.arguments = yearlyBundle

        // List order sets page order: weekly is page 0 and yearly is page 1.
        val fragments = arrayListOf<Fragment>(weekly, yearly)


        adapter = LeaderboardTabsAdapter(
            supportFragmentManager,
            mContext,
            tabTitles,
            fragments,
            lifecycle,
            0
        )
        binding.viewPager.adapter = adapter
        // With only two pages, a limit of 2 keeps both fragments alive while either one is shown.
        binding.viewPager.offscreenPageLimit = 2

        // Keeps the tab styling in step with swipes, not only with tab taps.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabs(position)
                adapter?.createTabView(position)
            }
        })


        // Tab views are set in updateTabs
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { _, _ -> }.attach()

        binding.tabLayout.addOnTabSelectedListener(this)
        // This runs after attach has created the tabs from the adapter, because updateTabs walks
        // tabLayout.tabCount. It is skipped when the titles array is empty.
        if (!(tabTitles.isEmpty())) {
            updateTabs(DEFAULT_TAB)
            adapter?.createTabView(DEFAULT_TAB)
            binding.viewPager.setCurrentItem(DEFAULT_TAB, true)
        }
        AppUtils.setPagerFlingSpeed(binding.viewPager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, a call to updateTabs would leave the tabs without custom views.
        adapter = null
    }
}

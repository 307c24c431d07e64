/*
 * Shows notifications as swipeable tabs, one page per title in the notificationTabTitles string
 * array. The title list feeds a TabPagerAdapter on the ViewPager2, a TabLayoutMediator keeps tabs
 * and pages in step, and this activity listens for tab selection. Each selection runs
 * updateTabSelection, which rebuilds every tab's custom view so the chosen tab's view differs from
 * the rest. onDestroy drops the title list and the adapter.
 */
package air.ltm.Ireadarabic.notifications

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.utilities.AppUtils
import app.adapters.MultiCallback
import app.adapters.PageChangeDispatcher
import app.dispatch.TabPagerAdapter
import app.layout.TabPagerListBinding
import app.streak.ui.ActivityBackPressedCallback
import android.os.Bundle
import android.view.Menu
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import collections.CollectionUtils

class NotificationsActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    private lateinit var binding: TabPagerListBinding
    /**
     * Shared with the adapter and reset in onDestroy together with tabsAdapter.
     */
    private var tabTitles = arrayListOf<Any>()
    private var tabsAdapter: TabPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabPagerListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        checkScreenOrientation()
        applyPaddingBottom()
        setToolbar()
        setToolbarTitle(resources.getString(R.string.notifications))
        setToolbarBackBtn(true)

        val titles = ArrayList<Any>()
        CollectionUtils.copyOf(resources.getStringArray(R.array.notificationTabTitles), titles)
        tabTitles = titles
        tabsAdapter = TabPagerAdapter(
            supportFragmentManager,
            this,
            tabTitles,
            lifecycle
        )

        binding.pager.adapter = tabsAdapter
        // Keeps one page on each side of the current page alive alongside it.
        binding.pager.offscreenPageLimit = 1

        binding.pager.registerOnPageChangeCallback(PageChangeDispatcher(7, this))
        TabLayoutMediator(binding.tabs, binding.pager, MultiCallback(11)).attach()
        binding.tabs.addOnTabSelectedListener(this)
        // With no titles there is no tab 0, so the default selection is skipped.
        if (tabTitles.isNotEmpty()) {
            updateTabSelection(DEFAULT_INDEX)
            tabsAdapter?.createTabView(DEFAULT_INDEX)
            binding.pager.setCurrentItem(DEFAULT_INDEX, true)
        }
        AppUtils.setPagerFlingSpeed(binding.pager)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Every tab first gets the adapter's getTabView, then the tab at selectedPosition is given
     * createTabView instead. For example, with three tabs and position 1, tabs 0 and 2 keep
     * getTabView and tab 1 gets createTabView. A position with no tab leaves just the loop's
     * result.
     */
    fun updateTabSelection(selectedPosition: Int) {
        for (i in 0 until binding.tabs.tabCount) {
            val tab = binding.tabs.getTabAt(i)
            tab?.setCustomView(null)
            tab?.setCustomView(
                tabsAdapter?.getTabView(i)
            )
        }

        val selectedTab = binding.tabs.getTabAt(selectedPosition)
        selectedTab?.setCustomView(null)
        selectedTab?.setCustomView(
            tabsAdapter?.createTabView(
                selectedPosition
            )
        )
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            updateTabSelection(it.position)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    private val backPressedCallback = ActivityBackPressedCallback(4, this)

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toc_menu, menu)
        return true
    }

    override fun onDestroy() {
        // Clearing these after super.onDestroy lets the list and adapter be released with the
        // activity.
        super.onDestroy()
        tabTitles = arrayListOf()
        tabsAdapter = null
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

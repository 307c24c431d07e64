/*
 * Shows report pages in a swipeable pager with one tab per title from the draletro_report_tabs
 * string array. onCreateView inflates the binding. onViewCreated sets up the toolbar, builds a
 * TabPagerAdapter over the titles, wires the ViewPager to the TabLayout through TabLayoutMediator
 * and registers this fragment as the tab listener. Each tab selection calls updateTabs, which
 * rebuilds every tab's label and then gives the selected tab the adapter's own tab view. The
 * binding is usable only between onCreateView and onDestroyView, which unregisters the page
 * callback and then clears it.
 */
package app.draletro

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.utilities.AppUtils
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.adapters.PageChangeDispatcher
import collections.CollectionUtils
import app.dispatch.TabPagerAdapter
import app.layout.TabPagerBinding2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DraletroReportFragment : BaseFragment(), TabLayout.OnTabSelectedListener {
    /**
     * The same instance is registered in onViewCreated and unregistered in onDestroyView, so it
     * must stay in this field for the pager to find and remove it.
     */
    private val pageCallback = PageChangeDispatcher(3, this)
    private var binding: TabPagerBinding2? = null
    private var tabTitles = ArrayList<String>()
    private var pagerAdapter: TabPagerAdapter? = null

    /**
     * The loop gives each tab a plain label with its title from the adapter's tabs list. Then the
     * selected tab's label is swapped for createTabView(selectedTab); with three tabs and
     * selectedTab 1, tabs 0 and 2 keep plain labels and tab 1 gets the adapter view. If
     * pagerAdapter is null, every tab's custom view ends up null.
     */
    fun updateTabs(selectedTab: Int) {
        for (i in 0 until binding!!.tabLayout.tabCount) {
            var customView: View? = null
            val tabAt = binding!!.tabLayout.getTabAt(i)
            tabAt?.setCustomView(null)
            if (tabAt != null) {
                if (pagerAdapter != null) {
                    val context: Context = pagerAdapter!!.host
                    customView = LayoutInflater.from(context)
                        .inflate(R.layout.item_tab_label, null)
                    val titleView = customView.findViewById<CustomTextView>(R.id.tabTitle)
                    // Indexing by i needs the adapter's tabs list to be at least as long as
                    // tabCount, and the cast throws if an entry is not a CharSequence.
                    titleView.text = pagerAdapter!!.tabs[i] as CharSequence
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    titleView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.arabicsurat1
                        )
                    )
                    titleView.typeface =
                        Typeface.createFromAsset(context.assets, "fonts/avenir_light.ttf")
                }
                tabAt.setCustomView(customView)
            }
        }
        val tab = binding!!.tabLayout.getTabAt(selectedTab)
        tab?.setCustomView(null)
        val tabAt2 = binding!!.tabLayout.getTabAt(selectedTab)
        if (tabAt2 != null) {
            tabAt2.setCustomView(if (pagerAdapter != null) pagerAdapter!!.createTabView(selectedTab) else null)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * Only selection triggers restyling, and the previously selected tab reverts because
     * updateTabs rebuilds every tab, not just the new one.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            updateTabs(tab.position)
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = TabPagerBinding2.inflate(layoutInflater, viewGroup)
        return binding!!.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregister the page callback from the pager's callback list
        binding!!.viewPager.unregisterOnPageChangeCallback(pageCallback)
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this
        mContext.setToolbarTitle(arguments?.getString("title"))
        mContext.setHasOptionsMenu(false)
        mContext.setToolbarBackBtnFragment(false)
        val stringArray = resources.getStringArray(R.array.draletro_report_tabs)
        val list = ArrayList<String>()
        // The resource array is copied into a fresh list that replaces tabTitles, so repeated view
        // creation does not append duplicates.
        CollectionUtils.addAll(stringArray, list)
        tabTitles = list
        val baseActivity = requireActivity() as BaseActivity
        pagerAdapter = TabPagerAdapter(childFragmentManager, baseActivity, tabTitles as ArrayList<Any>, lifecycle, 1)
        binding!!.viewPager.adapter = pagerAdapter
        // Keeps one page on each side of the current page alive.
        binding!!.viewPager.offscreenPageLimit = 1
        binding!!.viewPager.registerOnPageChangeCallback(pageCallback)
        // The mediator creates one tab per adapter page; its configure callback sets no text, so
        // tab labels come only from updateTabs.
        TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.viewPager,
        ) { _, _ -> }.attach()
        binding!!.tabLayout.addOnTabSelectedListener(this)
        // With no titles, no tab is styled and the pager keeps its default position.
        if (!tabTitles.isEmpty()) {
            updateTabs(0)
            pagerAdapter?.createTabView(0)
            binding!!.viewPager.setCurrentItem(0, true)
        }
        AppUtils.setPagerFlingSpeed(binding!!.viewPager)
    }
}

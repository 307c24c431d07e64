/*
 * Hosts a pager with three game lists, built for the "all", "unlocked" and "locked" types, with
 * tab titles taken from a string array resource. onViewCreated builds the pager adapter, links the
 * tab layout to the pager, selects the first tab and registers a filters menu provider tied to the
 * view lifecycle. Tab appearance is driven by selectTab, which rebuilds a plain custom view for
 * every tab and then gives the chosen tab the adapter's own tab view. The binding exists only
 * between onCreateView and onDestroyView, and the adapter is cleared in onDestroy.
 */
package app.games

import androidx.core.content.ContextCompat
import app.adapters.LeaderboardTabsAdapter
import app.adapters.PageChangeDispatcher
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
import androidx.core.view.MenuHost
import app.clicklisteners.FiltersMenuCallback
import collections.CollectionUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.layout.TabPagerBinding2

class GamesTabsFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    private var binding: TabPagerBinding2? = null
    private var pagerAdapter: LeaderboardTabsAdapter? = null
    private var tabTitles: ArrayList<String> = ArrayList<String>()

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // From here until onDestroyView the binding is non-null; the !! accesses in onViewCreated
        // and selectTab depend on being called inside that window.
        binding = TabPagerBinding2.inflate(inflater, container)

        return binding!!.rootLayout
    }

    public override fun onDestroy() {
        super.onDestroy()
        pagerAdapter = null
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // After this, any call to selectTab would throw on binding!!, because the views are gone.
        binding = null
    }

    public override fun onResume() {
        super.onResume()

        // Show the toolbar with stars, back button and options menu.
        mContext.showStars = true
        mContext.setHasOptionsMenu(true)
        mContext.setToolbarVisibility(true)
        mContext.setToolbarBackBtnFragment(true)
        mContext.addAppBarCorner()
        if (isAdded) {
            // pagerAdapter is null before onViewCreated sets it and after onDestroy, so the
            // refresh is skipped in those cases.
            if (pagerAdapter != null) {
                pagerAdapter!!.notifyDataSetChanged()
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this

        mContext.setToolbarTitle(
            getArguments()?.getString("title")
        )
        val titlesArray = getResources().getStringArray(R.array.games_pager_labels)

        val titles: ArrayList<String> = ArrayList<String>()
            .apply { CollectionUtils.fillList(titlesArray, this) }

        tabTitles = titles
        // Page order fixes which list each tab position shows: position 0 is all, 1 is unlocked
        // and 2 is locked.
        val fragments = arrayListOf<androidx.fragment.app.Fragment>(
            GamesListFragment.newInstanceForType("all"),
            GamesListFragment.newInstanceForType("unlocked"),
            GamesListFragment.newInstanceForType("locked")
        )

        val fragmentManager = getChildFragmentManager()
        val lifecycle = this.lifecycle
        val baseActivity = requireActivity() as BaseActivity

        this.pagerAdapter = LeaderboardTabsAdapter(
            fragmentManager,
            baseActivity,
            titles,
            fragments,
            lifecycle,
            1
        )
        binding!!.viewPager.setAdapter(pagerAdapter)

        // Keep the other tab pages loaded.
        binding!!.viewPager.setOffscreenPageLimit(3)

        binding!!.viewPager.registerOnPageChangeCallback(PageChangeDispatcher(19, this))

        // Tab views are set up in selectTab.
        TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.viewPager
        ) { _, _ -> }.attach()

        // Registered after the mediator is attached, so every tab change reaches onTabSelected,
        // which restyles the tabs through selectTab.
        binding!!.tabLayout.addOnTabSelectedListener(this)

        // If the titles resource is empty, no tab is styled or selected here.
        if (!tabTitles.isEmpty()) {
            this.selectTab(0)
            this.pagerAdapter?.createTabView(0)

            // The second argument asks the pager to scroll smoothly to the first page.
            binding!!.viewPager.setCurrentItem(0, true)
        }

        AppUtils.setPagerFlingSpeed(binding!!.viewPager)

        (requireActivity() as MenuHost).addMenuProvider(
            FiltersMenuCallback(2, this),
            viewLifecycleOwner
        )
    }

    public override fun onTabUnselected(tab: TabLayout.Tab?) {
    }


    public override fun onTabReselected(tab: TabLayout.Tab?) {}

    public override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            selectTab(tab.position)
        }
    }

    /**
     * Styles every tab and then marks one as selected. Each tab first gets a fresh tab_custom view
     * showing pagerAdapter.tabs[i] in black30T on white with the Avenir light font. Then the tab
     * at position has its view replaced by pagerAdapter.createTabView(position). Example: with
     * three tabs and position 1, tabs 0 and 2 keep the plain view and tab 1 gets the adapter's
     * view. Without an adapter every tab ends with a null custom view, and a position with no tab
     * leaves the plain views unchanged.
     */
    fun selectTab(position: Int) {
        // Deselect previously selected tabs.
        val tabCount = binding!!.tabLayout.tabCount
        for (i in 0..<tabCount) {
            val tab = binding!!.tabLayout.getTabAt(i)
            if (tab != null) {
                // The old custom view is cleared before a new one is set, so each tab holds only
                // the view built in this pass.
                tab.setCustomView(null)
            }

            if (tab != null) {
                var customView: View? = null
                if (pagerAdapter != null) {
                    val context: Context = pagerAdapter!!.context
                    customView = LayoutInflater.from(context)
                        .inflate(R.layout.tab_custom, null)
                    // The cast requires tab_custom to contain a CustomTextView with the id
                    // customText.
                    val textView = customView.findViewById<View>(R.id.customText) as CustomTextView
                    textView.text = pagerAdapter!!.tabs
                        .get(i)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.black30T))
                    textView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )

                    textView.setTypeface(
                        Typeface.createFromAsset(
                            context.getAssets(),
                            "fonts/avenir_light.ttf"
                        )
                    )
                }
                tab.setCustomView(customView)
            }
        }

        // Select current tab.
        val tabAt = binding!!.tabLayout.getTabAt(position)
        if (tabAt != null) {
            tabAt.setCustomView(null)
        }

        val tabToSelect = binding!!.tabLayout.getTabAt(position)
        if (tabToSelect != null) {
            tabToSelect.setCustomView(if (pagerAdapter != null) pagerAdapter!!.createTabView(position) else null)
        }
    }
}

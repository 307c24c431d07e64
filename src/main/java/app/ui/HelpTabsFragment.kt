/*
 * Hosts a tab pager whose tab titles come from a string array resource, and keeps the tab strip
 * and the pager in step. onCreateView inflates the layout and builds the binding. onViewCreated
 * loads the titles, builds or refreshes the adapter, wires the pager and tabs together, and
 * reopens the last selected tab. Every pager swipe or tab tap then goes through selectTab, which
 * rebuilds all tab views. The binding is only valid between onCreateView and onDestroyView, while
 * the adapter and the titles outlive the view until onDestroy.
 */
package app.ui

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.duolingo.open.rtlviewpager.RtlViewPager
import com.google.android.material.tabs.TabLayout
import app.books.ui2.TabPagerAdapter
import app.callbacks.HelpFragment
import app.layout.ButtonPanelBinding
import app.layout.HeaderRowBinding
import app.layout.RowBinding
import app.layout.TabPagerBinding3

class HelpTabsFragment : BaseFragment(), MenuProvider, ViewPager.OnPageChangeListener,
    TabLayout.OnTabSelectedListener, View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! below assumes it is
     * called between those two callbacks.
     */
    var binding: TabPagerBinding3? = null
    var pagerAdapter: TabPagerAdapter? = null
    /**
     * Filled from R.array.avatars_tabs in onViewCreated and handed to the adapter when the adapter
     * is first built.
     */
    var tabTitles: ArrayList<String> = ArrayList()
    /**
     * Index last passed to selectTab; only the fragment's own destruction drops it, so a view
     * rebuilt after onDestroyView reopens on this tab.
     */
    var selectedTab = 0

    override fun onClick(view: View) {}

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The menu is cleared before inflating so it holds only this fragment's avatar_menu items.
        menu.clear()
        menuInflater.inflate(R.menu.avatar_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        mContext.setHasOptionsMenu(true)
        /**
         * Register menu provider
         */
        (requireActivity() as MenuHost).addMenuProvider(
            this,
            viewLifecycleOwner, Lifecycle.State.RESUMED
        )
        /**
         * Inflate view and apply all bindings
         */
        val parent: View = inflater.inflate(R.layout.activity_tab_pager, container, false)
        // These bindings are built only to check that the header, footer and panel exist;
        // requireChildView throws with the missing id's name, and the results are discarded.
        HeaderRowBinding.bind(requireChildView(parent, R.id.header))
        RowBinding.bind(requireChildView(parent, R.id.footer))
        ButtonPanelBinding.bind(requireChildView(parent, R.id.panel))
        // view binding
        binding = TabPagerBinding3(
            parent as FrameLayout,
            requireChildView<TabLayout>(parent, R.id.tabs),
            requireChildView<RtlViewPager>(parent, R.id.viewPager)
        )
        return parent
    }

    override fun onDestroy() {
        super.onDestroy()
        /**
         * Clear references
         */
        tabTitles = ArrayList()
        // The adapter and the titles are kept through onDestroyView so a rebuilt view reuses the
        // same adapter; they are released only here.
        pagerAdapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the view reference is dropped here; any later
        // binding!! throws until onCreateView runs again.
        binding = null
    }

    override fun onMenuClosed(menu: Menu) {}
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Only the theme item is handled; returning false lets the host or other providers handle
        // any other item.
        if (item.itemId == R.id.menu_theme) {
            val context: BaseActivity = mContext
            val bundle = Bundle()
            val themesFragment: Fragment = HelpFragment()
            themesFragment.setArguments(bundle)
            // Swaps in HelpFragment with an empty argument bundle under the tag "HelpFragment".
            context.replaceFragment(
                themesFragment,
                "HelpFragment", false
            )
            return true
        }
        return false
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * A swipe restyles the tabs the same way a tap does. A tap can reach selectTab twice, once
     * from onTabSelected and again here after setupWithViewPager moves the pager. Each call
     * rebuilds every tab view, so the repeat gives the same result.
     */
    override fun onPageSelected(position: Int) {
        selectTab(position)
    }

    override fun onPrepareMenu(menu: Menu) {}
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            selectTab(tab.position)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        /**
         * Apply context
         */
        mContext.mCurrentFragment = this
        /**
         * Get arguments
         */
        val args: Bundle? = arguments
        /**
         * Set toolbar title
         */
        mContext.setToolbarTitle(args?.getString("title"))
        /**
         * Set toolbar back btn fragment
         */
        mContext.setToolbarBackBtnFragment(false)
        /**
         * Make sure the binding is available
         */
        binding!!
        binding!!
        /**
         * Obtain tab items
         */
        tabTitles = resources
            .getStringArray(R.array.avatars_tabs)
            .toCollection(ArrayList())
        /**
         * Notify pager adapter
         */
        if (pagerAdapter != null) {
            // An adapter kept from an earlier view is refreshed rather than rebuilt. A new one
            // takes the title list cast to a CharSequence list, which works because String is a
            // CharSequence.
            pagerAdapter!!.notifyDataSetChanged()
        } else {
            /**
             * Set up tab pager adapter
             */
            pagerAdapter = TabPagerAdapter(childFragmentManager, requireContext(), tabTitles as ArrayList<CharSequence>)
        }
        // Order matters here. The adapter is set before setupWithViewPager so the tabs are created
        // from its page titles. The tab listener is added afterwards. The offscreen limit keeps up
        // to two pages on each side of the current one alive.
        val tabBinding: TabPagerBinding3 = binding!!
        /**
         * Set view pager off-screen tab limit
         */
        tabBinding.viewPager.setOffscreenPageLimit(2)
        /**
         * Set adapter to view pager
         */
        tabBinding.viewPager.setAdapter(pagerAdapter)
        /**
         * Add on page change listener for view pager
         */
        tabBinding.viewPager.addOnPageChangeListener(this)
        /**
         * Set up with view pager
         */
        tabBinding.tabs.setupWithViewPager(tabBinding.viewPager)

        /**
         * Add listener for tab selections
         */
        tabBinding.tabs.addOnTabSelectedListener(this)


        /**
         * Make sure list is not empty
         */
        if (tabTitles.isNotEmpty()) {
            // selectedTab is 0 on first show, or the last index after a view rebuild. An empty
            // title array skips this block, leaving no tabs to style.
            selectTab(
                selectedTab
            )
            pagerAdapter?.createTabView(selectedTab)
            // Smooth-scrolls the pager to the remembered page; if that differs from the current
            // page, onPageSelected calls selectTab again.
            binding!!.viewPager.setCurrentItem(
                selectedTab,
                true
            )
        }
    }

    /**
     * Gives every tab a freshly inflated unselected view, then replaces the view at position with
     * the adapter's selected view. For example, with three tabs and position 1, tabs 0 and 2 get
     * help_tab_item views and tab 1 gets createTabView(1).
     */
    fun selectTab(position: Int) {
        /**
         * Update custom tab view state
         */
        val tabBinding: TabPagerBinding3 = binding!!
        for (i in 0 until tabBinding.tabs.getTabCount()) {
            var customView: View? = null
            val tabAt: TabLayout.Tab? = binding!!.tabs.getTabAt(i)
            if (tabAt != null) {
                tabAt.setCustomView(null)
            }
            if (tabAt != null) {
                val adapter = pagerAdapter
                // With no adapter, customView stays null and the tab is left without a custom
                // view.
                if (adapter != null) {
                    /**
                     * Build the unselected tab view
                     */
                    val context = adapter.context
                    val tabView = LayoutInflater.from(context).inflate(R.layout.help_tab_item, null)
                    val title = tabView.findViewById<View>(R.id.tab_title_text) as CustomTextView
                    // titles is indexed by tab position, so it needs at least as many entries as
                    // the tab strip has tabs.
                    title.setText(adapter.titles[i] as CharSequence)
                    title.setTextColor(ContextCompat.getColor(context, R.color.color12))
                    title.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_selected_background))
                    // createFromAsset throws if the font file is absent from the app's assets.
                    title.setTypeface(Typeface.createFromAsset(context.assets, "fonts/avenir_light.ttf"))
                    customView = tabView
                }
                tabAt.setCustomView(customView)
            }
        }
        /**
         * Update currently selected tab
         */
        selectedTab = position
        /**
         * Clear the custom view of the selected tab
         */
        // This local shadows the property, which already holds position.
        val selectedTab = binding!!.tabs.getTabAt(position)
        if (selectedTab != null) {
            // For a position with no tab, getTabAt returns null, so the selected styling is
            // skipped and only selectedTab changes.
            selectedTab.setCustomView(null)
        }
        /**
         * Find and apply current tab, and set it to active state
         */
        val currentSelectedTab = binding!!.tabs.getTabAt(position)
        if (currentSelectedTab != null) {
            // Selected styling comes from TabPagerAdapter, while the unselected styling is built
            // in the loop above.
            currentSelectedTab.setCustomView(pagerAdapter?.createTabView(position))
        }
    }

    /**
     * Finds a required child view or fails with the id that is missing.
     */
    private fun <T : View> requireChildView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

}

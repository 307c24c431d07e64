package app.tabs

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.utilities.AppUtils
import air.ltm.Ireadarabic.utilities.ContentSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.savedbooks.SavedBooksFragment
import org.greenrobot.eventbus.Subscribe
import events.NoInternetEvent
import app.layout.FooterTabsBinding
import app.books.ui2.BookListFragment
import app.books.ui2.TabFragmentAdapter
import app.adapters.PageChangeDispatcher
import com.android.volley.VolleyError
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.ThreadMode

class BookTabsFragment : BaseFragment(), TabLayout.OnTabSelectedListener {
    /**
     * Nullable so the view can be released in onDestroyView. The `!!` uses are only valid between
     * onCreateView and onDestroyView.
     */
    private var binding: FooterTabsBinding? = null
    private var tabTitles = ArrayList<String>()
    private var pagerAdapter: TabFragmentAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = inflater.inflate(R.layout.fragment_book_tabs, container, false)
        binding = FooterTabsBinding.bind(result)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Titles and adapter are rebuilt in onViewCreated each time the view is recreated, so they
        // are only reset here.
        tabTitles = ArrayList()
        pagerAdapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onErrorResponse(error: VolleyError) {
        super.onErrorResponse(error)
        error.printStackTrace()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(noInternetEvent: NoInternetEvent) {
        if (isAdded) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this
        mContext.setToolbarTitle(getString(R.string.navitem_read_a_book))
        mContext.setToolbarBackBtnFragment(true)
        mContext.setToolbarVisibility(true)
        mContext.setHasOptionsMenu(false)
        mContext.addAppBarCorner()
        val tabTitles = resources.getStringArray(R.array.book_tab_titles)
        // The local array shadows this field. The isNotEmpty check below reads the resource array,
        // while the adapter gets this copy.
        this.tabTitles = ArrayList(listOf(*tabTitles))

        val fragments: MutableList<Fragment> = ArrayList()
        // The order of pages fixes the tab order: index 0 is the favorites book list and index 1
        // is saved books. The titles in book_tab_titles must follow the same order.
        fragments.add(BookListFragment.newFavoritesInstance(BookTabsFragment::class.java.simpleName, ContentSource.Favorites))
        fragments.add(SavedBooksFragment())
        // Uses childFragmentManager so the pages belong to this fragment and go away with it.
        pagerAdapter = TabFragmentAdapter(
            childFragmentManager,
            lifecycle,
            requireContext(),
            fragments,
            this.tabTitles
        )
        binding!!.viewPager.setAdapter(pagerAdapter)
        // With two pages, a limit of 2 keeps both pages alive when the user switches tabs.
        binding!!.viewPager.setOffscreenPageLimit(2)
        binding!!.viewPager.registerOnPageChangeCallback(PageChangeDispatcher(18, this))
        TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.viewPager
        ) { _, _ -> }.attach()

        binding!!.tabLayout.addOnTabSelectedListener(this)
        AppUtils.setupViewPager(binding!!.viewPager)
        // If the title array is empty, no tab is selected.
        if (tabTitles.isNotEmpty()) {
            selectTab(0)
            pagerAdapter?.getSelectedTabView(0)
            binding!!.viewPager.setCurrentItem(0, true)
        }
    }

    // Resets every tab to its normal view, then gives the selected tab its selected view.
    fun  selectTab(selectedTab: Int){
        // A null tab at an index is skipped.
        for (index in 0 until this.binding!!.tabLayout.getTabCount()) {
            val tab: TabLayout.Tab? = this.binding!!.tabLayout.getTabAt(index)
            tab?.setCustomView(null)
            if (tab != null) {
                val customTabView: View? = pagerAdapter?.getTabView(index)
                tab.setCustomView(customTabView)
            }
        }
        // This runs after the loop so the selected view replaces the normal view the loop just
        // set. If no tab comes back for selectedTab, nothing changes.
        val tab: TabLayout.Tab? = this.binding!!.tabLayout.getTabAt(selectedTab)
        tab?.setCustomView(null)
        val customTabView: View? = pagerAdapter?.getSelectedTabView(selectedTab)
        tab?.setCustomView(customTabView)

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let { selectTab(it.position) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        if (isAdded) {
        }
    }
}

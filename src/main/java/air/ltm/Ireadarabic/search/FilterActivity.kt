/*
 * Shows the search filters as tabbed pages for a query passed in the launching intent. onCreate
 * makes the presenter and, only when a student token exists, hides the pager and tabs behind the
 * footer view and asks the presenter for filters. onResponse, the Volley listener callback,
 * reveals the pager and tabs when a ContentSearchFilterResponse arrives. It builds the pager
 * adapter from that data, links tabs to pages and selects selectedTab. selectTab swaps the tabs'
 * custom views so that only the chosen tab shows the selected style.
 */
package air.ltm.Ireadarabic.search

import app.adapters.PageChangeDispatcher
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.ContentSearchFilterResponse
import air.ltm.Ireadarabic.utilities.AppUtils
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import app.bridge.ModeDispatchCallback
import collections.CollectionUtils
import com.android.volley.Response
import com.google.android.material.tabs.TabLayoutMediator
import app.layout.TabPagerListBinding
import searchfilter.FilterPresenter
import app.search.FilterTabSelectedListener
import app.search.SearchPagerAdapter

class FilterActivity : BaseActivity(), Response.Listener<AppResponse?>,
    Response.ErrorListener {
    /**
     * Set in onCreate before filter is called, and given this activity.
     */
    lateinit var presenter: FilterPresenter
    lateinit var binding: TabPagerListBinding
    /**
     * Null until a filter response arrives, so selectTab before then creates no tab views.
     */
    private var pagerAdapter: SearchPagerAdapter? = null
    private var tabTitles: ArrayList<Any> = ArrayList()
    /**
     * Starts at DEFAULT_TAB_INDEX (0); onResponse styles that tab and scrolls the pager to it.
     */
    var selectedTab = DEFAULT_TAB_INDEX

    /**
     * Null when the intent has no extras or no "searchQuery"; it is passed to the adapter as an
     * empty string.
     */
    var searchQuery: String? = null

    /**
     * For three tabs and pos 1, all three get a normal view first, then tab 1 gets
     * createTabView(1). If pos is out of range, getTabAt returns null and only the reset happens.
     */
    fun selectTab(pos: Int) {
        //clear existing custom views
        val tabCount = binding.tabs.tabCount
        for (i in 0..<tabCount) {
            val tabTmp = binding.tabs.getTabAt(i)
            tabTmp?.setCustomView(null)
            tabTmp?.setCustomView(
                tabTmp?.let {
                    pagerAdapter?.createNormalTabView(
                        it.position
                    )
                })
        }
        //set selected view custom
        val tab = binding.tabs.getTabAt(pos)
        tab?.setCustomView(null)
        tab?.setCustomView(pagerAdapter?.createTabView(pos))
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabPagerListBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // set content and screen settings
        checkScreenOrientation()
        applyPaddingBottom()
        // connect toolbar
        setToolbar()
        setToolbarTitle("")
        setHasOptionsMenu(false)
        setToolbarBackBtn(true)

        searchQuery = this.intent.extras?.getString("searchQuery")

        presenter = FilterPresenter()
        presenter.activity = this
        // Without a token no request is made and the views keep their inflated visibility.
        if (!mContext.studentToken.isNullOrEmpty()) {
            // show the loading view until the filters arrive
            binding.pager.visibility = View.INVISIBLE
            binding.tabs.visibility = View.INVISIBLE
            binding.footer.root.visibility = View.VISIBLE
            binding.panel.root.visibility = View.INVISIBLE
            binding.header.root.visibility = View.INVISIBLE
            presenter.filter(mContext.studentToken)
        }
    }


    override fun onResponse(response: AppResponse?) {
        // check the response
        Log.d(TAG, response?.message.toString())
        // Any other response type is ignored and the loading state stays.
        if (response is ContentSearchFilterResponse) {
            binding.pager.visibility = View.VISIBLE
            binding.tabs.visibility = View.VISIBLE
            binding.header.root.visibility = View.INVISIBLE
            binding.panel.root.visibility = View.INVISIBLE
            binding.footer.root.visibility = View.INVISIBLE

            // Throws if the response carries no filter data.
            val result = response.contentSearchFilter!!
            // Set the tabs.
            Log.d(TAG, "setTabs")
            tabTitles = CollectionUtils.copyArrayInto(resources.getStringArray(R.array.auctions_tabs), ArrayList())
            // Set the pager and tabs adapters with title and fragment for each page.
            pagerAdapter = SearchPagerAdapter(this, supportFragmentManager, tabTitles, result,  searchQuery.orEmpty(), lifecycle)
            binding.pager.adapter = pagerAdapter
            binding.pager.registerOnPageChangeCallback(PageChangeDispatcher(10, this))

            // The pager adapter must be set before attach, which fails on a pager with no adapter.
            TabLayoutMediator(
                binding.tabs, binding.pager,
                ModeDispatchCallback(4)
            ).attach()

            binding.tabs.addOnTabSelectedListener(FilterTabSelectedListener(this))

            // Runs after the mediator has created the tabs, so getTabAt finds them.
            selectTab(selectedTab)

            pagerAdapter?.createTabView(selectedTab)
            binding.pager.setCurrentItem(selectedTab, true)
            AppUtils.setPagerFlingSpeed(binding.pager)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating anything, so the menu is empty.
        return true
    }

    companion object {
        private val TAG: String = FilterActivity::class.java.simpleName
        const val DEFAULT_TAB_INDEX: Int = 0
    }
}

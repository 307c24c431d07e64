/*
 * Shows search results as pager tabs for books, videos and games, each driven by its own
 * SearchRequestBody. The incoming request comes lazily from the fragment's supplier, and its type
 * decides the mode. In multi-type mode all three requests are built from the query and the options
 * menu is on. In single-type mode one tab is preselected and the tab strip is hidden. EventBus
 * registration spans onCreate to onDestroy, while the binding spans onCreateView to onDestroyView,
 * so event handlers must cope with a null binding.
 */
package app.search

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.SearchRequestBody
import air.ltm.Ireadarabic.utilities.AppUtils
import androidx.core.content.ContextCompat
import app.adapters.PageChangeDispatcher
import app.clicklisteners.FiltersMenuCallback
import app.clicklisteners.LazyValueSupplier
import app.clicklisteners.SectionsPagerAdapter
import app.layout.TabPagerBinding2
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchResultsFragment : BaseFragment() {

    /**
     * The page shown at the end of onViewCreated: 0 for books, 1 for videos.
     */
    var selectedTab = 0
    var isSingleType = false
    var binding: TabPagerBinding2? = null
    var tabAdapter: SectionsPagerAdapter? = null

    var booksRequest = SearchRequestBody()
    var videosRequest = SearchRequestBody()
    var gamesRequest = SearchRequestBody()

    val argKey = "param1"

    /**
     * Computed once, on the first read of requestBody, then reused.
     */
    val requestBodyDelegate = lazy(LazyValueSupplier(5, this)::invoke)
    /**
     * Stays "" when there is no request body.
     */
    var query: String? = ""
    var tabTitles = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Single-type holds only when the request's type equals the simple class name of
        // IoUtils. The options menu is enabled only for the multi-type case.
        isSingleType = this.requestBody?.type == IoUtils::class.java.simpleName
        setHasOptionsMenu(!isSingleType)
        // EventBus rejects registering the same subscriber twice, so the fragment registers only
        // if it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val binding = TabPagerBinding2.inflate(inflater, container)
        this.binding = binding
        return binding.rootLayout
    }

    @Subscribe
    fun onCloseSearchviewClicked(searchView: SearchViewEvent) {
        // Events can still arrive after onDestroyView, because registration outlives the view.
        if (binding == null) return
        binding!!.viewPager.visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Releases the views. Later events see null and return early.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        val search = activity?.findViewById<View>(R.id.search)
        search?.visibility = View.VISIBLE

        val appBar = activity?.findViewById<CustomTextView>(R.id.recentBooksTv)
        appBar?.visibility = View.GONE

        this.requestBody?.let { query = it.name }

        // The menu provider follows the view lifecycle and acts only while the view is resumed.
        requireActivity().addMenuProvider(
            FiltersMenuCallback(1,this),
            viewLifecycleOwner,Lifecycle.State.RESUMED)
        if (isSingleType) binding!!.tabLayout.visibility = View.GONE

        val binding = binding!!
        binding.viewPager.visibility = View.VISIBLE

        // For example, query "cat" gives three fresh requests, all named "cat", with types books,
        // videos and games.
        if (!isSingleType) {
            tabTitles = resources.getStringArray(R.array.search_tabs_array).toCollection(ArrayList())
            booksRequest = SearchRequestBody()
            booksRequest.name = query.orEmpty()
            booksRequest.option_type = "books"
            videosRequest = SearchRequestBody()
            videosRequest.name = query.orEmpty()
            videosRequest!!.option_type = "videos"
            gamesRequest = SearchRequestBody()
            gamesRequest.name = query.orEmpty()
            gamesRequest!!.option_type = "games"
        } else {
            tabTitles = resources.getStringArray(R.array.frag_raw_expl_tabs).toCollection(ArrayList())
            // A request typed "books" fills the books tab and selects tab 0. Any other type, null
            // included, fills videos and selects tab 1. The other tab's request is marked
            // showEmpty. If there is no request, both keep their defaults and tab 0 stays
            // selected.
            if (this.requestBody != null) {
                if ((this.requestBody?.option_type ?: null) == "books") {
                    selectedTab = 0
                    booksRequest = this.requestBody!!
                    videosRequest!!.showEmpty = true
                    videosRequest!!.option_type = "videos"
                } else {
                    selectedTab = 1
                    videosRequest = this.requestBody!!
                    booksRequest!!.showEmpty = true
                    booksRequest!!.option_type = "books"
                }
            }
        }

        // The adapter gets all three requests in both modes. In single-type mode, gamesRequest
        // keeps its defaults.
        tabAdapter = SectionsPagerAdapter(
            requireContext(),
            childFragmentManager,
            lifecycle,
            tabTitles, booksRequest, videosRequest!!, gamesRequest, 1
        )

        // Keeps up to three neighbouring pages alive, so switching tabs does not rebuild them.
        binding!!.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = tabAdapter
        binding.viewPager.registerOnPageChangeCallback(PageChangeDispatcher(11,this))

        // The mediator only creates one tab per page. Titles come from refreshTabs, which must run
        // after attach because the tabs do not exist before then.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
        refreshTabs()
        tabAdapter?.createTabView(0)

        binding.viewPager.setCurrentItem(selectedTab,true)
        AppUtils.setPagerFlingSpeed(binding.viewPager)
    }

    val requestBody: SearchRequestBody?
        get() = requestBodyDelegate.value as SearchRequestBody?

    fun refreshTabs() {
        // Every tab first gets the plain view. Then the selected position's view is swapped for
        // createTabView's highlighted version. If tabAdapter is null, each tab gets a null custom
        // view.
        for (i in 0 until binding!!.tabLayout.tabCount) {
            val tab: TabLayout.Tab? = binding!!.tabLayout.getTabAt(i)
            tab?.setCustomView(null)
            if (tab != null) {
                // Every tab gets a plain title view; the selected one is replaced below
                var tabView: View? = null
                val adapter = tabAdapter
                if (adapter != null) {
                    val context = adapter.context
                    tabView = LayoutInflater.from(context).inflate(R.layout.tab_layout, null)
                    val tabText = tabView.findViewById<View>(R.id.tabTitle) as CustomTextView
                    tabText.text = adapter.tabs[i] as CharSequence?
                    tabText.setTextColor(ContextCompat.getColor(context, R.color.text_dark))
                    tabText.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_selected_background))
                    tabText.typeface = Typeface.createFromAsset(context.assets, "fonts/avenir_light.ttf")
                }
                tab.setCustomView(tabView)
            }
        }
        // This is -1 when no tab is selected. getTabAt then returns null and the swap is skipped.
        val seltab = binding!!.tabLayout.selectedTabPosition
        binding!!.tabLayout.getTabAt(seltab)?.setCustomView(null)
        binding!!.tabLayout.getTabAt(seltab)
            ?.setCustomView(if (tabAdapter != null) tabAdapter!!.createTabView(seltab) else null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectTab(searchRequestBody: SearchRequestBody) {
        if (binding == null) return
        val binding = binding!!
        binding.viewPager.visibility = View.VISIBLE
        query = searchRequestBody.name
        booksRequest.name = query.orEmpty()
        booksRequest!!.option_type = "books"
        videosRequest!!.name = query.orEmpty()
        videosRequest!!.option_type = "videos"
        gamesRequest.name = query.orEmpty()
        gamesRequest!!.option_type = "games"
        binding.viewPager.adapter = tabAdapter
    }
}

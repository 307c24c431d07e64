/*
 * Shows search results in a ViewPager2 with a tab strip, built from a SearchRequestBody passed in
 * the fragment arguments. onCreate sets filter mode when the request's type equals IoUtils's
 * simple class name. Filter mode hides the tabs, loads the specific titles and opens the page
 * matching option_type. Otherwise the books, videos and games requests are rebuilt around the
 * current search name. setupViewPager runs from onViewCreated, onResume and the no-internet event,
 * and it replaces the callback, mediator and tab listener stored earlier. The binding exists only
 * between onCreateView and onDestroyView, so event handlers check it or use safe calls.
 */
package app.clicklisteners

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.SearchRequestBody
import air.ltm.Ireadarabic.utilities.AppUtils
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.adapters.PageChangeDispatcher
import events.NoInternetEvent
import app.layout.TabPagerBinding
import app.search.IoUtils
import app.search.SearchViewEvent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class BookDetailsFragment : BaseFragment() {
    /**
     * Bundle key read by the lazy requestBody; the arguments must be set before its first access,
     * because requireArguments throws without them.
     */
    val argumentKey = "param1"
    /**
     * True when the request type equals IoUtils's simple class name; this selects the specific tab
     * layout and suppresses the options menu.
     */
    var hasTypeFilter: Boolean = false
    val requestBody: SearchRequestBody? by lazy {
        requireArguments().getParcelable<SearchRequestBody>(
            argumentKey
        )
    }
    /**
     * Copied into each tab's request; reset from the arguments in onViewCreated and onResume, and
     * overwritten by selectTab events.
     */
    var searchName: String = ""
    var tabTitles: ArrayList<String> = ArrayList<String>()
    var binding: TabPagerBinding? = null
    var pagerAdapter: SectionsPagerAdapter? = null
    /**
     * Page opened at the end of setupViewPager; only filter mode changes it, to 0 for "books" and
     * to 1 otherwise.
     */
    var selectedTabIndex = 0
    /**
     * These three are kept so the next setupViewPager can unregister or detach the previous
     * instance; without that, each rebuild would stack another callback, mediator or listener.
     */
    private var pageChangeCallback: PageChangeDispatcher? = null
    private var tabMediator: TabLayoutMediator? = null
    private var tabSelectionListener: TabSelectionListener? = null
    /**
     * Per-tab requests handed to the adapter; unfiltered rebuilds recreate them, while filter mode
     * swaps one for requestBody itself and keeps the others' earlier state.
     */
    var bookRequest = SearchRequestBody()
    var videoRequest = SearchRequestBody()
    var gameRequest = SearchRequestBody()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requestModel = requestBody
        // For example, a request of type "IoUtils" turns filter mode on; a null request gives
        // false.
        hasTypeFilter = requestModel?.type == IoUtils::class.java.simpleName
        setHasOptionsMenu(!hasTypeFilter)
        // EventBus refuses a second registration of the same subscriber, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View =
            inflater.inflate(R.layout.fragment_search_base, container, false)
        // Binds by hand: both children must exist, and the cast assumes the layout root is a
        // LinearLayout.
        val tabLayout: TabLayout? = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.tabLayout)
        if (tabLayout != null) {
            val viewPager: ViewPager2? = ViewBindings.findChildViewById<ViewPager2>(rootView, R.id.view_pager)
            if (viewPager != null) {
                val root = rootView as LinearLayout
                binding = TabPagerBinding(root, tabLayout, viewPager)
                return root
            }
        }
        // Names tabLayout when that is missing, otherwise view_pager.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                rootView.resources.getResourceName(
                    if (tabLayout == null)
                        R.id.tabLayout
                    else
                        R.id.view_pager
                )
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Events can still arrive after this point, so the handlers must tolerate a null binding.
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent?) {
        if (mContext == null || binding == null) return
        this.setupViewPager()
    }

    @Subscribe
    fun onCloseSearchviewClicked(searchView: SearchViewEvent) {
        // The pager stays hidden until selectTab or setupViewPager makes it visible again.
        binding?.viewPager?.visibility = View.INVISIBLE
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (hasTypeFilter) return
        val searchItem = menu.findItem(R.id.action_search)
        // Only the third tab (index 2) tints the search icon with invertedColor; any other tab
        // clears the tint. TabSelectionListener invalidates the menu on each selection, so this
        // reruns.
        if (binding!!.tabLayout != null && binding!!.tabLayout.selectedTabPosition == 2) {
            searchItem?.icon!!.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.invertedColor),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            searchItem?.icon?.clearColorFilter()
        }
    }

    override fun onResume() {
        super.onResume()
        mContext.mCurrentFragment = this
        if (view != null) view!!.visibility = View.VISIBLE


        val actionBarText = activity?.findViewById<CustomTextView?>(R.id.action_bar_text)
        if (actionBarText != null) actionBarText.visibility = View.GONE
        val requestModel = requestBody
        searchName = requestModel?.name ?: ""

        // On first display this follows the call in onViewCreated, so the pager is built twice;
        // the stored callbacks let the second build replace the first.
        setupViewPager()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectTab(searchRequestBody: SearchRequestBody) {
        if (binding == null) return
        binding!!.viewPager.visibility = View.VISIBLE
        searchName = searchRequestBody.name
        bookRequest.name = searchName
        bookRequest.option_type = "books"

        videoRequest.name = searchName
        videoRequest.option_type = "videos"

        gameRequest.name = searchName
        gameRequest.option_type = "games"

        binding!!.viewPager.adapter = pagerAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)

        val moreButton = activity?.findViewById<View?>(R.id.more)
        mContext.mCurrentFragment = this
        moreButton?.visibility = View.VISIBLE

        val actionBarText = activity?.findViewById<CustomTextView?>(R.id.action_bar_text)
        actionBarText?.visibility = View.GONE
        val requestModel = requestBody
        searchName = requestModel?.name ?: ""

        setupViewPager()
    }

    fun setupViewPager() {
        if (hasTypeFilter) {
            binding!!.tabLayout.visibility = View.GONE
        }
        binding!!.viewPager.visibility = View.VISIBLE

        if (!hasTypeFilter) {
            // Unfiltered: three fresh requests that differ only in option_type.
            val typedArray = resources.getStringArray(R.array.library_search_tabtitles_general)

            tabTitles = typedArray.toCollection(ArrayList())
            bookRequest = SearchRequestBody()
            bookRequest.name = searchName

            bookRequest.option_type = "books"


            videoRequest = SearchRequestBody()
            videoRequest.name = searchName
            videoRequest.option_type = "videos"
            gameRequest = SearchRequestBody()
            gameRequest.name = searchName
            gameRequest.option_type = "games"
        } else {
            val typedArray = resources.getStringArray(R.array.library_search_tabtitles_specific)
            tabTitles = typedArray.toCollection(ArrayList())

            if (requestBody != null) {
                // Open the tab that matches the requested option type
                if (requestBody?.option_type == "books") {
                    selectedTabIndex = 0
                    // The argument request is used unchanged for the books page, and the videos
                    // page is flagged showEmpty; gameRequest is not recreated.
                    bookRequest = requestBody!!


                    videoRequest.showEmpty = true
                    videoRequest.option_type = "videos"
                } else {
                    // Any other option_type, null included, lands here: the request drives the
                    // second page and the books page is flagged showEmpty.
                    selectedTabIndex = 1
                    videoRequest = requestBody!!
                    bookRequest.showEmpty = true
                    bookRequest.option_type = "books"
                }
            }
        }
        pagerAdapter = SectionsPagerAdapter(
            requireContext(),
            childFragmentManager,
            lifecycle,
            tabTitles,
            bookRequest,
            videoRequest,
            gameRequest,
            0
        )
        // Phones force fixed tabs; tablets keep the layout's tab mode.
        if (!AppUtils.isTablet(requireContext())) {
            binding!!.tabLayout.tabMode = TabLayout.MODE_FIXED
        }
        // Keeps one page on each side of the current one alive.
        binding!!.viewPager.offscreenPageLimit = 1
        binding!!.viewPager.adapter = pagerAdapter
        pageChangeCallback?.let { binding!!.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = PageChangeDispatcher(
            5,
            this
        )
        binding!!.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(
            binding!!.tabLayout, binding!!.viewPager
        ) { tab: TabLayout.Tab?, position: Int -> }
        tabMediator!!.attach()
        tabSelectionListener?.let { binding!!.tabLayout.removeOnTabSelectedListener(it) }
        tabSelectionListener = TabSelectionListener(this)
        binding!!.tabLayout.addOnTabSelectedListener(tabSelectionListener!!)

        updateTabViews() // Initial update to set custom views

        pagerAdapter?.createTabView(0)

        // Scrolls smoothly to the page chosen above, which is 0 unless filter mode set it.
        binding!!.viewPager.setCurrentItem(selectedTabIndex, true)
        AppUtils.setPagerFlingSpeed(binding!!.viewPager)
    }

    fun updateTabViews() {
        var customTabView: View? = null

        // Each tab's custom view is cleared, then replaced with a fresh one from the adapter; a
        // null tab or a missing adapter leaves it null.
        for (i in 0..<binding!!.tabLayout.tabCount) {
            customTabView = null
            val tab = binding!!.tabLayout.getTabAt(i)
            tab?.customView = null
            if (tab != null && pagerAdapter != null) {
                customTabView = pagerAdapter!!.createTabView(i)
            }
            tab?.customView = customTabView
        }
        //tab selected
        val selectedTabPosition = binding!!.tabLayout.selectedTabPosition
        // The selected tab is rebuilt once more after the loop. With no tabs, selectedTabPosition
        // is -1 and getTabAt returns null, so nothing changes.
        binding!!.tabLayout.getTabAt(selectedTabPosition)?.customView =
            null


        binding!!.tabLayout.getTabAt(selectedTabPosition)?.customView =
            pagerAdapter?.createTabView(selectedTabPosition) ?: customTabView
    }
}

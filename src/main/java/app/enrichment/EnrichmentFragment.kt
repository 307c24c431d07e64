/*
 * Shows a student's enrichment material as a level spinner above a tabbed pager of books, videos
 * and worksheets. Requests go out through EnrichmentContentLoader, and every reply comes back to
 * onResponse, which branches on the response type. A levels reply fills the spinner and requests
 * content for the chosen level; a content reply builds one tab per non-empty category; a pending
 * reply may reload the screen and show a completion sheet; a worksheet-progress reply refetches
 * content. EventBus events start further loads, and showLoading/stopLoading swap the loading view
 * and the content view. Because binding is cleared in onDestroyView and used with !!, the view
 * methods only work while the view exists.
 */
package app.enrichment

import events.NoInternetEvent
import images.ImageLoader
import analytics.AnalyticsEvents
import app.adapters.PageChangeDispatcher
import app.books.ui2.BookListFragment
import app.books.ui2.TabFragmentAdapter
import app.callbacks2.SwitchCallback
import app.layout.MainTabsBinding
import logging.DebugLog
import app.ui.video.VideoListFragment
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentContentResp
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentLevels
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentLevelsResp
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentPendingInLevelResp
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentWorksheetUpdateProgressResp
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.utilities.AppUtils
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as its own tab listener, click listener and toolbar menu provider, so all of these
 * callbacks arrive on this one instance.
 */
class EnrichmentFragment : BaseFragment(), TabLayout.OnTabSelectedListener,
    View.OnClickListener, MenuProvider {

    var pagerAdapter: TabFragmentAdapter? = null
    var binding: MainTabsBinding? = null
    /**
     * One minute, compared against differences of SystemClock.elapsedRealtime() when a completed
     * level would reload the screen.
     */
    val minLevelOpenIntervalMs = 60_000L
    /**
     * Starts at 0, so the first completion is throttled only if the device has been up for less
     * than a minute.
     */
    var lastLevelOpenTime: Long = 0L

    /**
     * Replaced by each levels reply and indexed by spinner position, so its order must match the
     * spinner adapter's order.
     */
    var levels: List<EnrichmentLevels.EnrichmentLevel> = ArrayList()

    var tabTitles: MutableList<String> = mutableListOf()
    /**
     * 0 means no level has been chosen yet, and loadPendingEnrichment then sends no request.
     */
    var enrichmentLevelId: Int = 0


    /**
     * Rebuilt on each non-empty call to createLevelAdapter; keys are the prefixed labels, values
     * are list positions.
     */
    var levelIndexMap: HashMap<String, Int>? = null
    /**
     * Only read in the range guard of attachPagerAdapter.
     */
    var selectedTabIndex: Int = 0

    /**
     * Recreated in onViewCreated and onResume; the event handlers and load methods use it with !!,
     * so it must be set before any of them run.
     */
    var presenter: EnrichmentContentLoader? = null

    /**
     * Kept so the next attach can unregister the old callback before registering a new one.
     */
    private var pageChangeDispatcher: PageChangeDispatcher? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext.checkScreenOrientation()
        // The guard is needed because onViewCreated registers too, and EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clears any items already in the menu so only the enrichment toolbar items show.
        menu.clear()
        menuInflater.inflate(R.menu.enrichment_toolbar, menu)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, ViewContainer: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MainTabsBinding.inflate(layoutInflater, ViewContainer)
        return binding!!.root
    }

    /**
     * Runs on the posting thread. Only code 3 is handled: it sends event.value as a worksheet
     * progress update, and the reply later refetches the level's content.
     */
    @Subscribe
    fun onEnrichmentEvent(event: CodeValuePair?) {
        if (event == null) {
            return
        }
        if (event.code == 3) {
            presenter!!.loadEnrichmentWorksheetUpdateProgress(
                mContext.getStudentToken(), event.value
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only here, so the subscription outlives view recreation and ends with the
        // fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // The history item logs an analytics event and then opens EnrichmentFragment2. True is
        // returned for every item, so any selection counts as handled.
        if (menuItem.itemId == R.id.action_enrichment_history) {
            AnalyticsEvents.mixpanel.track(
                AnalyticsEvents.eventPrefix + "Enrichment_History_Clicked", JSONObject()
            )
            mContext.replaceFragment(EnrichmentFragment2(), "EnrichmentHistoryFragment")
        }
        return true
    }

    /**
     * Delivered on the main thread because it changes views. The checks skip the reload once the
     * view is gone; otherwise the screen restarts from the levels request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent?) {
        if (isAdded && mContext != null && binding != null) {
            showLoading()
            presenter!!.loadEnrichmentLevels(
                mContext.getStudentToken()
            )
        }
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    override fun onResume() {
        super.onResume()
        // A new loader on each resume, then a completion check that only goes out once a level id
        // is known.
        presenter = EnrichmentContentLoader(this)
        mContext.mCurrentFragment = this
        loadPendingEnrichment()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Restyles the tabs by position; a null tab is ignored.
        tab?.let { selectTab(it.position) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onClick(Views: View?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this
        presenter = EnrichmentContentLoader(this)
        mContext.setHasOptionsMenu(true)
        // Tied to the view's lifecycle at RESUMED, so the menu shows only while the view is
        // resumed and is removed with the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        mContext.setToolbarTitle(resources.getString(R.string.enrichment))
        mContext.setToolbarBackBtnFragment(false)
        showLoading()
        // Starts the chain: the levels reply sets enrichmentLevelId and requests content. With the
        // id still 0 the next call usually sends nothing.
        presenter!!.loadEnrichmentLevels(mContext.getStudentToken())
        loadPendingEnrichment()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Builds the spinner adapter. An empty list gives a one-row placeholder showing the no-content
     * message with the plain item layout and false flag; otherwise it gives a dropdown adapter
     * over a copy of the list.
     */
    fun createLevelAdapter(levelsList: List<EnrichmentLevels.EnrichmentLevel>): EnrichmentLevelAdapter {
        if (levelsList.isEmpty()) {
            val emptyList: List<EnrichmentLevels.EnrichmentLevel> =
                listOf(
                    EnrichmentLevels.EnrichmentLevel().apply {
                        levelName = mContext.getString(R.string.no_content_msg)
                    }
                )
            return EnrichmentLevelAdapter(
                mContext, R.layout.layout_levels_spinner_item, emptyList, false
            )
        }

        val adapter = EnrichmentLevelAdapter(
            mContext,
            R.layout.layout_levels_spinner_dropdown_item,
            levelsList.toList(),
            true
        )
        // With prefix "Level" and names "A", null, "C", the map becomes {"Level A":0, "Level
        // C":2}; index still counts the null-named level, so positions stay aligned with the
        // spinner.
        levelIndexMap = HashMap()
        var index = 0
        val levelPrefix = mContext.getString(R.string.Level)

        // Maps the displayed "<prefix> <level name>" label to its position
        for (level in levelsList) {
            val levelName = level.levelName
            if (levelName != null) {
                levelIndexMap!!.put("$levelPrefix $levelName", index)
            }
            index++
        }

        // Only the real list gets a dropdown view layout; the placeholder adapter keeps its
        // defaults.
        adapter.setDropDownViewResource(R.layout.layout_levels_spinner_dropdown_view)
        return adapter
    }

    fun loadPendingEnrichment() {
        if (enrichmentLevelId != 0) {
            showLoading()
            presenter!!.loadPendingEnrichmentInLevel(
                mContext.getStudentToken(), enrichmentLevelId.toString()
            )
        }
    }

    /**
     * Fills the pager with three placeholder pages titled from the home_tabs array; it is used
     * when a level has nothing to show.
     */
    fun setupViewPager() {
        tabTitles = resources.getStringArray(R.array.home_tabs).toMutableList()
        tabTitles =
            mContext.getResources().getStringArray(R.array.home_tabs).toMutableList()

        pagerAdapter = TabFragmentAdapter(
            childFragmentManager,
            requireContext(),
            lifecycle,
            arrayListOf<Any>(
                ImageLoader.createPlaceholder(),
                ImageLoader.createPlaceholder(),
                ImageLoader.createPlaceholder()
            ),
            ArrayList<Any>(tabTitles)
        )
        attachPagerAdapter(
            pagerAdapter!!
        )
        // Reveals the placeholder pager in place of the loading view.
        stopLoading()
    }

    fun stopLoading() {
        // Leaves headerBar as showLoading set it, hidden.
        binding!!.searchBar.root.visibility = View.GONE
        binding!!.coordinatorLayout.visibility = View.VISIBLE
    }


    /**
     * Gives every tab the light view, then gives the selected one the full page-tab view. If
     * tabIndex is out of range, getTabAt returns null and only the reset takes effect.
     */
    fun selectTab(tabIndex: Int) {
        val tabCount = binding!!.tabLayout.tabCount

        // Reset every tab to the light style, then highlight the selected one
        for (i in 0 until tabCount) {
            val tab = binding!!.tabLayout.getTabAt(i) ?: continue
            // The old custom view is cleared before the new one is set, so each tab holds exactly
            // one custom view.
            tab.customView = null
            val customView = pagerAdapter?.createLightPageTabView(i)
            tab.customView = customView
        }

        val selectedTab = binding!!.tabLayout.getTabAt(tabIndex)
        selectedTab?.customView = null
        selectedTab?.customView = pagerAdapter?.createPageTabView(tabIndex)
    }

    fun attachPagerAdapter(pagerAdapter: TabFragmentAdapter) {
        // Keeps one page on each side of the current page alive.
        binding!!.viewPager.offscreenPageLimit = 1
        binding!!.viewPager.setAdapter(pagerAdapter)

        if (tabTitles.size == 1) {
            binding!!.tabLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } else {
            binding!!.tabLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // Calls can repeat when content is reloaded, so the previous callback and mediator are
        // removed first to keep them from stacking.
        pageChangeDispatcher?.let { binding!!.viewPager.unregisterOnPageChangeCallback(it) }
        val dispatcher = PageChangeDispatcher(
            15,
            this
        )
        pageChangeDispatcher = dispatcher
        binding!!.viewPager.registerOnPageChangeCallback(dispatcher)
        tabLayoutMediator?.detach()
        // The configuration lambda sets no tab text; the visible tab content comes from the custom
        // views set in selectTab.
        val mediator = TabLayoutMediator(
            binding!!.tabLayout, binding!!.viewPager
        ) { _, _ -> }
        tabLayoutMediator = mediator
        mediator.attach()

        // Removing before adding keeps the fragment registered once, however often this runs.
        binding!!.tabLayout.removeOnTabSelectedListener(this)
        binding!!.tabLayout.addOnTabSelectedListener(this)

        // With a selected index past the last tab, this returns before the fling speed and tab
        // mode are set. With no titles the check is false and setup continues.
        if (tabTitles.isNotEmpty() && selectedTabIndex >= tabTitles.size) {
            return
        }

        AppUtils.setPagerFlingSpeed(
            binding!!.viewPager
        )
        binding!!.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        binding!!.tabLayout.setTabGravity(TabLayout.GRAVITY_START)
    }

    /**
     * Hides the header and content and shows the loading view; stopLoading reverses all of this
     * except the header.
     */
    fun showLoading() {
        binding!!.searchBar.root.visibility = View.VISIBLE
        binding!!.headerBar.root.visibility = View.GONE
        binding!!.coordinatorLayout.visibility = View.GONE
    }

    /**
     * Shows the placeholder spinner, disabled so it can't be opened, with the enrichment
     * background, then the placeholder pager.
     */
    fun showEmptyState() {
        val adapter = createLevelAdapter(levels)
        binding!!.spinner.adapter = adapter
        val drawable =
            ContextCompat.getDrawable(mContext, R.drawable.layout_shape_enrichment_rectangle_bg)
        binding!!.spinner.setBackground(drawable)
        binding!!.spinner.isEnabled = false

        // setupViewPager calls requireContext(), which throws when the fragment has no context, so
        // this returns first.
        if (getContext() == null) {
            return
        }

        setupViewPager()
    }

    public override fun onResponse(resObj: AppResponse) {
        super.onResponse(resObj)

        // Replies can arrive after the fragment is detached; these checks drop them.
        if (!isAdded) return
        if (mContext == null) return

        // Missing fields in a reply throw on the !! calls below. The NullPointerException is
        // caught and printed, and the screen stays as it was, possibly still loading.
        try {
            resObj.javaClass.toString()
            DebugLog.log()
            if (resObj is EnrichmentLevelsResp) {
                levels = resObj.getEnrichmentLevels()!!.enrichmentLevels!!
                if (levels.isEmpty()) {
                    showEmptyState()
                    return
                }

                binding!!.spinner.adapter = createLevelAdapter(levels)
                // Takes the id of the level at the spinner's current position, right after the new
                // adapter is set.
                enrichmentLevelId = levels.get(binding!!.spinner.selectedItemPosition).enrichmentLevelId!!.toInt()
                binding!!.spinner.setOnItemSelectedListener(SwitchCallback(this))
                // Content for that level comes back as an EnrichmentContentResp.
                presenter!!.loadEnrichmentContent(
                    mContext.getStudentToken(), enrichmentLevelId.toString()
                )

            } else if (resObj is EnrichmentContentResp) {
                val currentBooks =
                    resObj.getEnrichmentContent()!!.enrichmentBooks!!
                val currentVideos =
                    resObj.getEnrichmentContent().enrichmentVideos!!
                val currentWorksheets =
                    resObj.getEnrichmentContent().enrichmentWorksheets!!

                // A level with no books, videos or worksheets gets the placeholder pager instead
                // of empty tabs.
                if (currentBooks.isEmpty() && currentVideos.isEmpty() && currentWorksheets.isEmpty()) {
                    setupViewPager()
                    return
                }

                // Tabs follow a fixed order of books, videos, worksheets, and a category is
                // skipped when empty. For example, with no videos the titles are [books,
                // worksheets] with two matching fragments.
                val fragments = mutableListOf<Fragment>()
                tabTitles = ArrayList()

                if (currentBooks.isNotEmpty()) {
                    tabTitles.add(getResources().getString(R.string.books))
                    fragments.add(
                        BookListFragment.newEnrichmentInstance(
                            enrichmentLevelId.toString(),
                            currentBooks as ArrayList<BookItemObj>
                        )
                    )
                }

                if (currentVideos.isNotEmpty()) {
                    tabTitles.add(getResources().getString(R.string.videos))
                    val videoListFragment: Fragment = VideoListFragment()
                    val videoBundle = Bundle()
                    // The video list gets its items and a flag marking the enrichment source as
                    // fragment arguments.
                    videoBundle.putParcelableArrayList("videoList", currentVideos)
                    videoBundle.putBoolean("isFromEnrichment", true)
                    videoListFragment.setArguments(videoBundle)
                    fragments.add(videoListFragment)
                }

                if (currentWorksheets.isNotEmpty()) {
                    tabTitles.add(getResources().getString(R.string.worksheets))
                    fragments.add(
                        WorksheetFragment.Companion.newInstance(
                            currentWorksheets,
                            resObj.getEnrichmentContent().worksheetsPreviewUrl!!,
                            resObj.getEnrichmentContent()
                        )
                    )
                }

                // Titles and fragments are filled in the same order, so position i in each refers
                // to the same tab.
                pagerAdapter =
                    TabFragmentAdapter(
                        getChildFragmentManager(),
                        requireContext(),
                        lifecycle,
                        ArrayList<Any>(fragments),
                        ArrayList<Any>(tabTitles)
                    )
                attachPagerAdapter(pagerAdapter!!)
                stopLoading()

            } else if (resObj is EnrichmentPendingInLevelResp) {
                // The loading view is hidden whether or not anything is pending.
                stopLoading()
                // A value of exactly "0", compared with case kept, means nothing is left in the
                // level, which counts as the level being completed.
                if (resObj.getPendingEnrichmentData()!!.pendingEnrichment.equals(
                        "0", false
                    )
                ) {
                    binding!!
                    if (levels.isEmpty()) {
                        showEmptyState()
                        return
                    }

                    // Level completed: reload the screen at most once per interval
                    if (SystemClock.elapsedRealtime() - lastLevelOpenTime < minLevelOpenIntervalMs) {
                        return
                    }

                    // Example: after a reload at 100,000 ms, a completion at 130,000 ms is ignored
                    // (30,000 < 60,000), and one at 170,000 ms goes through. The new fragment
                    // starts with its own time at 0, so the throttle only covers replies reaching
                    // this instance.
                    lastLevelOpenTime = SystemClock.elapsedRealtime()
                    val enrichmentFragment = EnrichmentFragment()
                    val bundle = bundleOf("title" to "title")
                    enrichmentFragment.arguments = bundle
                    mContext.replaceFragment(enrichmentFragment, "EnrichmentFragment", false)

                    // The completed level's name comes from this fragment's spinner position,
                    // which must be a valid index into levels.
                    val levelCompletedName =
                        levels[binding!!.spinner.selectedItemPosition].levelName!!
                    val sheetFragment = EnrichmentSheetFragment()
                    val sheetBundle = Bundle()
                    sheetBundle.putString("levelName", levelCompletedName)
                    sheetFragment.arguments = sheetBundle

                    // The bottom sheet opens on the activity's fragment manager, so it is not tied
                    // to this fragment's child fragments.
                    sheetFragment.show(
                        mContext.getSupportFragmentManager(),
                        "enrichmentCompletedBottomSheetFragment"
                    )
                }
            } else if (resObj is EnrichmentWorksheetUpdateProgressResp) {
                // After a worksheet progress update, the content is refetched so the tabs reflect
                // it. stopLoading runs while that request is still in flight.
                presenter!!.loadEnrichmentContent(
                    mContext.getStudentToken(), enrichmentLevelId.toString()
                )
                stopLoading()
            }

        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
}

/*
 * Hosts a ViewPager2 of prize event types, with tabs above it and a header showing the student's
 * prize count. onViewCreated shows the loading header and queues a Rewards/prizesEventType request
 * tagged with presenter.viewName; onDestroyView cancels pending requests by that tag. A non-empty
 * PrizeActivitiesResp builds a TabPagerAdapter, restores the tab index saved on the activity,
 * links the tabs to the pager and styles them through selectTab. Between onStart and onStop the
 * fragment is registered on EventBus, and the first PrizeCountsEvent (as AllRewardsFragment posts)
 * fills the header count.
 */
package app.dispatch

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.prize.LatestPrizeResp
import air.ltm.Ireadarabic.entities.models.prize.PrizeActivitiesResp
import air.ltm.Ireadarabic.entities.models.prize.PrizeEventType
import air.ltm.Ireadarabic.utilities.AppUtils
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import api.ApiUtils
import app.layout.TabsPagerBinding
import app.network.ApiRequest
import app.search.IoUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PrizeTabsFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    private val eventTypes = ArrayList<PrizeEventType>()

    private var _binding: TabsPagerBinding? = null
    private val binding get() = _binding!!

    lateinit var presenter: PrizePresenter
    var pagerAdapter: TabPagerAdapter? = null

    /**
     * Index of the tab to open, taken from mContext.mcontentSelected and bounded by the number of
     * event types.
     */
    private var selectedTab = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TabsPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // presenter is lateinit and is only set in onViewCreated, so the check avoids an access
        // exception when the view is destroyed before that.
        if (::presenter.isInitialized) MyApplication.getInstance().cancelPendingRequests(presenter.viewName)
        // _binding is cleared after super, so later responses and events fail their guards and are
        // ignored.
        super.onDestroyView(); _binding = null
    }

    override fun onResume() {
        super.onResume()
        mContext.setToolbarTitle(getString(R.string.prize_title))
        mContext.setHasOptionsMenu(false)
        mContext.setToolbarBackBtnFragment(true)
        mContext.setToolbarVisibility(true)
        mContext.addAppBarCorner()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times, and EventBus throws when a subscriber that is already
        // registered is registered again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // While stopped, no events are delivered, so counts posted in that time never reach the
        // header.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Uses EventBus's default thread mode, so it runs on whatever thread posts the event.
     */
    @Subscribe
    fun subscribeMessage(event: PrizeCountsEvent?) {
        if (event != null && _binding != null && isAdded && view != null) {
            binding.apply {
                // A GONE subtitle marks that no count has been shown yet, so only the first event
                // is applied; for example, counts 3 and 10 give "3/10", and later events are
                // skipped because the subtitle is then visible.
                if (subtitle.visibility == View.GONE) {
                    val prizeText = "${event.studentPrizes}/${event.totalPrizes}"
                    title.text = prizeText
                    subtitle.visibility = View.VISIBLE
                    title.visibility = View.VISIBLE
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this
        presenter = PrizePresenter().apply { this.view = this@PrizeTabsFragment }
        binding.scroll.visibility = View.GONE
        binding.header.contentLayout.visibility = View.VISIBLE

        // An empty map means the event-type request carries no parameters.
        val mapData = HashMap<String, String>()
        val request = ApiRequest(
            0,
            ApiUtils.buildUrl("Rewards", "prizesEventType", mapData, ApiUtils.getBaseUrl(presenter.view.mContext)),
            PrizeActivitiesResp::class.java,
            mapData,
            ApiUtils.getAuthToken(presenter.view.mContext),
            presenter.view,
            presenter.view
        )
        request.applyRetryPolicy()
        // Tagged with viewName so onDestroyView can cancel the request.
        MyApplication.getInstance().addToRequestQueue(request, presenter.viewName)
    }

    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        // Drops responses that come after the view is destroyed or the fragment is detached.
        if (_binding != null && isAdded && view != null) {
            when (response) {
                is LatestPrizeResp -> {
                    binding.scroll.visibility = View.VISIBLE
                    binding.header.contentLayout.visibility = View.GONE
                    when {
                        response.data?.prizes != null -> prizeAdapter.items = (response.data?.prizes ?: ArrayList()) as ArrayList<Any?>
                    }

                    // A null count is shown as the text "null", for example "null/10".
                    val prizeText =
                        "${response.data?.student_prizes}/${response.data?.total_prizes}"
                    binding.title.text = prizeText

                }

                is PrizeActivitiesResp -> {

                    binding.scroll.visibility = View.VISIBLE
                    binding.header.contentLayout.visibility = View.GONE
                    // With a null or empty list, the loading header is hidden but no pager or tabs
                    // are set up.
                    response.data?.also { types ->
                        if (binding != null && types.isNotEmpty()) {

                            // The event types are copied into a new ArrayList; selectTab later
                            // reads each title from the adapter's tabs.
                            pagerAdapter = TabPagerAdapter(
                                childFragmentManager,
                                requireActivity() as BaseActivity,
                                ArrayList<Any>(types),
                                lifecycle,
                                0
                            )

                            binding.pager.apply {
                                // disable swiping
                                isUserInputEnabled = false
                                // offscreen page limit number of items
                                offscreenPageLimit = 5
                                adapter = pagerAdapter
                                registerOnPageChangeCallback(object :
                                    ViewPager2.OnPageChangeCallback() {})
                            }

                            // A saved index of zero or below falls back to the first tab.
                            selectedTab = if (mContext.mcontentSelected > 0) mContext.mcontentSelected else 0

                            // The last valid index, types.size - 1, is passed as max, so a saved
                            // index from a longer list does not point past the tabs.
                            selectedTab = IoUtils.clamp(
                                value = selectedTab,
                                max = (types.size - 1)
                            )
                            // false jumps straight to the page without scroll animation.
                            binding.pager.setCurrentItem(selectedTab, false)

                            // The tab configuration is empty because labels and views come from
                            // selectTab; attaching after the adapter is set creates one tab per
                            // page.
                            TabLayoutMediator(
                                binding.tabs,
                                binding.pager
                            ) { _, _ -> }.attach()
                            // Must follow attach so the listener sees the tabs the mediator
                            // created.
                            binding.tabs.addOnTabSelectedListener(this)

                            // Tabs exist only after attach, so the styling has to happen here and
                            // not earlier.
                            selectTab(selectedTab)
                            pagerAdapter?.createTabView(selectedTab)
                            // Reset so the next time the screen opens it starts at the first tab
                            // unless a new index is saved.
                            mContext.mcontentSelected = 0
                            AppUtils.setPagerFlingSpeed(binding.pager)
                        }
                    }
                }
            }
        }
    }


    private lateinit var prizeAdapter: ResultsAdapter

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is ignored.
        tab?.position?.also { selectTab(it) }
    }

    /**
     * Rebuilds every tab's custom view: each gets the inflated spinner, styled with a navy title,
     * gray fill, stroke and corner radius, plus edge corners from applyEdgeCorners12; then the tab
     * at position is swapped for createTabView. If pagerAdapter is null, every tab's custom view
     * becomes null.
     */
    fun selectTab(position: Int) {
        for (i in 0 until binding.tabs.tabCount) {
            val tab = binding.tabs.getTabAt(i)
            tab?.setCustomView(null)
            tab?.customView = pagerAdapter?.run {
                val tabView = LayoutInflater.from(host).inflate(R.layout.tab_prize_spinner, null)
                val spinnerBg = (tabView.findViewById<View>(R.id.spinner_crtv) as CustomTextView).apply {
                    val params = layoutParams
                    params.height = host.resources.getDimensionPixelSize(R.dimen.spinner_height)
                    layoutParams = params
                    setCornerRadius(host.resources.getDimensionPixelSize(R.dimen.spinner_corner_radius).toFloat())
                    // tabs holds the PrizeEventType items passed to the adapter, so index i
                    // matches tab i.
                    text = (tabs[i] as PrizeEventType).title
                    setTextColor(ContextCompat.getColor(host, R.color.navy1))
                    setBackgroundColor(ContextCompat.getColor(host, R.color.gray6))
                    setStrokeWidth(1f)
                    setStroke(ContextCompat.getColor(host, R.color.gray5))
                    typeface = Typeface.createFromAsset(host.assets, "fonts/avenir_light.ttf")
                }
                applyEdgeCorners12(i, spinnerBg)
                tabView
            }
        }

        // show custom layout
        binding.tabs.getTabAt(position)?.setCustomView(null)
        // Only this tab gets the adapter's view, which sets it apart from the generic ones built
        // in the loop.
        binding.tabs.getTabAt(position)?.customView = pagerAdapter?.createTabView(position)
    }
}

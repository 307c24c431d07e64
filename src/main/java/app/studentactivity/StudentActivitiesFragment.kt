package app.studentactivity

import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.utilities.AppUtils
import app.dispatch.TabPagerAdapter
import app.layout.TabPagerAltBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Fragment that displays a student's activity dashboard using a
 * [TabPagerAdapter]-backed [ViewPager2] host. Each tab corresponds to a
 * category of student activity content.
 *
 * The initially selected tab is taken from the activity's `mcontentSelected`
 * when it is greater than zero.
 *
 * @see TabPagerAdapter
 */
class StudentActivitiesFragment : BaseFragment(), OnTabSelectedListener {
    /**
     * ViewBinding instance for the TabLayout + ViewPager2 layout.
     * Initialized in [.onCreateView], nulled in [.onDestroyView].
     */
    var binding: TabPagerAltBinding? = null

    private var tabTitles: ArrayList<Any> = arrayListOf()

    private var pagerAdapter: TabPagerAdapter? = null

    /**
     * This value is kept across view re-creation, so a recreated view reselects the last requested
     * tab unless mcontentSelected overrides it.
     */
    var selectedTab = 0
    /**
     * This is the elapsed-realtime timestamp of the last scroll-driven selectTab call. It is used
     * to throttle tab rebuilding.
     */
    var lastUpdateTime: Long = 0

    /**
     * Inflates [R.layout.tab_pager] and initializes the ViewBinding reference.
     *
     * @return the fragment root view
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(
            R.layout.tab_pager, container, false
        )
        binding = TabPagerAltBinding.bind(root)
        return root
    }

    /**
     * Nulls the ViewBinding to prevent memory leaks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Notifies the pager adapter to refresh tab content when the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        pagerAdapter?.notifyDataSetChanged()
    }

    /**
     * Configures the toolbar, builds the tab adapter from the `R.array.student_activity_titles` resource array,
     * attaches the [TabLayoutMediator], and selects the tab requested by the activity.
     * Switches the tabs to scrollable mode when [AppUtils.isTablet] returns false.
     * @param view the root view
     * @param savedInstanceState saved instance state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this@StudentActivitiesFragment
        mContext.setToolbar()
        mContext.addAppBarCorner()
        mContext.setToolbarTitle(this@StudentActivitiesFragment.arguments?.getString("title"))
        mContext.setHasOptionsMenu(false)
        mContext.setToolbarBackBtnFragment(false)

        binding!!.apply {
            val tabTitlesArray =
                this@StudentActivitiesFragment.resources.getStringArray(R.array.student_activity_titles)
            tabTitles = ArrayList(listOf(*tabTitlesArray))
            pagerAdapter = TabPagerAdapter(
                this@StudentActivitiesFragment.childFragmentManager,
                requireActivity() as BaseActivity,
                tabTitles,
                lifecycle,
                4
            )

            // The mediator's tab configuration is empty, so tabs get no text or icon from it.
            // Their titles come from the custom views built in selectTab.
            val tabLayoutMediator = TabLayoutMediator(
                tabBar, pagerView
            ) { _, _ -> }
            if (!AppUtils.isTablet(requireContext())) {
                binding!!.tabBar.tabMode = TabLayout.MODE_SCROLLABLE
            }
            // Pages within 4 positions of the current one stay created instead of being recreated
            // on each swipe.
            pagerView.offscreenPageLimit = 4

            pagerView.registerOnPageChangeCallback(object : OnPageChangeCallback() {
                override fun onPageSelected(pagePosition: Int) {
                }

                // selectTab rebuilds every tab view, so during a scroll it runs at most once per
                // 200 ms. For calls at 1000, 1150 and 1250 ms, only the 1000 and 1250 calls run.
                // The position passed is the page at the left edge of the scroll.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    val currentTime = SystemClock.elapsedRealtime()
                    if ((currentTime - lastUpdateTime) > 200) {
                        lastUpdateTime = currentTime
                        selectTab(position)
                    }
                }
            })
            pagerView.setAdapter(pagerAdapter)
            tabLayoutMediator.attach()
            tabBar.addOnTabSelectedListener(this@StudentActivitiesFragment)
            if (this@StudentActivitiesFragment.tabTitles.isNotEmpty()) {
                // Only a positive mcontentSelected overrides the current selection. A value of 0
                // keeps selectedTab as it is.
                if (mContext.mcontentSelected > 0) {
                    this@StudentActivitiesFragment.selectedTab = mContext.mcontentSelected
                }
                selectTab(this@StudentActivitiesFragment.selectedTab)
                pagerAdapter?.createTabView(selectedTab)
                if (pagerView.isLaidOut && !pagerView.isLayoutRequested) {//If ViewPager has already been laid out then call setCurrentItem
                    pagerView.setCurrentItem(selectedTab, true)
                    // The request is cleared once the page has been shown.
                    mContext.mcontentSelected = 0
                } else {//If ViewPager layout pass not yet happened, call addOnLayoutChangeListener
                    pagerView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first, so it acts on the first layout
                            // pass only.
                            view.removeOnLayoutChangeListener(this)
                            // selectedTab is read when layout happens, not when the listener is
                            // created.
                            pagerView.setCurrentItem(selectedTab, true)
                            // The request is cleared once the page has been shown.
                            mContext.mcontentSelected = 0
                        }
                    })
                }
            }
        }
        AppUtils.setPagerFlingSpeed(binding!!.pagerView)
    }

    /**
     * Rebuilds the custom view of every tab with the default title styling,
     * then replaces the custom view of the tab at [position] with the adapter's selected-tab view.
     * @param position the index of the newly selected tab
     */
    fun selectTab(position: Int) {

        // Every tab first gets a fresh unselected view, so any earlier selected-tab view is
        // replaced before the new one is set.
        for (i in 0 until binding!!.tabBar.tabCount) {
            val tab = binding!!.tabBar.getTabAt(i)
            tab?.setCustomView(null)
            val tabIcon = tab?.let {
                pagerAdapter?.let { adapter ->
                    val tabView = LayoutInflater.from(adapter.host).inflate(R.layout.custom_tab_title, null)
                    val tabText = tabView.findViewById<View>(R.id.tab_title_text) as CustomTextView
                    tabText.text = adapter.tabs[i] as String
                    tabText.setTextColor(ContextCompat.getColor(adapter.host, R.color.text_dark))
                    tabText.setBackgroundColor(ContextCompat.getColor(adapter.host, R.color.tab_selected_background))
                    tabText.typeface = Typeface.createFromAsset(adapter.host.assets, "fonts/avenir_light.ttf")
                    adapter.applyEdgeCornersPill(i, tabText)
                    tabView
                }
            }
            tab?.setCustomView(tabIcon)
        }

        // If position is outside the tab range, getTabAt returns null and all tabs keep the
        // unselected view.
        val selectedTabDefault = binding!!.tabBar.getTabAt(position)
        selectedTabDefault?.setCustomView(null)
        val tabIcon = binding!!.tabBar.getTabAt(position)
        tabIcon?.setCustomView(pagerAdapter?.createTabView(position))

    }

    /**
     * Updates the tab views for the selected tab.
     * @param tab the selected tab
     */
    override fun onTabSelected(tab: Tab?) {
        if (tab != null) {
            selectTab(tab.position)
        }
    }

    /**
     * No-op.
     * @param tab ignored
     */
    override fun onTabUnselected(tab: Tab?) {
        //Nothing
    }

    override fun onTabReselected(tab: Tab?) {
    }
}

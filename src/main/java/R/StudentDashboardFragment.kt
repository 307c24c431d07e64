/*
 * Builds a student dashboard from four server requests sent through a CertificateHistoryLoader:
 * spent time, level history, certificate history and tendency. onViewCreated sets a date range,
 * registers on EventBus and calls loadStatistics, which clears every loaded flag and sends the
 * four requests. Each answer reaches onResponse, which stores its data, sets its flag and calls
 * one of two builders. populateLandingCards needs spent time and level history;
 * setupParentCornerPager needs tendency and certificates. Whichever answer of a pair comes second
 * does the building, and the pager builder is what replaces the loading layout with the content.
 */
package R

import androidx.core.content.ContextCompat
import app.adapters.PageChangeDispatcher
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.firebaseModels.StudentProfile
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.LandingCard
import air.ltm.Ireadarabic.entities.models.parent_corner.CertificateList
import air.ltm.Ireadarabic.entities.models.parent_corner.CertificateListResp
import air.ltm.Ireadarabic.entities.models.parent_corner.StudentSpentTimeResp
import air.ltm.Ireadarabic.entities.models.parent_corner.StudentsTendency
import air.ltm.Ireadarabic.entities.models.parent_corner.StudentsTendencyResp
import air.ltm.Ireadarabic.entities.models.parent_corner.TaskWithTime
import air.ltm.Ireadarabic.entities.models.reports.LevelHistoryAndOrignalLevelResp
import air.ltm.Ireadarabic.parent_corner.GradeLevelPlacement.GradeLevelPlacementActivity
import air.ltm.Ireadarabic.utilities.AppUtils
import app.layout.PagerTabsBinding
import events.NoInternetEvent
import app.landing.CardClickListener
import app.landing.LandingCardAdapter
import logging.DebugLog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudentDashboardFragment : BaseFragment(), TabLayout.OnTabSelectedListener, CardClickListener {
    val firstItemSpentTime = ArrayList<TaskWithTime>()
    /**
     * Zero means no time given; onViewCreated overwrites both through setTimeRange, and the pager
     * adapter receives them in seconds.
     */
    private var startTime = 0L
    private var endTime = 0L
    private lateinit var presenter: CertificateHistoryLoader
    private lateinit var parentCornerPagerAdapter: StudentTendencyPagerAdapter

    /**
     * Text of the completed-levels card, filled from the level history response.
     */
    private var levelHistoryCount = ""
    /**
     * Each flag is set by onResponse for its own response type and cleared by loadStatistics, so
     * the builders wait for a complete fresh set.
     */
    private var isSpentTimeLoaded = false
    private var isLevelHistoryLoaded = false
    private var isTendencyLoaded = false
    private var isCertificateLoaded = false

    /**
     * The tabs depend on these flags, and they guard the lateinit fields below: studentsTendency
     * and certificateList are assigned only when their flag becomes true, so reading them
     * otherwise would throw.
     */
    private var hasTendencyData = false
    private var hasCertificateData = false

    private lateinit var studentsTendency: StudentsTendency

    private lateinit var certificateList: CertificateList

    /**
     * Non-null only between onCreateView and onDestroyView; most methods dereference it with !!,
     * so they must run while the view exists.
     */
    private var binding: PagerTabsBinding? = null
    /**
     * Both are kept so that a rebuilt pager can unregister and detach the previous ones before
     * attaching new ones.
     */
    private var pageChangeCallback: PageChangeDispatcher? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Stays null until both landing-card responses arrive, so onUpdateStudentFirebase drops
     * profile updates before then.
     */
    private var landingCardAdapter: LandingCardAdapter? = null
    private lateinit var landingCards: ArrayList<LandingCard>


    // With no time given, the range starts one month before now
    @Suppress("KotlinConstantConditions")
    private fun getCalendarForTime(timeMillis: Long, isStart: Boolean): Calendar {
        val calendar = Calendar.getInstance()
        val timeToUse =
            if (timeMillis == 0L) System.currentTimeMillis() else timeMillis
        // The offset applies only to the start calendar; the end calendar keeps the current time.
        // Calendar.add clamps the day, so on 31 March the start becomes the last day of February.
        val monthOffset = if (timeMillis == 0L) -1 else 0
        if (isStart) {
            calendar.time = Date(timeToUse)
            calendar.add(
                Calendar.MONTH,
                monthOffset
            )
        } else {
            calendar.time = Date(timeToUse)
        }
        return calendar
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * Tab that setupParentCornerPager selects and styles each time it builds the pager.
     */
    var currentTabIndex = 0

    /**
     * Every selection rebuilds all tab views, so only the new position ends up with the selected
     * look.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            setTabIcons(tab.position)
        }
    }

    /**
     * Gives each tab the plain custom_tab_item view titled from the adapter's items, then puts
     * createTabView's view on the selected tab. It needs parentCornerPagerAdapter, so it may run
     * only after setupParentCornerPager.
     */
    fun setTabIcons(position: Int) {

        val totalTabs = binding!!.tabs.tabCount

        // Reset all tabs to default background
        for (i in 0 until totalTabs) {
            val tab = binding!!.tabs.getTabAt(i)
            tab?.customView = null // Reset any custom views to default state

            tab?.let {
                val adapterContext = parentCornerPagerAdapter.context
                val customView = LayoutInflater.from(adapterContext).inflate(R.layout.custom_tab_item, null)
                val tabTitle = customView.findViewById<View>(R.id.tab_title) as CustomTextView
                tabTitle.text = parentCornerPagerAdapter.items[i]
                tabTitle.setTextColor(ContextCompat.getColor(adapterContext, R.color.tab_text_color))
                tabTitle.setBackgroundColor(ContextCompat.getColor(adapterContext, R.color.tab_background_color))
                tabTitle.typeface = Typeface.createFromAsset(adapterContext.assets, "fonts/avenir_light.ttf")
                parentCornerPagerAdapter.styleFirstAndLastItem(i, tabTitle)
                it.customView = customView // Create and set the default view
            }
        }

        // Replace the view of the selected tab
        val selectedTab = binding!!.tabs.getTabAt(position)
        selectedTab?.customView = null // Clear any existing custom view
        selectedTab?.let {
            val customView = parentCornerPagerAdapter.createTabView(position)
            it.customView = customView
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is needed before showLoadingState, which dereferences it.
        binding = PagerTabsBinding.inflate(inflater, container, false)
        val rootView = binding!!.root
        showLoadingState()
        return rootView
    }

    override fun onCardClick(card: LandingCard) {
        // Only the rank card, id "grade_level_table", reacts to clicks; it opens the grade level
        // placement screen, and any other card does nothing.
        when (card.id) {
            "grade_level_table" -> {
                mContext.startActivity(
                    Intent(
                        mContext,
                        GradeLevelPlacementActivity::class.java
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        firstItemSpentTime.clear()
        // Registration happens in onViewCreated behind an isRegistered check, so a recreated view
        // does not register twice, and the one unregister here pairs with it.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        binding = null
        // The presenter is created in onViewCreated, so if the view is destroyed before then there
        // is nothing to cancel. Pending requests are cancelled because the response handlers
        // dereference binding.
        if (::presenter.isInitialized) {
            presenter.cancelPendingRequests()
        }
        super.onDestroyView()
    }

    /**
     * Nothing here sets a loaded flag, so the builder waiting on the failed request does not run
     * for this load.
     */
    override fun onErrorResponse(error: VolleyError?) {
        super.onErrorResponse(error)
        DebugLog.logError()
        error?.printStackTrace()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(e: NoInternetEvent?) {
        // Reloads only while attached and with a live view, because loadStatistics calls
        // showLoadingState, which uses binding.
        if (isAdded && mContext != null && binding != null) loadStatistics()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateStudentFirebase(profile: StudentProfile?) {
        // A profile without a level is ignored. Earlier updates are not lost, because
        // populateLandingCards reads mContext.studentFireBaseInfo when it builds the adapter.
        if (profile != null && profile.level != null) {
            if (landingCardAdapter != null) {
                landingCardAdapter!!.studentProgress = profile
                landingCardAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this
        // The presenter must exist before loadStatistics at the end of this method sends requests
        // through it.
        presenter = CertificateHistoryLoader().also { it.activity = this }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mContext.setHasOptionsMenu(false)
        mContext.setToolbarBackBtnFragment(false)
        mContext.removeAppBarCorner()
        mContext.setToolbarTitle(arguments?.getString("title"))
        // With both times still zero, the range runs from one month ago at 00:00:01 to today at
        // 23:59:59.
        setTimeRange(getCalendarForTime(startTime, isStart = true).timeInMillis, isStart = true)
        setTimeRange(getCalendarForTime(endTime, isStart = false).timeInMillis, isStart = false)
        loadStatistics()
    }

    private var spentTimeSeconds: String? = ""
    private var originalLevelName: String = ""
    /**
     * Rebuilds the list from scratch, with a new layout manager, cards and adapter, each time both
     * flags are true. The four cards have ids "0", "1", "reports" and "grade_level_table".
     */
    private fun populateLandingCards() {
        if (isSpentTimeLoaded && isLevelHistoryLoaded) {
            // Tablets get a grid whose span count comes from AppUtils.getDeviceType; phones get a
            // horizontal list.
            val layoutManager: RecyclerView.LayoutManager = if (mContext.isTablet) {
                val ld = AppUtils.getDeviceType(mContext)
                GridLayoutManager(mContext, ld)
            } else LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            binding?.list!!.layoutManager = layoutManager

            landingCards = ArrayList()

            // The level label comes from iraStudentInfoDB, but a Firebase profile that has a level
            // replaces it; either way it is wrapped as " (label)" after the books-read title.
            var systemLevel =
                " (" + mContext.iraStudentInfoDB!!.level.label + ")"
            if (mContext.studentFireBaseInfo != null && mContext.studentFireBaseInfo!!.level != null) {
                systemLevel =
                    " (" + mContext.studentFireBaseInfo!!.level.label + ")"
            }
            landingCards.add(
                LandingCard(
                    "0",
                    LandingCard.BOOKS_PROGRESS,
                    R.mipmap.mylibrary,
                    getString(R.string.books_read) + systemLevel,
                    iconColor = ContextCompat.getColor(mContext, R.color.books_read_color)
                )
            )

            landingCards.add(
                LandingCard(
                    "1",
                    LandingCard.COMPLETED_LEVELS,
                    R.mipmap.medals,
                    "",
                    getString(R.string.tasks),
                    "",
                    levelHistoryCount,
                    originalLevelName,
                    iconColor = ContextCompat.getColor(mContext, R.color.task_color),
                    textColor = ContextCompat.getColor(mContext, R.color.white_color)
                )
            )

            // spentTimeSeconds must hold whole seconds; the response handler sets "0" when the
            // list is empty, and toLong throws on any other non-numeric text.
            val totalSeconds = spentTimeSeconds!!.toLong() // The total time in seconds
            // The value is a count of seconds, shown as hours:minutes:seconds: 3725 gives "01:02:05".
            // Hours do not wrap, so 90000 seconds (25 hours) shows as "25:00:00".
            val formattedTime = String.format(
                Locale.ENGLISH, "%02d:%02d:%02d",
                totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60
            )

            landingCards.add(
                LandingCard(
                    "reports",

                    LandingCard.READING_HOURS,
                    R.mipmap.reading,
                    getString(R.string.report),
                    "$formattedTime ${getString(R.string.h)}",
                    iconColor = ContextCompat.getColor(mContext, R.color.reading_hours_color),
                    textColor = ContextCompat.getColor(mContext, R.color.reading_hours_text)
                )
            )

            var newValue = getString(R.string.meet_the_grade_level_expectations)
            // "below_expecting" and "above_expecting" pick their own wording; any other key,
            // including null, keeps the meets-expectations text.
            if(mContext.userInfo!!.text_expecting_key == "below_expecting"){
                newValue = getString(R.string.below_student_grade_level)
            } else if (mContext.userInfo!!.text_expecting_key == "above_expecting") {
                newValue = getString(R.string.above_student_grade_level_expectations_tv)
            }

            val boldText = getString(R.string.student_grade_level_tv)

            // Only the second line, the expectation wording, is bold; the heading line stays
            // plain.
            val spannable = SpannableStringBuilder()
                .append(boldText)
                .append("\n")
                .append(
                    newValue,
                    StyleSpan(Typeface.BOLD),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

            landingCards.add(
                LandingCard("grade_level_table",
                    LandingCard.STUDENT_RANK,
                    R.mipmap.rank,
                    spannable,
                    getString(R.string.showOnLeaderBoard),
                    iconColor = ContextCompat.getColor(mContext, R.color.rank_color),
                    textColor = ContextCompat.getColor(mContext, R.color.white_color)
                )
            )
            landingCardAdapter = LandingCardAdapter(
                R.layout.book_item_custom,
                mContext.studentToken,
                mContext,
                landingCards,
                this
            ).apply {
                placeholderMode = mContext.isTablet
            }
            // Starts the new adapter with the latest Firebase progress, when one with a level is
            // present.
            if (mContext.studentFireBaseInfo != null && mContext.studentFireBaseInfo!!.level != null) {
                landingCardAdapter!!.studentProgress = mContext.studentFireBaseInfo!!
            }
            binding?.list!!.adapter = landingCardAdapter
        }
    }

    /**
     * The first tab is always time spent on task; the tendency and certificate tabs are added only
     * when their data is non-empty. For example, with certificates but no tendency there are two
     * titles and the certificate tab is second.
     */
    private fun setupParentCornerPager() {
        if (isTendencyLoaded && isCertificateLoaded) {
            val titles = arrayListOf<String>().apply {
                add(getString(R.string.time_spent_on_task))
                if (hasTendencyData) add(getString(R.string.tendency_for_student))
                if (hasCertificateData) add(getString(R.string.title_certificate))
            }

            parentCornerPagerAdapter = StudentTendencyPagerAdapter(
                childFragmentManager,
                mContext,
                titles,
                mContext.userInfo.student_id,
                (startTime / 1000).toString(),
                (endTime / 1000).toString(),
                lifecycle
            ).apply {
                // Only set when the flags are true, because the lateinit sources are unassigned
                // otherwise.
                if (hasTendencyData) {
                    studentTendency = studentsTendency
                }
                if (hasCertificateData) {
                    certificateList = this@StudentDashboardFragment.certificateList
                }
            }

            binding!!.pager.adapter = parentCornerPagerAdapter

            // Register OnPageChangeCallback
            pageChangeCallback?.let { binding!!.pager.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = PageChangeDispatcher(
                8,
                this@StudentDashboardFragment
            )
            binding!!.pager.registerOnPageChangeCallback(pageChangeCallback!!)

            // Setup TabLayout Mediator; tab views are set in setTabIcons
            tabLayoutMediator?.detach()
            tabLayoutMediator = TabLayoutMediator(
                binding!!.tabs,
                binding!!.pager
            ) { _, _ -> }
            tabLayoutMediator!!.attach()

            // Removing before adding keeps the fragment registered as a tab listener once.
            binding!!.tabs.removeOnTabSelectedListener(this@StudentDashboardFragment)
            binding!!.tabs.addOnTabSelectedListener(this@StudentDashboardFragment)
            // ViewPager2 keeps up to three pages on each side alive, and there are at most three
            // tabs, so no page is recreated when switching.
            binding!!.pager.offscreenPageLimit = 3
            setTabIcons(currentTabIndex)
            parentCornerPagerAdapter.createTabView(currentTabIndex)
            binding!!.pager.setCurrentItem(currentTabIndex, true)

            // Swiping is disabled; the page changes only through tab selection, which the mediator
            // forwards to the pager.
            binding!!.pager.isUserInputEnabled = false

            // Switches from the loading layout to the dashboard content.
            binding!!.nestedLayout.visibility = View.VISIBLE
            binding!!.headerRow.contentLayout.visibility = View.GONE
            binding!!.panel.content.visibility = View.GONE
            binding!!.footerRow.actions.visibility = View.GONE
        }
    }

    private fun loadStatistics() {
        val studentToken = mContext.studentToken
        // Without a token no request is sent, and the previous flags and layout stay as they are.
        if (studentToken.isEmpty()) return

        val studentId = mContext.userInfo.student_id
        showLoadingState()
        // All flags, including the data flags, are cleared so a reload drops tabs whose data has
        // since become empty and both builders wait for new answers.
        isSpentTimeLoaded = false
        isLevelHistoryLoaded = false
        isTendencyLoaded = false
        isCertificateLoaded = false
        hasTendencyData = false
        hasCertificateData = false
        presenter.studentSpendtimeByTask(mContext.studentToken)
        presenter.levelHistoryAndOrignalLevel(mContext.studentToken)
        // Phones send "3" as the certificate argument and tablets send an empty string; page 1 is
        // always requested.
        val certifcateDate = if (mContext.isTablet) {
            ""
        } else {
            "3"
        }
        presenter.loadCertificateHistory(1, mContext.studentToken, certifcateDate)
        // studentId!! throws if the student id is null.
        presenter.getStudentTendency(mContext.studentToken, studentId!!)
    }

    /**
     * The start is snapped to 00:00:01 and the end to 23:59:59 on the same calendar day; the
     * milliseconds of the input are kept. For example, 10:30 on 5 June gives 00:00:01 or 23:59:59
     * on 5 June.
     */
    private fun setTimeRange(timeMillis: Long, isStart: Boolean) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        if (isStart)
            calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0, 0] = 1
        else
            calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 23, 59] = 59
        if (isStart) startTime = calendar.timeInMillis else endTime = calendar.timeInMillis
    }

    /**
     * Shows the header row's content layout and hides the dashboard, panel and footer until
     * setupParentCornerPager makes the dashboard visible.
     */
    private fun showLoadingState() {
        binding!!.headerRow.contentLayout.visibility = View.VISIBLE
        binding!!.nestedLayout.visibility = View.GONE
        binding!!.panel.content.visibility = View.GONE
        binding!!.footerRow.actions.visibility = View.GONE
    }

    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        // Answers that arrive after the fragment is detached are dropped.
        if (!isAdded || mContext == null) return
        when (response) {
            is LevelHistoryAndOrignalLevelResp -> {
                // A null levelHistory leaves the flag false, so the landing cards are not built
                // for this load. An absent original level or level name makes the !! calls throw.
                if (response.levelHistory != null) {
                    levelHistoryCount = response.levelHistory!!.levelHistoryCount.toString()
                    originalLevelName =
                        response.levelHistory!!.orginalLevelInformation!!.levelName!!

                    isLevelHistoryLoaded = true
                    populateLandingCards()
                    landingCardAdapter?.notifyItemInserted(1)
                }
            }
            is StudentsTendencyResp -> {
                if (response.studentsTendency != null) {

                    val tendency = response.studentsTendency
                    // Tendency counts as present if any of the six fields is non-empty. A tendency
                    // with all six fields empty still marks the request loaded but adds no tab.
                    if (!tendency!!.most_book_category.isNullOrEmpty() ||
                        !tendency.most_video_category.isNullOrEmpty() ||
                        !tendency.most_skill.isNullOrEmpty() ||
                        !tendency.most_read_books.isNullOrEmpty() ||
                        !tendency.most_read_openlibrary.isNullOrEmpty() ||
                        !tendency.most_read_assignments.isNullOrEmpty()
                    ) {
                        hasTendencyData = true
                        studentsTendency = response.studentsTendency!!
                    }

                    isTendencyLoaded = true
                    setupParentCornerPager()
                }
            }
            is CertificateListResp -> {
                // A null resp leaves the flag false, so the pager is not built; an empty list
                // still counts as loaded, just without a certificate tab.
                if (response.resp != null) {
                    if (!response.resp!!.list.isNullOrEmpty()) {
                        hasCertificateData = true
                        certificateList = response.resp!!
                    }
                    isCertificateLoaded = true
                    setupParentCornerPager()
                }
            }
            is StudentSpentTimeResp -> {
                val finalData = response.taskWithTimeList
                // Only the first entry's seconds are used; a null or empty list counts as zero
                // seconds.
                spentTimeSeconds = if (finalData != null && finalData.isNotEmpty()) {
                    finalData[0].spent_time_second
                } else {
                    "0"
                }
                isSpentTimeLoaded = true
                populateLandingCards()
            }
        }
    }


}

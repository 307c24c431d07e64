/*
 * Shows a student's reports screen: a two-card summary grid over a three-tab pager, with a header
 * for choosing a date range. On creation it starts a level-history request through
 * LevelHistoryLoader. onResponse receives the result, stores the count and original level name,
 * and rebuilds the cards. startMillis and endMillis are filled by updateDateText from the date
 * pickers and passed to the first tab whenever the pager scrolls while that tab is current. The
 * adapter's activity callbacks open a book, listen or quiz web view built from the student's
 * session data.
 */
package app.reports

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.QuizWebViewActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.LandingCard
import air.ltm.Ireadarabic.entities.models.reports.ActivityItem
import air.ltm.Ireadarabic.entities.models.reports.LevelHistoryAndOrignalLevelResp
import air.ltm.Ireadarabic.entities.models.reports.activities.StudentActivitiesListener
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import air.ltm.Ireadarabic.reports.OpenCalendarDialog
import air.ltm.Ireadarabic.utilities.AppUtils
import air.ltm.Ireadarabic.utilities.BottomInsetListener
import analytics.AnalyticsEvents
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.rey.material.app.DialogFragment
import events.NoInternetEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.landing.CardClickListener
import app.landing.LandingCardAdapter
import app.layout.PagerScreenBinding
import messages.MessageStyle
import messages.MessageType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.studentactivity.ActivityProgressType
import app.common.util.ViewUtils
import app.clicklisteners.AppUtils.Companion.setViewMargins
import common.CommonUtils
import viewpager.ViewPagerUtils

class ReportsFragment : BaseFragment(), View.OnClickListener, StudentActivitiesListener,
    CardClickListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    /**
     * Bound in onCreateView and set to null in onDestroyView, so every binding!! access assumes
     * the view currently exists.
     */
    private var binding: PagerScreenBinding? = null
    private var cardsAdapter: LandingCardAdapter? = null
    /**
     * Rebuilt on each setupCards call, so the second card picks up the latest level-history
     * values.
     */
    private var cards: ArrayList<LandingCard>? = null

    /**
     * Holds a back-reference to this fragment; its class name is used as the tag when pending
     * requests are cancelled.
     */
    private lateinit var presenter: LevelHistoryLoader
    private var tabsAdapter: ReportPagerAdapter? = null
    private var tabTitles: ArrayList<String> = ArrayList()

    /**
     * Selected range in epoch milliseconds; 0 means not yet chosen, which getCalendarForTime maps
     * to a default.
     */
    private var startMillis: Long = 0
    private var endMillis: Long = 0
    /**
     * Both stay empty until a level-history response arrives, so the first card build shows blank
     * values.
     */
    private var levelHistoryCount = ""
    private var originalLevelName = ""

    /**
     * Kept so showDatePicker can tell whether its dialog is still showing and avoid opening a
     * second one.
     */
    private var datePicker: OpenCalendarDialog? = null
    private val reportsBaseUrl = ""
    private val reportPath = ""
    private var studentToken: String = ""
    private var language: String = ""

    private var statusBarHidden = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The loader is created and the request starts before the layout is inflated, so a
        // response can arrive at onResponse only after the view and binding exist.
        mContext.mCurrentFragment = this
        language = currentLanguage
        studentToken = mContext.studentToken
        val userInfo = mContext.userInfo
        val student_id = userInfo?.student_id
        presenter = LevelHistoryLoader().apply {
            fragment = this@ReportsFragment
        }
        presenter.loadLevelHistory(studentToken)
        return inflater.inflate(R.layout.pager_screen, container, false)
            .apply { binding = PagerScreenBinding.bind(this) }
    }

    /**
     * The isInitialized checks cover a fragment that is destroyed before onCreateView ever ran.
     */
    override fun onDestroy() {
        if (::presenter.isInitialized) {
            // The tag is the simple class name of presenter.fragment, which is this fragment, so
            // only requests filed under that name are cancelled.
            MyApplication.getInstance().cancelPendingRequests(presenter.fragment.javaClass.simpleName)
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Clearing binding here means later callbacks that use binding!! must not run after the view
     * is gone.
     */
    override fun onDestroyView() {
        binding = null
        if (::presenter.isInitialized) {
            MyApplication.getInstance().cancelPendingRequests(presenter.fragment.javaClass.simpleName)
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread because it touches views; it shows the content layout again and
     * repeats the level-history request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent?) {
        if (!isAdded || mContext == null) return
        binding!!.toolbar.contentLayout.setVisibility(View.VISIBLE)
        presenter.loadLevelHistory(studentToken)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.setToolbarTitle(arguments?.getString("title"))
        mContext.setToolbarBackBtnFragment(false)
        mContext.removeAppBarCorner()
        mContext.setHasOptionsMenu(false)
        // startMillis and endMillis are still 0 on first creation, so the start becomes one month
        // before now and the end becomes now. Both are normalised and stored before the pager
        // adapter below reads them.
        updateDateText(getCalendarForTime(startMillis, true).timeInMillis, true)
        updateDateText(getCalendarForTime(endMillis, false).timeInMillis, false)
        binding!!.header.caption.setOnClickListener(this)
        binding!!.header.name.setOnClickListener(this)
        binding!!.header.icon.setOnClickListener(this)
        binding!!.header.badge.setOnClickListener(this)
        Typeface.createFromAsset(mContext.assets, "fonts/avenir_book.ttf")
        setupCards()

        /**
         * initialize titles and tabs layout
         */
        val titles = resources.getStringArray(R.array.report_tabs).toCollection(ArrayList())
        tabTitles = titles
        binding!!.tabs.tabMode = TabLayout.MODE_FIXED
        if (!AppUtils.isTablet(mContext)) binding!!.tabs.setViewMargins(
            mContext.isRtl, start = 16.0f, end = 16.0f
        )
        // The adapter receives the normalised range, so the tabs start with the same dates the
        // header shows.
        tabsAdapter = ReportPagerAdapter(
            childFragmentManager
        ).apply {
            context = mContext
            this.titles = titles
            startDate = startMillis
            endDate = endMillis
        }
        // A limit of 2 keeps all three tabs alive, so switching tabs does not recreate them.
        binding!!.pager.offscreenPageLimit = 2
        binding!!.pager.adapter = tabsAdapter
        /**
         * sync tabs and view pager
         */
        binding!!.pager.addOnPageChangeListener(this)
        val vp = binding!!.pager
        binding!!.tabs.setupWithViewPager(vp)
        binding!!.tabs.addOnTabSelectedListener(this)
        // Styles the first tab as selected before any user interaction, because setupWithViewPager
        // alone applies no custom tab views.
        if (!tabTitles.isEmpty()) {
            updateTabViews(0)
            tabsAdapter?.createTabView(0)
            binding!!.pager.setCurrentItem(0, true)
        }
        // Guarded so that recreating the view does not register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Builds a two-column grid with a books-progress card labelled with the current level and a
     * completed-levels card. The second card shows levelHistoryCount and originalLevelName, so
     * calling this again after a response refreshes them.
     */
    fun setupCards() {
        val rcList = binding!!.list
        val manager = GridLayoutManager(mContext, 2)
        rcList.setLayoutManager(manager)
        cards = ArrayList<LandingCard>().apply {
            add(
                LandingCard(
                    "0",
                    LandingCard.BOOKS_PROGRESS,
                    R.drawable.ic_booksicon_chart,
                    getString(R.string.books_profile) + " (" + mContext.iraStudentInfoDB!!.level.label + ")",
                    ContextCompat.getColor(mContext, R.color.statistics_color)
                )
            )
            add(
                LandingCard(
                    "1",
                    LandingCard.COMPLETED_LEVELS,
                    R.color.reports_chart_color,
                    "",
                    getString(R.string.completed_levels),
                    "",
                    levelHistoryCount,
                    originalLevelName,
                    ContextCompat.getColor(mContext, R.color.completed_levels_color),
                    ContextCompat.getColor(mContext, R.color.main_color)
                )
            )
        }
        cardsAdapter = LandingCardAdapter(
            R.layout.book_item_writing,
            studentToken,
            mContext,
            cards!!,
            this
        )

        // Progress data is attached only when it is available; otherwise the adapter keeps its own
        // default.
        if (mContext.studentFireBaseInfo != null) cardsAdapter!!.studentProgress =
            mContext.studentFireBaseInfo!!
        binding!!.list.adapter = cardsAdapter
    }

    override fun onCardClick(card: LandingCard?) {}

    /**
     * Pushes the current range to the first tab on every scroll callback while it is current. The
     * cast assumes the current fragment at position 0 is a StudentStatisticsFragment.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (binding!!.pager.currentItem == 0) {
            val pager = binding!!.pager
            // the first page shows the report for the selected date range
            val reportsTab = ViewPagerUtils.getCurrentFragment(
                pager,
                childFragmentManager,
                binding!!.pager.id
            ) as StudentStatisticsFragment
            // Converted to whole seconds as strings, so 1700000000123 ms becomes "1700000000".
            reportsTab.updateDateRange((startMillis / 1000).toString(), (endMillis / 1000).toString())
        }
    }

    /**
     * Every selection logs the generic tab event, and tabs 1 and 2 log their own event as well.
     * The date header is visible only on tab 0, the only tab that receives the range.
     */
    override fun onPageSelected(position: Int) {
        val prefix = AnalyticsEvents.eventPrefix
        AnalyticsEvents.trackEvent(prefix + "Report_Tabs_Selected")
        when (position) {
            0 -> {
                binding!!.header.container.visibility = View.VISIBLE
            }

            1 -> {
                AnalyticsEvents.trackEvent(prefix + "LOC_Clicked")
                binding!!.header.container.visibility = View.GONE
            }

            2 -> {
                AnalyticsEvents.trackEventWithProperties(prefix + "Leaderboard_Clicked", JSONObject())
                binding!!.header.container.visibility = View.GONE
            }
        }
        updateTabViews(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Builds a picker only when none is showing. A start picker allows dates from a fixed lower
     * bound up to the current end date, and an end picker allows dates from the current start date
     * up to today, so start never passes end.
     */
    fun showDatePicker(defaultMillis: Long, isStartCalendar: Boolean) {
        if (datePicker == null || datePicker!!.mDateRangePickerDialog == null || !datePicker!!.mDateRangePickerDialog!!.isShowing) {
            datePicker = OpenCalendarDialog(this, isStartCalendar)
            val currentStartDate = Calendar.getInstance()
            val day = currentStartDate[Calendar.DAY_OF_MONTH]
            val month = currentStartDate[Calendar.MONTH]
            val year = currentStartDate[Calendar.YEAR]
            if (isStartCalendar) {
                val endCalendar = Calendar.getInstance()
                endCalendar.timeInMillis = endMillis
                val endDay = endCalendar[Calendar.DAY_OF_MONTH]
                val endMonth = endCalendar[Calendar.MONTH]
                val endYear = endCalendar[Calendar.YEAR]
                // Arguments follow the day, month, year order used by the end-date values, with
                // months in Calendar's zero-based form.
                datePicker?.dateRange(1, 0, 2015, endDay, endMonth, endYear)
            } else {
                val startCalendar = Calendar.getInstance()
                startCalendar.timeInMillis = startMillis
                val startDay = startCalendar[Calendar.DAY_OF_MONTH]
                val startMonth = startCalendar[Calendar.MONTH]
                val startYear = startCalendar[Calendar.YEAR]
                datePicker?.dateRange(startDay, startMonth, startYear, day, month, year)
            }
            val calendar = Calendar.getInstance()
            // A zero default, meaning the range is not yet set, opens the picker on today.
            if (defaultMillis != 0L) calendar.timeInMillis = defaultMillis
            val defaultDay = calendar[Calendar.DAY_OF_MONTH]
            val defaultMonth = calendar[Calendar.MONTH]
            val defaultYear = calendar[Calendar.YEAR]
            datePicker?.date(defaultDay, defaultMonth, defaultYear)
            datePicker?.title(
                resources.getString(
                    if (isStartCalendar) R.string.start_date else R.string.end_date
                )
            )
            datePicker?.positiveAction(resources.getString(R.string.done))
            datePicker?.negativeAction(resources.getString(R.string.cancel))
            // Light system bars are applied only on phones, and statusBarHidden records that this
            // happened.
            if (!mContext.isTablet) {
                CommonUtils.setLightSystemBars(requireActivity().window, true)
                statusBarHidden = true
            }
            val pickerDateDialog = DialogFragment.newInstance(datePicker!!)
            pickerDateDialog.show(childFragmentManager, "pickerDateDialog")
            // show() only schedules the transaction; running it now creates the dialog so its
            // window can be read on the next line.
            childFragmentManager.executePendingTransactions()

            /*
            * supports edge to edge for this dialog
            * by adding bottom inset to its content
            */
            val window = pickerDateDialog.dialog?.window
            if (window != null) {
                CommonUtils.setLightSystemBars(window, true)
                val dContainer = window.decorView
                val content = dContainer.findViewById<View>(android.R.id.content)
                if (content != null) {
                    val bottom = content.paddingBottom
                    // The listener is given the content's original bottom padding, and insets are
                    // requested at once so it applies before the user interacts.
                    ViewCompat.setOnApplyWindowInsetsListener(content, BottomInsetListener(bottom))
                    ViewCompat.requestApplyInsets(content)
                }
            }
        }
    }

    /**
     * Restyles the tabs on taps too, since a tab tap may not produce an onPageSelected call.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return
        val position = tab.position
        updateTabViews(position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    /**
     * Every tab gets its normal view from getTabView, then the tab at tabPosition is replaced with
     * the view from createTabView. Each custom view is cleared before the new one is set.
     */
    fun updateTabViews(tabPosition: Int) {
        /*
         * update tabs styles
         */
        for (i in 0 until binding!!.tabs.tabCount) {
            val tab = binding!!.tabs.getTabAt(i)
            if (tab != null) tab.setCustomView(null)
            if (tab != null) {
                tab.setCustomView(if (tabsAdapter != null) tabsAdapter!!.getTabView(i) else null)
            }
        }
        val selectedTab = binding!!.tabs.getTabAt(tabPosition)
        if (selectedTab != null) selectedTab.setCustomView(null)
        if (selectedTab != null) {
            selectedTab.setCustomView(if (tabsAdapter != null) tabsAdapter!!.createTabView(tabPosition) else null)
        }
    }

    /**
     * Badge and caption open the start-date picker, and icon and name open the end-date picker,
     * each seeded with its current value.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding!!.header.badge, binding!!.header.caption -> {
                if (mContext.currentLanguage.equals("ar")) {
                    AppUtils.setLocale(mContext, "en")
                }
                showDatePicker(startMillis, true)
            }

            binding!!.header.icon, binding!!.header.name -> {
                if (mContext.currentLanguage.equals("ar")) {
                    AppUtils.setLocale(mContext, "en")
                }
                AppUtils.setLocale(mContext, "en")
                showDatePicker(endMillis, false)
            }

            else -> {}
        }
    }

    /**
     * Normalises a picked time and stores it. A start date is set to 00:01:00 and an end date to
     * 23:59:59 on the same day; milliseconds are not reset. For example, 14:30 on a day becomes
     * 00:01:00 for a start and 23:59:59 for an end. The header text uses dd/MM/yyyy with English
     * digits.
     */
    fun updateDateText(timemillis: Long, fromDate: Boolean) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timemillis
        // The multi-index assignment calls Calendar.set(year, month, day, hour, minute, second);
        // the value after = is the seconds.
        if (fromDate) calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0, 1] =
            0 else calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 23, 59] =
            59
        val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        val dateText = formatter.format(calendar.timeInMillis).toString()
        if (fromDate) {
            startMillis = calendar.timeInMillis
            binding!!.header.caption.text = dateText
        } else {
            endMillis = calendar.timeInMillis
            binding!!.header.name.text = dateText
        }
    }

    /**
     * Handles only the level-history response, hiding the content layout and rebuilding the cards
     * with the new values. If any nested field is null, the !! throws, the exception is printed,
     * and the earlier card values stay.
     */
    override fun onResponse(`object`: AppResponse?) {
        super.onResponse(`object`)
        if (!isAdded || mContext == null) return
        try {
            if (`object` is LevelHistoryAndOrignalLevelResp) {
                binding!!.toolbar.contentLayout.setVisibility(View.GONE)
                levelHistoryCount = `object`.levelHistory!!.levelHistoryCount.toString()
                originalLevelName = `object`.levelHistory!!.orginalLevelInformation!!.levelName!!
                setupCards()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun showMessageDialog(message: String) {
        mContext.showGeneralMessage(
            null,
            message,
            MessageType.ERROR,
            getString(R.string.lbl_ok),
            MessageStyle.DEFAULT
        )
    }

    /**
     * For read, listen and quiz, this builds a web URL from the book id and the session, then
     * opens it. Orientation is landscape when the book is landscape (ignoring case) or when it is
     * a quiz. Recording is shown only for reads.
     */
    override fun playRecord(item: ActivityItem, activityProgressType: ActivityProgressType) {
        var url = ""
        when (activityProgressType) {
            ActivityProgressType.READ, ActivityProgressType.LISTEN, ActivityProgressType.QUIZ -> {
                // Read and listen share one URL prefix and the quiz uses another, each followed by
                // the book id and the segment for that mode.
                val studentBookViewData = presenter.getBookViewData(item)
                when (activityProgressType) {
                    ActivityProgressType.READ -> {
                        AnalyticsEvents.trackBookReadingStarted(studentBookViewData, "Reports")
                        url = reportsBaseUrl + studentBookViewData.book_id + "/1/read/"
                    }

                    ActivityProgressType.LISTEN -> {
                        AnalyticsEvents.trackBookListeningStarted(studentBookViewData, "Reports")
                        url = reportsBaseUrl + studentBookViewData.book_id + "/1/listen/"
                    }

                    ActivityProgressType.QUIZ -> {
                        AnalyticsEvents.trackBookExamStarted(studentBookViewData, "Reports")
                        url = reportPath + studentBookViewData.book_id + "/"
                    }

                    else -> {}
                }
                val isOrientation =
                    (item.book_orientation ?: "").uppercase(Locale.getDefault()) == "LANDSCAPE" ||
                            activityProgressType == ActivityProgressType.QUIZ
                val isQuiz = activityProgressType == ActivityProgressType.QUIZ
                var showRecording =
                    if (activityProgressType == ActivityProgressType.READ) true else false
                val title = studentBookViewData.title!!
                val bookId = studentBookViewData.book_id ?: ""
                val sizes = AppUtils.getContentSizes(mContext, isOrientation)
                val SDKVersion = AppUtils.getSdkVersion()
                val token = mContext.userInfo?.session_id
                val studentId = mContext.userInfo?.student_id
                val androidVersion = AppUtils.getSdkVersion()
                val width = sizes[0]
                val height = sizes[1]
                // Appends the session path. For example, book 42 read by student 7 ends in
                // "42/1/read/1/<token>/7/android/<sdk>/0/<width>/<height>/". Width and height come
                // from getContentSizes for the chosen orientation.
                url = url + "1/" + token + "/" + studentId + "/android/" + androidVersion + "/0/" +
                        width + "/" + height + "/"
                // SDK levels 19 and 20 open the URL through chromeTabKitkat instead of an in-app
                // web view.
                if (TextUtils.equals(SDKVersion, "19") || TextUtils.equals(SDKVersion, "20")) {
                    mContext.chromeTabKitkat(url)
                } else {
                    var i = Intent(
                        mContext,
                        BooksWebPrevActivity::class.java
                    )
                    // Quizzes go to QuizWebViewActivity and all other modes to
                    // BooksWebPrevActivity, with the same extras.
                    if (isQuiz) i = Intent(mContext, QuizWebViewActivity::class.java)
                    i.putExtra("Module", "Reports")
                    i.putExtra("url", url)
                    i.putExtra("TITLE", title)
                    i.putExtra("is_open_library", "1")
                    i.putExtra("ORIANTATION", isOrientation)
                    i.putExtra("SHOW_RECORDING", showRecording)
                    i.putExtra("FROM_PRODUCT_NAME", "books")
                    // The book_id extra is added only when an id is present; book_json always
                    // carries the full view data.
                    if (!TextUtils.isEmpty(bookId))
                        i.putExtra("book_id", bookId)
                    i.putExtra("book_json", Gson().toJson(studentBookViewData))
                    mContext.startActivity(i)
                }
            }

            // An empty recording path, or one ending in ".webm", shows the no-recording message;
            // any other file does nothing here.
            ActivityProgressType.PLAY_RECORD -> if (TextUtils.isEmpty(item.recording_file) || item.recording_file!!.endsWith(
                    ".webm"
                )
            )
                showMessageDialog(mContext.resources.getString(R.string.no_rec_file))

            else -> {}
        }
    }

    override fun openEvaluationResult(item: ActivityItem) {}

    companion object {
        /**
         * Returns a calendar for [time]; a zero time means now, moved back one month
         * when [previousMonth] is set.
         */
        @JvmStatic
        fun getCalendarForTime(time: Long, previousMonth: Boolean): Calendar {
            val calendar = Calendar.getInstance()
            var millis = time
            val monthOffset: Int
            if (millis == 0L) {
                millis = System.currentTimeMillis()
                monthOffset = -1
            } else {
                monthOffset = 0
            }
            if (previousMonth) {
                calendar.time = Date(millis)
                calendar.add(Calendar.MONTH, monthOffset)
            } else {
                calendar.time = Date(millis)
            }
            return calendar
        }
    }

}

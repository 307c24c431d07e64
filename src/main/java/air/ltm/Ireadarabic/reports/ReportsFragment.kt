/*
 * Runs the reports screen: two summary cards, a from/to date filter and a tabbed pager of report
 * pages. onCreateView creates a ReportsPresenter and starts loading with the student token, then
 * binds the required child views by hand into ReportsBinding. onViewCreated sets the default date
 * range, builds the cards, tabs and pager, and registers on the EventBus. The presenter's answer
 * arrives in onResponse, which rebuilds the cards with the level-history values. Picked dates are
 * kept in startTime/endTime and passed as seconds to the first tab's MyReportsTabFragment, while
 * playRecord opens a book, listen or quiz web page for a row in the activity list.
 */
package air.ltm.Ireadarabic.reports

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.QuizWebViewActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.AppResponse
import air.ltm.Ireadarabic.entities.models.LandingCard
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import air.ltm.Ireadarabic.entities.models.reports.ActivityItem
import air.ltm.Ireadarabic.entities.models.reports.LevelHistoryAndOrignalLevelResp
import air.ltm.Ireadarabic.entities.models.reports.activities.StudentActivitiesListener
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import air.ltm.Ireadarabic.utilities.NestedCoordinatorLayout
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import carbon.widget.FrameLayout
import com.android.volley.VolleyError
import com.duolingo.open.rtlviewpager.RtlViewPager
import com.google.android.material.tabs.TabLayout
import com.rey.material.app.DatePickerDialog
import com.rey.material.app.DialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import app.landing.LandingCardAdapter
import analytics.AnalyticsHelper
import air.ltm.Ireadarabic.base.BaseFragment
import databinding.DateLayoutBinding
import databinding.ErrorLayoutBinding
import databinding.LoadingLayoutBinding
import databinding.NoDataLayoutBinding
import databinding.ReportsBinding
import messages.MessageStyle as DialogStyle
import messages.MessageType
import enums.ActivityType
import events.NoInternetEvent
import helpers.ViewPagerHelper
import reporting.EventReporter
import tracking.ReportsTracker
import air.ltm.Ireadarabic.utilities.AppUtils
import utils.TabLayoutUtils

/**
 * Acts as the listener for its own date-field clicks, the student-activity rows, the landing
 * cards, and both the pager and the tab bar, so every callback below reads from the shared binding
 * and date fields.
 */
class ReportsFragment : BaseFragment(), View.OnClickListener,
    StudentActivitiesListener, LandingCardAdapter.CardAdapterListener,
    ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    /**
     * Both times are epoch milliseconds, and 0 means no date picked yet. setDateText writes them,
     * getCalendarFor turns 0 into a default, and they reach the first tab divided by 1000.
     */
    var startTime: Long = 0L
    var endTime: Long = 0L

    /**
     * Kept between calls so openCalendar can see whether the previous picker dialog is still on
     * screen.
     */
    private var datePickerBuilder: DatePickerDialog.Builder? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view
     * currently exists.
     */
    private var binding: ReportsBinding? = null

    private lateinit var cards: ArrayList<LandingCard>
    private lateinit var adapter: LandingCardAdapter
    /**
     * Filled from R.array.reportsTabs in onViewCreated; the third title is removed for schools
     * that are not B2B.
     */
    private var tabTitles = ArrayList<String>()
    private var pagerAdapter: ReportsPagerAdapter? = null

    private val bookUrl = ""
    private val quizUrl = ""
    /**
     * Read from mContext in onCreateView and used both for presenter loads and for the card
     * adapter.
     */
    private var studentToken = ""
    /**
     * Captured when the view is created so the date picker callbacks can restore it after onClick
     * forces the locale to English.
     */
    var language: String? = ""
    /**
     * Both start empty, so the first card build shows blanks until onResponse fills them and calls
     * setupCards again.
     */
    private var levelHistoryCount = ""
    private var originalLevelName = ""
    lateinit var presenter: ReportsPresenter


    /**
     * Builds a fresh card list and adapter on each call, replacing the previous adapter. The grid
     * has two columns, so the books-progress card (current level label) and the completed-levels
     * card (count and original level name) share one row.
     */
    fun setupCards() {
        binding!!.recyclerView1.layoutManager = GridLayoutManager(mContext, 2)
        cards = ArrayList()
        cards.add(
            LandingCard(
                "0", LandingCard.BOOKS_PROGRESS, R.drawable.ic_books_completed_landing,
                getString(R.string.level_desc_landpage) + " (" + mContext.iraStudentInfoDB!!.level!!.label + ")",
                ContextCompat.getColor(mContext, R.color.landing_page_card_book_progress_bg_color)
            )
        )
        cards.add(
            LandingCard(
                "1",
                LandingCard.COMPLETED_LEVELS,
                R.color.reports_top_circle,
                "",
                getString(R.string.completed_levels),
                "",
                levelHistoryCount,
                originalLevelName,
                ContextCompat.getColor(mContext, R.color.landing_page_card_book_stars_bg_color),
                ContextCompat.getColor(mContext, R.color.white)
            )
        )
        adapter = LandingCardAdapter(R.layout.item_cards_mylevel, studentToken, mContext, cards, this)

        // Firebase info is only handed over when it exists; otherwise the adapter keeps whatever
        // default it has.
        if (mContext.studentFireBaseInfo != null)
            adapter.studentFireBaseInfo = mContext.studentFireBaseInfo!!
        binding!!.recyclerView1.adapter = adapter
    }

    /**
     * Clamps a picked time to the edge of its day: 00:01:00 for the start and 23:59:59 for the
     * end, so a range that starts and ends on one day still covers that day. For example, 14:30
     * picked as the end becomes 23:59:59 of the same day. The millisecond part of the input is not
     * reset, but dividing by 1000 later drops it.
     */
    fun setDateText(date: Long?, isFrom: Boolean) {
        // A null date leaves both the stored time and its label unchanged.
        if (date == null) return

        val cal = Calendar.getInstance()
        cal.timeInMillis = date
        if (isFrom)
            cal.set(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH], 0, 1, 0)
        else
            cal.set(
                cal[Calendar.YEAR],
                cal[Calendar.MONTH],
                cal[Calendar.DAY_OF_MONTH],
                23,
                59,
                59
            )
        // Locale.ENGLISH keeps the digits in dd/MM/yyyy Western, even when the app runs in Arabic.
        val selectedDateStr = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(cal.timeInMillis)
        if (isFrom) {
            startTime = cal.timeInMillis
            binding!!.dateLayout.startDateTV.text = selectedDateStr
        } else {
            endTime = cal.timeInMillis
            binding!!.dateLayout.endDateTV.text = selectedDateStr
        }

    }

    /**
     * First gives every tab an inflated custom view with inactive colours and a light font. It
     * then replaces the view at position with the adapter's selected-style view. If pagerAdapter
     * is still null, each tab's custom view is set to null and the tab falls back to its default
     * look.
     */
    fun updateTabs(position: Int) {

        // update title of tabs
        for (i in 0 until binding!!.reportsTabs.tabCount) {
            var customView: View? = null
            val tab = binding!!.reportsTabs.getTabAt(i)
            tab?.customView = null
            if (tab != null) {
                if (pagerAdapter != null) {
                    customView =
                        LayoutInflater.from(pagerAdapter!!.context).inflate(R.layout.assignment_tab, null
                        )
                    val textTV =
                        customView.findViewById<View>(R.id.tabTitleTV) as CustomTextView
                    textTV.text = pagerAdapter!!.titles[i]
                    textTV.setTextColor(ContextCompat.getColor(pagerAdapter!!.context, R.color.colorPrimary))
                    textTV.setBackgroundColor(
                        ContextCompat.getColor(
                            pagerAdapter!!.context,
                            R.color.custom_tab_inactive
                        )
                    )
                    textTV.typeface =
                        Typeface.createFromAsset(pagerAdapter!!.context.assets, "fonts/avenir_light.ttf")

                    // Titles are only adjusted when more than two tabs exist, which happens when
                    // the third title was not removed for a non-B2B school.
                    if (pagerAdapter!!.titles.size > 2) {
                        pagerAdapter!!.adjustTabTitle(i, textTV)
                    }
                }
                tab.customView = customView
            }
        }

        // The tab at position has its inactive view dropped, and then gets getSelectedTabView;
        // with no adapter it is left without a custom view.
        val tab = binding!!.reportsTabs.getTabAt(position)
        tab?.customView = null

        val tab2 = binding!!.reportsTabs.getTabAt(position)
        tab2?.customView = pagerAdapter?.getSelectedTabView(position)
    }

    /**
     * onPageSelected also calls updateTabs, so one switch can restyle the tabs twice; the result
     * is the same either way.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            updateTabs(tab.position)
        }
    }

    /**
     * Both the icon and the text of each field open the picker. An Arabic locale is switched to
     * English before the dialog is built, and the dialog's positive, negative and dismiss
     * callbacks set the saved language back.
     */
    override fun onClick(v: View?) {
        if (v == binding!!.dateLayout.startDateField || v == binding!!.dateLayout.startDateTV) {
            if (mContext.getCurrentLanguage() == "ar") {
                AppUtils.setLocale(mContext, "en")
            }
            openCalendar(startTime, true)
        } else if (v == binding!!.dateLayout.endDateField || v == binding!!.dateLayout.endDateTV) {
            if (mContext.getCurrentLanguage() == "ar") {
                AppUtils.setLocale(mContext, "en")
            }
            AppUtils.setLocale(mContext, "en")
            openCalendar(endTime, false)
        }

    }

    /**
     * The presenter is created and loading starts before the layout is inflated, so a response can
     * never find presenter uninitialized.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContext.mCurrentFragment = this
        language = currentLanguage

        studentToken = mContext.studentToken

        mContext.userInfo?.student_id
        presenter = ReportsPresenter(this)
        presenter.load(studentToken)


        val view = inflater.inflate(R.layout.fragment_reports, container, false)

        // bind the required views; the first missing one is reported by its id
        var missingId = R.id.bg
        // The do/while(false) runs its body once, and break@bind jumps to the throw below.
        // missingId is updated before each lookup, so the message names the first required view
        // that is absent.
        bind@ do {
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.bg) ?: break@bind
            missingId = R.id.content_layout
            ViewBindings.findChildViewById<NestedCoordinatorLayout>(view, R.id.content_layout) ?: break@bind
            missingId = R.id.date_picker_view
            val datePickerView = ViewBindings.findChildViewById<View>(view, R.id.date_picker_view) ?: break@bind
            val datePickerLayout = datePickerView as LinearLayout
            var missingDateId = R.id.endDateField
            // The labelled run returns null at the first missing date child, and the elvis
            // operator turns that into an exception naming missingDateId.
            val dateBinding = run date@{
                val endDateField =
                    ViewBindings.findChildViewById<ImageView>(datePickerView, R.id.endDateField) ?: return@date null
                missingDateId = R.id.endDateTV
                val endDateTV =
                    ViewBindings.findChildViewById<CustomTextView>(datePickerView, R.id.endDateTV) ?: return@date null
                missingDateId = R.id.startDateField
                val startDateField =
                    ViewBindings.findChildViewById<ImageView>(datePickerView, R.id.startDateField) ?: return@date null
                missingDateId = R.id.startDateTV
                val startDateTV =
                    ViewBindings.findChildViewById<CustomTextView>(datePickerView, R.id.startDateTV) ?: return@date null
                // The date picker's LinearLayout is passed as both the binding root and its
                // datePickerLayout field, which onPageSelected shows and hides.
                DateLayoutBinding(
                    datePickerLayout,
                    datePickerLayout,
                    endDateField,
                    endDateTV,
                    startDateField,
                    startDateTV
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + datePickerView.resources.getResourceName(missingDateId)
            )

            missingId = R.id.errorLayout
            val errorView = ViewBindings.findChildViewById<View>(view, R.id.errorLayout) ?: break@bind
            // The error and no-data layouts are only checked for presence; their bindings are not
            // kept in ReportsBinding.
            ErrorLayoutBinding.bind(errorView)
            missingId = R.id.loading_layout
            val loadingView = ViewBindings.findChildViewById<View>(view, R.id.loading_layout) ?: break@bind
            val loadingLayout = loadingView as LinearLayout
            val loadingBinding = LoadingLayoutBinding(loadingLayout, loadingLayout)
            missingId = R.id.no_data_layout
            val emptyView = ViewBindings.findChildViewById<View>(view, R.id.no_data_layout) ?: break@bind
            NoDataLayoutBinding.bind(emptyView)
            missingId = R.id.recyclerView1
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView1) ?: break@bind
            missingId = R.id.reportsTabs
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.reportsTabs) ?: break@bind
            missingId = R.id.viewpager
            val viewPager = ViewBindings.findChildViewById<RtlViewPager>(view, R.id.viewpager) ?: break@bind

            // The root of fragment_reports must be a FrameLayout, or this cast throws.
            val rootView = view as android.widget.FrameLayout
            binding = ReportsBinding(rootView, dateBinding, loadingBinding, recyclerView, tabLayout, viewPager)
            return rootView
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The isInitialized check covers a fragment that is destroyed without its view ever having
     * been created.
     */
    override fun onDestroy() {
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * binding is cleared first; any later callback that reaches binding!! would throw once this
     * has run.
     */
    override fun onDestroyView() {

        binding = null
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread. It shows the loading overlay and repeats the load, but only
     * while the fragment is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent?) {
        if (isAdded && mContext != null) {
            binding!!.loading.loadingLayout.visibility = View.VISIBLE
            presenter.load(studentToken)
        }
    }

    /**
     * On every scroll event while page 0 is current, it pushes the range to the first page as
     * whole seconds; for example, startTime 90,500 ms is sent as "90". The cast assumes that
     * page's fragment is a MyReportsTabFragment.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (binding!!.viewpager.currentItem == 0) {
            val f = ViewPagerHelper.findFragment(
                binding!!.viewpager, childFragmentManager,
                binding!!.viewpager.id
            ) as MyReportsTabFragment
            f.updateDateRange(
                java.lang.String.valueOf(startTime / 1000),
                java.lang.String.valueOf(endTime / 1000)
            )
        }
    }


    /**
     * The date filter is only visible on page 0 and is hidden on pages 1 and 2; page 1 also logs
     * its own analytics event.
     */
    override fun onPageSelected(position: Int) {
        AnalyticsHelper.logEvent(ReportsTracker.analytics, "Report_Tabs_Selected", ReportsTracker)
        when (position) {
            0 -> {
                binding!!.dateLayout.datePickerLayout.visibility = View.VISIBLE
            }
            1 -> {
                AnalyticsHelper.logEvent(ReportsTracker.analytics, "LOC_Clicked", ReportsTracker)
                binding!!.dateLayout.datePickerLayout.visibility = View.GONE
            }
            2 -> {
                binding!!.dateLayout.datePickerLayout.visibility = View.GONE
            }
            else -> {
            }
        }
        updateTabs(position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun initView(v: View) {
    }

    override fun refreshData() {
    }

    /**
     * Runs after onCreateView has filled binding. The order matters: the default dates are set
     * before ReportsPagerAdapter is created, so the adapter receives real times rather than 0.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = arguments?.getString("title")
        mContext.setToolbarTitle(title)

        mContext.setToolbarBackBtnFragment(false)
        mContext.removeAppBarCorner()
        mContext.setHasOptionsMenu(false)

        // With both times still 0, the start becomes one month before now at 00:01:00 and the end
        // becomes today at 23:59:59.
        setDateText(getCalendarFor(startTime, true).timeInMillis, true)
        setDateText(getCalendarFor(endTime, false).timeInMillis, false)
        binding!!.dateLayout.startDateTV.setOnClickListener(this)
        binding!!.dateLayout.endDateTV.setOnClickListener(this)

        binding!!.dateLayout.startDateField.setOnClickListener(this)
        binding!!.dateLayout.endDateField.setOnClickListener(this)

        Typeface.createFromAsset(mContext.assets, "fonts/avenir_book.ttf")

        setupCards()
        if (binding!!.viewpager != null && binding!!.reportsTabs != null) {
            // For a non-B2B school, removeAt(2) needs the array to hold at least three titles; the
            // remaining tabs are fixed-width, and on phones TabLayoutUtils spaces them out.
            tabTitles = ArrayList(listOf(*resources.getStringArray(R.array.reportsTabs)))

            if (!mContext.userInfo!!.school!!.isB2B) {
                tabTitles.removeAt(2)
                binding!!.reportsTabs.tabMode = TabLayout.MODE_FIXED
                if (!AppUtils.isTablet(mContext)) {
                    TabLayoutUtils.setupTabs(binding!!.reportsTabs, mContext.isRtl, 16f, 16f, 20)
                }
            }
            pagerAdapter = ReportsPagerAdapter(childFragmentManager, mContext, tabTitles, startTime, endTime)
            // The offscreen limit is 3 for B2B schools and is lowered to 2 once the third title
            // has been removed.
            binding!!.viewpager.offscreenPageLimit = 3
            if (!mContext.userInfo!!.school!!.isB2B) {
                binding!!.viewpager.offscreenPageLimit = 2
            }
            binding!!.viewpager.adapter = pagerAdapter
            binding!!.viewpager.addOnPageChangeListener(this)
            // setupWithViewPager creates one tab per adapter title; updateTabs(0) then applies the
            // custom tab views and marks the first tab as selected.
            binding!!.reportsTabs.setupWithViewPager(binding!!.viewpager)
            binding!!.reportsTabs.addOnTabSelectedListener(this)

            if (tabTitles.isNotEmpty()) {
                updateTabs(0)
                if (pagerAdapter != null) {
                    pagerAdapter!!.getSelectedTabView(0)
                }
                binding!!.viewpager.setCurrentItem(0, true)
            }
        }

        // The check avoids a second registration, since onViewCreated can run again for a new view
        // while the fragment still exists.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * Shows the text as an error-type general message with a single "done" button and the default
     * style.
     */
    override fun showMessageDialog(string: String) {
        mContext.showGeneralMessage(
            null,
            string, MessageType.ERROR, getString(R.string.done), DialogStyle.DEFAULT
        )
    }

    override fun onCardClicked(landingCard: LandingCard) {
    }

    /**
     * READ, LISTEN and QUIZ copy the row into a BookItemObj, build a web path, and open it. REC
     * only reports a missing file, and every other type does nothing.
     */
    override fun playRecord(content: ActivityItem, activityType: ActivityType) {
        when (activityType) {
            ActivityType.READ, ActivityType.LISTEN, ActivityType.QUIZ -> {
                // fails early when the presenter has not been created yet
                Objects.requireNonNull(presenter)
                val activityItem = BookItemObj()
                activityItem.book_id = content.book_id
                activityItem.book_image = content.book_image
                activityItem.allow_read = content.allow_read
                activityItem.allow_listen = content.allow_listen
                activityItem.book_orientation = content.book_orientation
                activityItem.publisher_id = content.publisher_id
                activityItem.author_id = content.author_id
                activityItem.book_category_id = content.book_category_id
                // book_title!! throws when a row has no title.
                activityItem.title = content.book_title!!

                // Orientation is matched case-insensitively, and null counts as not landscape;
                // quizzes always open in landscape.
                val isLandscape =
                    (content.book_orientation ?: "").uppercase(Locale.getDefault()) == "LANDSCAPE" || activityType == ActivityType.QUIZ
                val isRecording = activityType == ActivityType.READ

                var webUrl = ""
                // The path tail depends on the type: "<id>/1/read/", "<id>/1/listen/", or "<id>/"
                // on the quiz base.
                when (activityType) {
                    ActivityType.READ -> {
                        ReportsTracker.trackRead(activityItem, "Reports")
                        webUrl = bookUrl + activityItem.book_id + "/1/read/"
                    }
                    ActivityType.LISTEN -> {
                        ReportsTracker.trackListen(activityItem, "Reports")
                        webUrl = bookUrl + activityItem.book_id + "/1/listen/"
                    }
                    ActivityType.QUIZ -> {
                        ReportsTracker.trackQuiz(activityItem, "Reports")
                        webUrl = quizUrl + activityItem.book_id + "/"
                    }
                    else -> {
                    }
                }
                val bookTitle: String = activityItem.title!!
                val book_id: String = activityItem.book_id ?: ""

                val isQuiz = activityType == ActivityType.QUIZ

                val languageList =
                    AppUtils.getContentSizes(mContext, isLandscape)
                val country: String = AppUtils.getCountry()
                // The user segment is session id and student id joined by a slash.
                val book_user_id =
                    (mContext.userInfo?.session_id + "/" + mContext.userInfo?.student_id)
                val country_id: String = AppUtils.getCountry()


                // getContentSizes must return at least two entries: orientation first,
                // web language second.
                val sOrientation = languageList[0]
                val sWebLanguage = languageList[1]
                val sOrientPath =
                    "${webUrl}1/$book_user_id/android/$country_id/0/$sOrientation/$sWebLanguage/"
                // For these two country values the path opens through chromeTabKitkat instead of
                // an in-app activity.
                if (country == "19" || country == "20") {
                    mContext.chromeTabKitkat(sOrientPath)
                } else {
                    // Quizzes open in QuizWebViewActivity and the other types in
                    // BooksWebPrevActivity, both with the same extras.
                    var launcher = Intent(mContext, BooksWebPrevActivity::class.java)
                    if (isQuiz) launcher = Intent(mContext, QuizWebViewActivity::class.java)
                    launcher.putExtra("Module", "Reports")
                    launcher.putExtra("BOOK", activityItem)
                    launcher.putExtra("url", sOrientPath)
                    launcher.putExtra("TITLE", bookTitle)
                    launcher.putExtra("ORIANTATION", isLandscape)
                    launcher.putExtra("SHOW_RECORDING", isRecording)
                    launcher.putExtra("FROM_PRODUCT_NAME", "books")

                    // The book_id extra is only added when the id is non-empty.
                    if (!TextUtils.isEmpty(book_id))
                        launcher.putExtra("book_id", book_id)
                    mContext.startActivity(launcher)
                }


            }
            // A recording that is absent, empty or a .webm file produces a file-not-found error
            // dialog; any other recording does nothing here.
            ActivityType.REC -> if (content.recording_file.isNullOrEmpty() ||
                content.recording_file!!.endsWith(".webm")
            ) {
                val message: String = mContext.getResources().getString(R.string.file_not_found2)
                showMessageDialog(message)
            }
            else -> {
            }
        }
    }

    override fun onErrorResponse(error: VolleyError) {
        super.onErrorResponse(error)
    }

    /**
     * Only LevelHistoryAndOrignalLevelResp is handled. It hides the loading overlay, stores the
     * count and the original level name, and rebuilds the cards.
     */
    override fun onResponse(res: AppResponse?) {
        super.onResponse(res)

        // Responses that arrive after the fragment has detached are dropped.
        if (!isAdded || mContext == null) return
        try {
            if (res is LevelHistoryAndOrignalLevelResp) {

                binding!!.loading.loadingLayout.visibility = View.GONE

                levelHistoryCount = res.levelHistory!!.levelHistoryCount.toString()
                originalLevelName = res.levelHistory.orginalLevelInformation!!.levelName!!
                setupCards()

            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * A 0 time means unset: it is replaced by now, and for a start date it is moved back one
     * month. Any non-zero time is returned unchanged for both ends.
     */
    fun getCalendarFor(time: Long, isFrom: Boolean): Calendar {
        val cal = Calendar.getInstance()
        var time = time
        var addMonths = 0
        if (time == 0L) {
            time = System.currentTimeMillis()
            addMonths = -1
        }
        if (isFrom) {
            cal.time = Date(time)
            cal.add(Calendar.MONTH, addMonths)
        } else cal.time = Date(time)
        return cal
    }

    /**
     * Returns early while the previous dialog is still showing, so taps cannot stack pickers.
     * Otherwise it builds a new builder whose callbacks capture isFrom.
     */
    fun openCalendar(millisec: Long, isFrom: Boolean) {
        val builder = datePickerBuilder
        if (builder?.mDialog != null && builder.mDialog.isShowing) {
            return
        }
        datePickerBuilder = object : DatePickerDialog.Builder(R.style.Dob_style) {
            // A future date shows a toast and leaves the dialog open. Otherwise the date is stored
            // and its label updated at once; then, if the range is ordered, page 0 receives it in
            // seconds and the dialog closes, and if not, a toast is shown and the dialog stays
            // open.
            override fun onPositiveActionClicked(fragment: DialogFragment) {
                AppUtils.setLocale(mContext, language)
                val dialog = fragment.dialog as DatePickerDialog

                val currTime = System.currentTimeMillis()
                if (dialog.date > currTime) {
                    val toastMessage =
                        resources.getString(R.string.error_invalid_date)
                    mContext.showToastMessage(toastMessage)
                    return
                }
                setDateText(dialog.date, isFrom)
                if (endTime >= startTime) {
                    EventReporter.report("Reports_Date_Filter_Loaded")
                    AnalyticsHelper.logEvent(ReportsTracker.analytics, "Reports_Date_Filter_Loaded", ReportsTracker)
                    if (binding!!.viewpager.currentItem == 0) {
                        val f = ViewPagerHelper.findFragment(
                            binding!!.viewpager, childFragmentManager,
                            binding!!.viewpager.id
                        ) as MyReportsTabFragment
                        f.updateDateRange(
                            java.lang.String.valueOf(startTime / 1000),
                            java.lang.String.valueOf(endTime / 1000)
                        )
                    }
                    fragment.dismiss()
                } else {
                    val toastMessage =
                        resources.getString(R.string.error_invalid_date)
                    mContext.showToastMessage(toastMessage)
                }
            }

            override fun onNegativeActionClicked(fragment: DialogFragment) {
                fragment.dismiss()
                AppUtils.setLocale(mContext, language)
            }

            override fun onDismiss() {
                AppUtils.setLocale(mContext, language)
            }
        }

        val calendar = Calendar.getInstance()
        val currDay = calendar[Calendar.DAY_OF_MONTH]
        val currMonth = calendar[Calendar.MONTH]
        val currYear = calendar[Calendar.YEAR]

        val calendar2 = Calendar.getInstance()
        // The start picker may reach up to the current end date, and the end picker runs from the
        // current start date to today; this keeps the two ends ordered.
        if (isFrom) {
            calendar2.timeInMillis = endTime
            datePickerBuilder?.dateRange(
                1,
                1,
                2015,
                calendar2[Calendar.DAY_OF_MONTH],
                calendar2[Calendar.MONTH],
                calendar2[Calendar.YEAR]
            )
        } else {
            calendar2.timeInMillis = startTime
            datePickerBuilder?.dateRange(
                calendar2[Calendar.DAY_OF_MONTH],
                calendar2[Calendar.MONTH],
                calendar2[Calendar.YEAR],
                currDay,
                currMonth,
                currYear
            )
        }

        // set current date into datepicker
        val date = Calendar.getInstance()
        // A 0 time opens the picker on today.
        if (millisec != 0L) date.timeInMillis = millisec
        val mDay = date[Calendar.DAY_OF_MONTH]
        val mMonth = date[Calendar.MONTH]
        val mYear = date[Calendar.YEAR]

        datePickerBuilder?.date(mDay, mMonth, mYear)
        datePickerBuilder?.title(
            if (isFrom) resources.getString(R.string.from_date)
            else resources.getString(R.string.to_date)
        )

        datePickerBuilder?.positiveAction(resources.getString(R.string.okay))
        datePickerBuilder?.negativeAction(resources.getString(R.string.cancel))

        // Shown in the child fragment manager under a fixed tag.
        DialogFragment.newInstance(datePickerBuilder).show(
            childFragmentManager,
            "pickerDateDialog"
        )

    }


    companion object {

        /**
         * onViewCreated reads the title stored under "title" and shows it in the toolbar.
         */
        fun create(title: String): ReportsFragment {
            return ReportsFragment().also {
                it.arguments = bundleOf("title" to title)
            }
        }
    }
}

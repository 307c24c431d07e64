/*
 * Shows a student's reading statistics and two horizontal rows of learning outcomes: one for the
 * selected week's books and one for the selected quiz's exams. onViewCreated must run first,
 * because it creates the presenter, registers with EventBus and builds the adapters and layout
 * managers that later steps use. onResume applies the saved language, then queues the statistics
 * request, two learning-outcome loads for the current ids and a filters request. The replies
 * arrive in onResponse, which branches on the response class. A filters reply picks the last
 * completed week and quiz, sets up the spinners and reloads their outcomes; each outcome reply
 * refills its adapter, reversing the rows for right-to-left layouts.
 */
package app.draletro

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.books.EDraletroBooksLOCResp
import air.ltm.Ireadarabic.entities.models.books.EDraletroExamsLOCResp
import air.ltm.Ireadarabic.entities.models.books.EDraletroFilters
import air.ltm.Ireadarabic.entities.models.books.EDraletroFiltersResp
import air.ltm.Ireadarabic.entities.models.books.EDraletroLOC
import air.ltm.Ireadarabic.entities.models.books.DraletroStatisticsResp
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SnapHelper
import api.ApiUtils
import app.transform.SpacingItemDecoration
import events.NoInternetEvent
import app.layout.SpinnerFormBinding2
import messages.MessageType
import app.network.ApiRequest
import java.util.Collections
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DraletroFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! below throws if it runs
     * while no view exists.
     */
    var binding: SpinnerFormBinding2? = null
    /**
     * Ids sent to the presenter's learning-outcome loads; they stay 0 until a filters reply sets
     * them, so the loads in the first onResume carry "0".
     */
    var selectedWeekId = 0
    var selectedQuizId = 0
    /**
     * Positions inside weeks and quizzes chosen from the filters reply, kept beside the ids.
     */
    var selectedWeekIndex = 0
    var selectedQuizIndex = 0
    lateinit var statsAdapter: ContentAdapter
    lateinit var presenter: DraletroPresenter
    lateinit var draletroBooksLocAdapter: DraletroLocAdapter
    lateinit var draletroExamsLocAdapter: LearningOutcomeAdapter
    var statisticItems = arrayListOf<LevelItem>()

    /**
     * Replaced wholesale by a filters reply; either may become null when that reply lacks filters.
     */
    var weeks : List<EDraletroFilters.DraletroWeek>? = ArrayList()
    var quizzes : List<EDraletroFilters.DraletroQuiz>? = ArrayList()
    /**
     * On a fresh fragment these are empty, so the adapters built in onViewCreated start with no
     * rows; outcome replies replace them with the lists from the response.
     */
    var booksLearningOutcomes: ArrayList<EDraletroLOC.LearningOutcome>? = ArrayList()
    var examsLearningOutcomes: ArrayList<EDraletroLOC.LearningOutcome>? = ArrayList()


    override fun onClick(view: View) {
        when (view.id) {
            // The retry button only repeats the statistics request, not the filters or outcome
            // requests.
            R.id.btn_retry -> {
                loadStatistics(mContext.studentToken)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewRoot = inflater.inflate(R.layout.fragment_draletro, container, false)
        binding = SpinnerFormBinding2.bind(viewRoot)
        return binding?.root
    }

    /**
     * Unregistering here pairs with the guarded register in onViewCreated, so the subscription
     * outlives a destroyed view but not the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    /**
     * Delivered on the main thread; the guard matters because loadStatistics dereferences binding
     * and presenter.view.mContext.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(noInternetEvent: NoInternetEvent?) {
        if (isAdded && mContext != null && binding != null) loadStatistics(mContext.studentToken)
    }

    override fun onResume() {
        super.onResume()

        // Applies the stored language before any request is queued, so strings and layout
        // direction resolved later use it.
        val currentActivity: Context? = activity
        if (currentActivity != null) {
            val currentLanguage = mContext.currentLanguage
            val locale = if (currentLanguage != null) Locale(currentLanguage) else null

            locale?.let { Locale.setDefault(it) }

            val resources = currentActivity.resources
            val config = resources.configuration
            config.setLocale(locale)

            resources.updateConfiguration(config, resources.displayMetrics)
        }

        loadStatistics(mContext.studentToken)

        // These use whatever ids are current: 0 on the first resume, or the last ids chosen from a
        // filters reply on later resumes.
        presenter.loadLearningOutcomes(EDraletroBooksLOCResp::class.java, selectedWeekId.toString())
        presenter.loadLearningOutcomes(EDraletroExamsLOCResp::class.java, selectedQuizId.toString())


        val params = java.util.HashMap<String, String>()
        // The filters request carries an empty parameter map; its reply is the
        // EDraletroFiltersResp branch of onResponse.
        val url = ApiUtils.buildUrl(
            "DraletroCategory", "EDraletroFilters",
            params, ApiUtils.getBaseUrl(presenter.view.mContext)
        )


        // presenter.view is passed in both listener slots, so success and failure both come back
        // to this fragment.
        val request = ApiRequest(
            url,
            EDraletroFiltersResp::class.java,
            params,
            ApiUtils.getSessionToken(presenter.view.mContext),
            presenter.view,
            presenter.view
        )

        request.applyRetryPolicy()
        // The fragment's class name is used as the queue tag, the same tag used for the statistics
        // request.
        MyApplication.getInstance().addToRequestQueue(request, DraletroFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)

        // The presenter is created here, so anything that reaches presenter before this point
        // would hit an uninitialized lateinit.
        mContext.mCurrentFragment = this
        presenter = DraletroPresenter()
        presenter.view = this
        mContext.setHasOptionsMenu(false)
        mContext.setToolbarBackBtnFragment(false)

        // The fragment can outlive its view, so onViewCreated may run again; the check avoids a
        // second EventBus registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        var linearLayoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        // Phones get a single horizontal row of statistics; on tablets the four-column grid below
        // replaces this manager.
        binding!!.list.setLayoutManager(linearLayoutManager)
        if (mContext.isTablet) {
            var gridLayoutManager = GridLayoutManager(
                context, 4
            )
            binding!!.list.setLayoutManager(gridLayoutManager)
        }

        statisticItems = ArrayList()


        /************************************  Setup Books lOc RecyclerView   ********************************************/
        var booksList: ArrayList<EDraletroLOC.LearningOutcome>? = if (mContext.isRtl()) {
            booksLearningOutcomes?.let { ArrayList(it.reversed()) }
        } else {
            booksLearningOutcomes
        }

        draletroBooksLocAdapter = DraletroLocAdapter(
            mContext, booksList, mContext.studentToken, EDraletroLOC.LearningOutcome::class.java
        )

        binding!!.secondList.setAdapter(draletroBooksLocAdapter)

        val recyclerLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        if (mContext.isRtl()) {
            // reverseLayout with stackFromEnd anchors rows at the right, pairing with the reversed
            // data.
            recyclerLayoutManager.setReverseLayout(true)
            recyclerLayoutManager.setStackFromEnd(true)
        }

        // Rows first laid out inside the scroll to the first outcome, at the empty list's height, are
        // measured again once the list wraps them.
        recyclerLayoutManager.isMeasurementCacheEnabled = false
        binding!!.secondList.setLayoutManager(recyclerLayoutManager)

        // Only setup spacing for phones, not tablets
        if (!mContext.isTablet) {

            // On phones, the only case reaching this block, the margin is dimen16dp and the start
            // spacing dimen80dp; 24 is passed to the decoration as it stands.
            val c_marginStart =
                if (mContext.isTablet) resources.getDimensionPixelSize(R.dimen.dimen32dp) else resources.getDimensionPixelSize(
                    R.dimen.dimen16dp
                )
            val c_spacingHeight = 24

            val c_spacingStart =
                if (mContext.isTablet) resources.getDimensionPixelSize(R.dimen.dimen50dp) else resources.getDimensionPixelSize(
                    R.dimen.dimen80dp
                )

            val colorStart = ContextCompat.getColor(mContext, R.color.navItemColor)
            val colorEnd = ContextCompat.getColor(mContext, R.color.noColor)

            val spacingDecoration = SpacingItemDecoration(
                c_marginStart,
                c_spacingHeight,
                c_spacingStart,
                colorEnd,
                colorStart
            )
            binding!!.secondList.addItemDecoration(spacingDecoration)

            // PagerSnapHelper refuses to attach while another fling listener is set, so any
            // existing one is cleared first.
            binding!!.secondList.setOnFlingListener(null)
            val snapHelper: SnapHelper = PagerSnapHelper()
            // Each fling then settles on a single outcome card.
            snapHelper.attachToRecyclerView(binding!!.secondList)
        }

        /************************************  Setup Exams RecyclerView   ********************************************/

        var examsList: java.util.ArrayList<EDraletroLOC.LearningOutcome>? = if (mContext.isRtl()) {
            // Same right-to-left handling as the books row, applied to the exam outcomes.
            examsLearningOutcomes?.let { ArrayList(it.reversed()) }
        } else {
            examsLearningOutcomes
        }

        draletroExamsLocAdapter = LearningOutcomeAdapter(
            mContext, examsList, mContext.studentToken, EDraletroLOC.LearningOutcome::class.java
        )

        binding!!.thirdList.setAdapter(draletroExamsLocAdapter)

        val examsRecyclerLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        if (mContext.isRtl()) {
            examsRecyclerLayoutManager.setReverseLayout(true)
            examsRecyclerLayoutManager.setStackFromEnd(true)
        }

        // Disabled for the same re-measuring reason as the books row.
        examsRecyclerLayoutManager.isMeasurementCacheEnabled = false
        binding!!.thirdList.setLayoutManager(examsRecyclerLayoutManager)

        // Only setup spacing for phones, not tablets
        if (!mContext.isTablet) {

            val c_marginStart =
                if (mContext.isTablet) resources.getDimensionPixelSize(R.dimen.dimen32dp) else resources.getDimensionPixelSize(
                    R.dimen.dimen16dp
                )
            val c_spacingHeight = 24

            val c_spacingStart =
                if (mContext.isTablet) resources.getDimensionPixelSize(R.dimen.dimen50dp) else resources.getDimensionPixelSize(
                    R.dimen.dimen80dp
                )

            val colorStart = ContextCompat.getColor(mContext, R.color.navItemColor)
            val colorEnd = ContextCompat.getColor(mContext, R.color.noColor)

            val spacingDecoration = SpacingItemDecoration(
                c_marginStart,
                c_spacingHeight,
                c_spacingStart,
                colorEnd,
                colorStart
            )
            binding!!.thirdList.addItemDecoration(spacingDecoration)

            // Cleared for the same reason as on the books row before the snap helper attaches.
            binding!!.thirdList.setOnFlingListener(null)
            val snapHelper: SnapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(binding!!.thirdList)
        }


    }

    /**
     * Shows the three lists and their surrounding layouts, and hides headerRow, topPanel and
     * footerRow; loadStatistics shows headerRow while the request is in flight.
     */
    fun showContent() {
        binding!!.list.visibility = View.VISIBLE
        binding!!.secondList.visibility = View.VISIBLE
        binding!!.thirdList.visibility = View.VISIBLE
        binding!!.layoutOne.visibility = View.VISIBLE
        binding!!.layoutTwo.visibility = View.VISIBLE
        binding!!.row.visibility = View.VISIBLE

        binding!!.headerRow.root.visibility = View.GONE
        binding!!.topPanel.root.visibility = View.GONE
        binding!!.footerRow.root.visibility = View.GONE
    }

    /**
     * Hides every list, including the statistics row, and leaves only footerRow visible; any
     * outcome reply with no rows triggers this.
     */
    fun showEmptyState() {
        binding!!.list.visibility = View.GONE

        binding!!.headerRow.root.visibility = View.GONE
        binding!!.topPanel.root.visibility = View.GONE


        binding!!.secondList.visibility = View.GONE
        binding!!.thirdList.visibility = View.GONE
        binding!!.layoutOne.visibility = View.GONE
        binding!!.layoutTwo.visibility = View.GONE
        binding!!.row.visibility = View.GONE
        binding!!.footerRow.root.visibility = View.VISIBLE
    }

    fun loadStatistics(token: String?) {

        // With no student token nothing is requested and the visibility of the views is left as it
        // was.
        if (token == null || token.isEmpty()) return
        binding!!.list.visibility = View.GONE
        binding!!.secondList.visibility = View.GONE
        binding!!.thirdList.visibility = View.GONE
        binding!!.layoutOne.visibility = View.GONE
        binding!!.layoutTwo.visibility = View.GONE
        binding!!.row.visibility = View.GONE
        binding!!.headerRow.root.visibility = View.VISIBLE
        binding!!.topPanel.root.visibility = View.GONE
        binding!!.footerRow.root.visibility = View.GONE

        // presenter.view is this fragment, so this context is the same mContext used elsewhere.
        val hostContext = presenter.view.mContext

        val params = HashMap<String, String>()
        val url = ApiUtils.buildUrl(
            "DraletroCategory", "StudentDraletroStatistics",
            params, ApiUtils.getBaseUrl(hostContext)
        )


        val request = ApiRequest(
            url,
            DraletroStatisticsResp::class.java,
            params,
            ApiUtils.getSessionToken(hostContext),
            presenter.view,
            presenter.view
        )

        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, DraletroFragment::class.java.simpleName)
    }

    /**
     * Without a thread mode, EventBus calls this on the posting thread; ERROR messages return
     * early and other messages cause no further action here.
     */
    @Subscribe
    fun subscribeSuccessEventBus(successEventBus: SuccessEventBus?) {
        if (successEventBus != null) {
            val type = successEventBus.messageTypeEnum
            if (type == MessageType.ERROR) return
        }


    }

    /**
     * Builds a new adapter on each statistics reply rather than updating the old one;
     * setHasFixedSize lets RecyclerView skip re-measuring the list when its contents change.
     */
    fun setupStatisticsList() {
        statsAdapter = ContentAdapter(mContext, statisticItems as ArrayList<Any>, 0)
        binding!!.list.setHasFixedSize(true)
        binding!!.list.setAdapter(statsAdapter)
    }

    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)
        // Replies can arrive after the fragment is detached, and then they are dropped before
        // touching views.
        if (!isAdded || mContext == null) return
        // Any NullPointerException in the branches below, including from the !! calls, is caught
        // and printed, and the screen keeps whatever state it reached.
        try {
            mContext.hideLoadingDialog()


            // Always rebuilds exactly three items in the order weeks, books, quizzes, each holding
            // a completed count and a total.
            if (response is DraletroStatisticsResp) {
                // Add statistics items for DRALETRO (Weeks, Books, Quizzes)
                statisticItems.clear()

                // The counts are passed through as null when draletroData or student_statistic is
                // absent.
                statisticItems.add(
                    LevelItem(
                        getString(R.string.weeks),
                        ContextCompat.getDrawable(mContext, R.drawable.ic_weeks)!!,
                        ContextCompat.getColor(mContext, R.color.corn_color),
                        response.draletroData?.student_statistic?.week_count_completed,
                        response.draletroData?.student_statistic?.weeks_count
                    )
                )
                statisticItems.add(
                    LevelItem(
                        getString(R.string.books),
                        ContextCompat.getDrawable(mContext, R.drawable.ic_types_book)!!,
                        ContextCompat.getColor(mContext, R.color.blue_color),
                        response.draletroData?.student_statistic?.book_count_completed,
                        response.draletroData?.student_statistic?.books_count
                    )
                )
                statisticItems.add(
                    LevelItem(
                        getString(R.string.quizzes),
                        ContextCompat.getDrawable(mContext, R.drawable.ic_quiz)!!,
                        ContextCompat.getColor(mContext, R.color.quiz_color),
                        response.draletroData?.student_statistic?.quiz_count_completed,
                        response.draletroData?.student_statistic?.quiz_count
                    )
                )

                // With the three items just added, the content panels are shown and the statistics
                // adapter is rebuilt.
                if (!statisticItems.isNullOrEmpty()) {
                    showContent()
                    setupStatisticsList()
                } else {
                    showEmptyState()
                }
            }

            if (response is EDraletroFiltersResp) {
                weeks = response.eDraletroFilters?.draletro_weeks
                quizzes = response.eDraletroFilters?.draletro_quiz
                // A filters reply with no weeks stops here, so no spinner setup or outcome reload
                // happens.
                if (weeks!!.isEmpty()) return

                if (weeks!= null) {
                    // Picks the last completed entry; for completed flags "1","1","0" the index is
                    // 1, and with none completed the -1 falls back to 0, the first week.
                    selectedWeekIndex = weeks!!.indexOfLast { it.completed == "1" }

                    if (selectedWeekIndex == -1) selectedWeekIndex = 0
                    // The id arrives as text and must parse as an integer; toInt throws
                    // NumberFormatException for anything else, and that exception is not caught
                    // below.
                    selectedWeekId = weeks!![selectedWeekIndex].id!!.toInt()
                }

                if (quizzes!= null) {
                    selectedQuizIndex = quizzes!!.indexOfLast { it.completed == "1" }
                    if (selectedQuizIndex == -1) selectedQuizIndex = 0
                    selectedQuizId = quizzes!![selectedQuizIndex].id!!.toInt()
                }

                // Posting defers spinner setup until the spinner's queue runs, after the indexes
                // and ids above have been set.
                binding!!.secondSpinner.post(SpinnerSetupTask(this, 0))



                binding!!.spinner.post(SpinnerSetupTask(this, 1))

                // Reloads both rows for the ids just chosen, replacing whatever the ids loaded in
                // onResume returned.
                presenter.loadLearningOutcomes(EDraletroBooksLOCResp::class.java, selectedWeekId.toString())
                presenter.loadLearningOutcomes(EDraletroExamsLOCResp::class.java, selectedQuizId.toString())


            }


            if (response is EDraletroBooksLOCResp) {
                if (response.eDraletroLOC != null) {

                    // Update Books recyclerview
                    draletroBooksLocAdapter.clearItems()
                    booksLearningOutcomes = ArrayList()
                    booksLearningOutcomes = response.eDraletroLOC.learning_outcomes

                    if (mContext.isRtl()) {
                        // Reverses the response's own list in place, matching the reversed layout
                        // manager.
                        booksLearningOutcomes?.let { Collections.reverse(it) }
                    }

                    // A null outcome list adds no rows and, skipping the checks below, leaves the
                    // panels as they were.
                    draletroBooksLocAdapter.addItems((booksLearningOutcomes ?: ArrayList()) as ArrayList<Any?>)
                    draletroBooksLocAdapter.notifyDataSetChanged()

                    val booksList = booksLearningOutcomes
                    if (booksList != null) {
                        if (booksList.isNotEmpty()) {
                            if (mContext.isRtl()) {
                                // In right-to-left mode the first outcome now sits at the last
                                // position, so both branches bring the first outcome into view;
                                // for 5 outcomes that is position 4.
                                binding!!.secondList.smoothScrollToPosition(booksList.size - 1)
                            } else {
                                binding!!.secondList.smoothScrollToPosition(0)
                            }
                        } else {
                            // An empty outcome list hides the whole screen, statistics included,
                            // and shows footerRow.
                            showEmptyState()
                        }
                    }
                } else {
                    showEmptyState()
                }
            }

            if (response is EDraletroExamsLOCResp) {

                // A reply without an outcome body hides everything and stops before the adapter is
                // touched.
                if (response.eDraletroLOC == null) {
                    showEmptyState()
                    return
                }

                // Update Exams recyclerview
                draletroExamsLocAdapter.clearItems()
                examsLearningOutcomes = ArrayList()

                examsLearningOutcomes = response.eDraletroLOC.learning_outcomes

                // Both in-process labels are shown only when both texts are non-empty; otherwise
                // both are hidden together.
                if (response.eDraletroLOC.draletro_exam_question_inprocess.toString().isNotEmpty() && response.eDraletroLOC.draletro_exam_question_sub_inprocess.toString().isNotEmpty()) {
                    binding!!.labelOne.visibility = View.VISIBLE
                    binding!!.labelTwo.visibility = View.VISIBLE
                    binding!!.labelOne.text =
                        response.eDraletroLOC.draletro_exam_question_inprocess.toString()
                    binding!!.labelTwo.text =
                        response.eDraletroLOC.draletro_exam_question_sub_inprocess.toString()
                } else {

                    binding!!.labelOne.visibility = View.GONE
                    binding!!.labelTwo.visibility = View.GONE
                }

                // Same in-place reversal and scroll handling as the books branch.
                if (mContext.isRtl()) {
                    examsLearningOutcomes?.let { Collections.reverse(it) }
                }

                draletroExamsLocAdapter.addItems((examsLearningOutcomes ?: ArrayList()) as ArrayList<Any?>)
                draletroExamsLocAdapter.notifyDataSetChanged()

                val examssList = examsLearningOutcomes
                if (examssList != null) {
                    if (examssList.isNotEmpty()) {
                        if (mContext.isRtl()) {
                            binding!!.thirdList.smoothScrollToPosition(examssList.size - 1)
                        } else {
                            binding!!.thirdList.smoothScrollToPosition(0)
                        }
                    } else {
                        // As with books, an empty exam list switches the whole screen to the empty
                        // state.
                        showEmptyState()
                    }
                }
            }

        } catch (e: NullPointerException) {
            // Only the stack trace is printed; no error state is shown to the user.
            e.printStackTrace()
        }
    }
}

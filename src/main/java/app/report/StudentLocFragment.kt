/*
 * Shows a student's learning outcomes for the date range passed in the arguments, optionally
 * narrowed by a level and a criterion picked from two spinners when isAll is set or the device is
 * a tablet. onViewCreated builds the list adapter, queues the level and criteria requests in that
 * filter mode, then calls loadOutcomes. Every reply comes back through onResponse, which branches
 * on the response type to fill the list, the level spinner or the criteria spinner. A spinner
 * choice stores a filter value and calls refreshList, which resets paging before loadOutcomes
 * sends the next request. When pendingStatusUpdate is set, the next outcomes reply patches one row
 * instead of loading a page.
 */
package app.report

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.parent_corner.Criteria
import air.ltm.Ireadarabic.entities.models.parent_corner.StudentLocCriteriaResp
import air.ltm.Ireadarabic.entities.models.parent_corner.StudentLocItem
import air.ltm.Ireadarabic.entities.models.parent_corner.StudentLocLevelsResp
import air.ltm.Ireadarabic.entities.models.parent_corner.StudentLocResp
import air.ltm.Ireadarabic.entities.models.searchModels.ByLevel
import air.ltm.Ireadarabic.utilities.AppUtils
import air.ltm.Ireadarabic.utilities.ModelSpinnerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUtils
import app.callbacks.ClickHandler
import app.layout.ListScreenBinding
import app.network.ApiRequest
import app.ui.animation.PageRefreshListener
import com.rey.material.widget.Spinner
import events.NoInternetEvent
import listeners.SpinnerItemSelectedListener
import logging.DebugLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import R.CertificateHistoryLoader

class StudentLocFragment : BaseFragment(), PageRefreshListener, View.OnClickListener,
    SpinnerItemSelectedListener {
    /**
     * Created in onViewCreated; its activity is set to this fragment, whose mContext, class name
     * and listener role are used by every request below. Lifecycle callbacks test isInitialized
     * because the view may never have been created.
     */
    lateinit var presenter: CertificateHistoryLoader
    /**
     * Set in onCreateView and cleared in onDestroyView and onDestroy, so late callbacks check it
     * for null before touching views.
     */
    var binding: ListScreenBinding? = null

    lateinit var studentLocAdapter: LocReportAdapter
    var criteriaSpinnerAdapter: ModelSpinnerAdapter<Criteria>? = null
    var levelSpinnerAdapter: ModelSpinnerAdapter<ByLevel>? = null
    /**
     * When true, the next StudentLocResp is read as a single updated row for selectedPosition, not
     * as a page; onResponse clears it after one use.
     */
    var pendingStatusUpdate = false
    /**
     * Read from ARG_ISALL; together with a tablet screen it turns on the level and criteria filter
     * rows.
     */
    var isAll = false
    var studentId: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var selectedPosition = -1
    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        // A response can arrive after the fragment is detached or its view destroyed, so nothing
        // is touched in that case.
        if (!isAdded || mContext == null) return
        if (null == binding) return
        binding!!.refresh?.isRefreshing = false

        if (response.isSuccess) {
            if (response is StudentLocResp) {
                if (null != response.resp) {
                    if (pendingStatusUpdate) {
                        if (null != response.resp?.learning_outcomes) {
                            // Only the first returned outcome is used for the status update.
                            if (response.resp?.learning_outcomes?.isNotEmpty() == true
                                && null != response.resp?.learning_outcomes!![0]
                            ) {
                                // The status is copied onto the item already held at
                                // selectedPosition, and then that slot is replaced by the returned
                                // item.
                                outcomes?.get(selectedPosition)?.student_learning_outcome_status =
                                    response.resp?.learning_outcomes!![0]?.student_learning_outcome_status

                                outcomes?.set(selectedPosition, response.resp?.learning_outcomes!![0])

                                // Toggles the adapter highlight. With the adapter at 2 and
                                // selectedPosition 5, rows 2 and 5 are redrawn and 5 becomes
                                // highlighted. With both at 5, the highlight is cleared to -1 and
                                // row 5 is redrawn.
                                if (studentLocAdapter.selectedPosition != selectedPosition) {
                                    DebugLog.trace()
                                    val old = studentLocAdapter.selectedPosition
                                    studentLocAdapter.selectedPosition = selectedPosition
                                    studentLocAdapter.notifyItemChanged(old)
                                    studentLocAdapter.notifyItemChanged(selectedPosition)
                                } else {
                                    studentLocAdapter.selectedPosition = -1
                                    studentLocAdapter.notifyItemChanged(selectedPosition)
                                }
                            }
                        }
                        // Returning here keeps the status reply from also being handled as a page
                        // of outcomes.
                        pendingStatusUpdate = false
                        return
                    }
                    val outcomes = response.resp?.learning_outcomes
                    // The loading row is removed before any rows are added, and also when the
                    // reply is empty.
                    studentLocAdapter.removeLoadingItem()
                    if (null != outcomes) {
                        if (outcomes.size > 0) {
                            binding!!.run {
                                container.visibility = View.VISIBLE
                                list.visibility = View.VISIBLE
                                if (mContext.isTablet) {
                                    emptyText.visibility = View.VISIBLE
                                }
                                summary.second.visibility = View.INVISIBLE
                                header.content.visibility = View.INVISIBLE
                                footer.actions.visibility = View.INVISIBLE
                            }
                            // refreshList sets page to 1, so a filter change replaces the list;
                            // any other page appends to the rows already shown.
                            if (page == 1) {

                                studentLocAdapter.clearItems()
                                // The cast assumes the parsed list is an ArrayList. Nulls stay in
                                // outcomes but are filtered out for the adapter, so [a, null, b]
                                // keeps three entries here while the adapter gets two.
                                this.outcomes = outcomes as ArrayList<StudentLocItem?>
                                studentLocAdapter.addItems(ArrayList<Any?>(this.outcomes!!.filterNotNull()))
                            } else {

                                this.outcomes?.addAll(ArrayList(outcomes.filterNotNull()))
                                studentLocAdapter.addItems(ArrayList<Any?>(outcomes.filterNotNull()))
                            }

                            studentLocAdapter.notifyDataSetChanged()
                        } else if (this.outcomes?.size == 0 && page == 1) {
                            showEmptyState()
                        }
                    } else showEmptyState()

                    binding!!.refresh.isRefreshing = false
                } else {
                    showEmptyState()
                }
            } else if (response is StudentLocLevelsResp) {
                // The response's own id and level_name become the selected level, and its levels
                // list fills the spinner.
                if (null != response.resp?.levels && !response.resp!!.levels!!.isEmpty()) {
                    selectedLevel.level_id = response.resp!!.id
                    selectedLevel.level_name = response.resp!!.level_name
                    level = response.resp!!.levels
                    if (isAll || mContext.isTablet) {
                        // Relies on ByLevel equality to find the selected level; if no entry
                        // matches, indexOf gives -1 and that value is passed to setSelection.
                        val position = response.resp!!.levels!!.indexOf(selectedLevel)
                        levelItems = level
                        levelSpinnerAdapter =
                            ModelSpinnerAdapter(ByLevel::class.java, mContext, levelItems)
                        levelSpinnerAdapter!!.setDropDownViewResource(R.layout.custom_single_lined_simple_spinner_item)
                        binding!!.details.spinnerTo.adapter = levelSpinnerAdapter
                        binding!!.details.spinnerTo.setSelection(position)
                        // Recording the current level lets onItemSelected ignore a later pick of
                        // the same level instead of reloading.
                        currentLevelId = selectedLevel.level_id.toString()
                        binding!!.details.labelB.text =
                            getString(R.string.levelColon) + " " + selectedLevel.level_name
                        AppUtils.setViewBackground(
                            R.drawable.text_background_green_light,
                            binding!!.details.labelB,
                            mContext
                        )
                    }
                }
            } else if (response is StudentLocCriteriaResp) {
                if (null != response.resp?.criteriaList && !response.resp!!.criteriaList!!.isEmpty()) {
                    criteriaList = response.resp!!.criteriaList
                    // A placeholder with id "-1" is put at index 0. loadOutcomes only sends
                    // criteria_id when it is above zero, so the placeholder means no criterion
                    // filter.
                    criteriaList!!.add(
                        0,
                        Criteria(
                            "-1",
                            getString(R.string.select),
                            getString(R.string.select)
                        )
                    )
                    criteriaItems = criteriaList
                    criteriaSpinnerAdapter =
                        ModelSpinnerAdapter(Criteria::class.java, mContext, criteriaItems)
                    criteriaSpinnerAdapter!!.setDropDownViewResource(R.layout.custom_single_lined_simple_spinner_item)
                    binding!!.details.spinnerFrom.adapter = criteriaSpinnerAdapter
                }
            }
        }
    }

    /**
     * Returns true when the pick matches the filter already in use and nothing is reloaded, and
     * false after handling a new pick.
     */
    override fun onItemSelected(parent: Spinner, view: View, position: Int): Boolean {
        when (parent.id) {
            R.id.spinner_from -> {

                // Position 0, the placeholder, is never skipped, so choosing it always sets
                // criteriaFilter to "-1" and reloads without a criterion. selectedCriteriaId
                // starts at "-2", so the first real pick never matches.
                if (position > 0 && (criteriaItems!![position].criteria_id == selectedCriteriaId)) {
                    return true
                }
                val criteriaName: String = criteriaItems!![position].name_en.toString()
                criteriaFilter = criteriaItems!![position].criteria_id
                // The label shows name_ar in right-to-left layouts and name_en otherwise.
                binding!!.details.labelA.text = if (mContext.isRtl) criteriaItems!![position].name_ar.toString()
                else criteriaName
                selectedCriteriaId = criteriaItems!![position].criteria_id.toString()
                AppUtils.setViewBackground(
                    R.drawable.text_background_green_light,
                    binding!!.details.labelA,
                    mContext
                )
                binding!!.refresh.isRefreshing = true
                refreshList()
            }
            R.id.spinner_to -> {
                // Compared against currentLevelId, which the levels response also sets when it
                // selects the initial level.
                if (levelItems!![position].level_id == currentLevelId) {
                    return true
                }
                binding!!.details.labelB.text =
                    getString(R.string.levelColon) + " " + levelItems!![position].level_name
                currentLevelId = levelItems!![position].level_id.toString()
                AppUtils.setViewBackground(
                    R.drawable.text_background_green_light,
                    binding!!.details.labelB,
                    mContext
                )
                val cat = levelItems!![position]
                // The label and currentLevelId change for any pick, but levelFilter changes and
                // the list reloads only in filter mode.
                if (cat != null && (isAll || mContext.isTablet)) {
                    levelFilter = cat.level_id
                    selectedLevel = cat
                    binding!!.refresh.isRefreshing = true
                    refreshList()
                }
            }
        }
        return false
    }

    override fun refreshList() {
        // Paging restarts and both the adapter rows and the outcomes list are emptied before the
        // request, so the reply is treated as a fresh first page.
        page = 1
        studentLocAdapter.clearItems()
        outcomes = ArrayList()
        if (mContext.isTablet) {
            binding!!.emptyText.visibility = View.GONE
        }
        loadOutcomes(mContext.studentToken)
    }

    override fun onClick(v: View) {
        when (v) {
            // Tapping either label opens the spinner it belongs to.
            binding!!.details.labelB -> {
                binding!!.details.spinnerTo.callOnClick()
            }
            binding!!.details.labelA -> binding!!.details.spinnerFrom.callOnClick()
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // startDate and endDate must be present here because loadOutcomes asserts them as
        // non-null.
        arguments?.let {
            studentId = it.getString("student")
            startDate=it.getString("startDate")
            endDate=it.getString("endDate")
            isAll = it.getBoolean("ARG_ISALL")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.list_screen, container, false)
        binding = ListScreenBinding.bind(root)
        return root
    }

    /**
     * Requests still in flight are cancelled and the EventBus registration made in onViewCreated
     * is removed.
     */
    override fun onDestroy() {
        binding = null
        outcomes?.clear()
        if (::presenter.isInitialized)
            presenter.cancelPendingRequests()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cancels requests when only the view goes away, so their replies do not arrive against a
        // destroyed binding.
        if (::presenter.isInitialized)
            presenter.cancelPendingRequests()
        binding = null
        super.onDestroyView()
    }

    /**
     * Page number consulted by onResponse to decide between replacing and appending rows.
     */
    var page = 1
    var outcomes: ArrayList<StudentLocItem?>? = ArrayList()
    var currentLevelId = ""
    var selectedLevel: ByLevel = ByLevel()
    /**
     * Starts at "-2" so it matches no criterion id, not even the "-1" placeholder.
     */
    var selectedCriteriaId = "-2"
    var level: ArrayList<ByLevel>? = ArrayList()
    var criteriaList: ArrayList<Criteria>? = ArrayList()
    var levelItems: ArrayList<ByLevel>? = ArrayList()
    var criteriaItems: ArrayList<Criteria>? = ArrayList()
    /**
     * Sent as the limit parameter; filter mode sets it to an empty string.
     */
    var pageLimit = "3"
/**
 * An empty or null value means no criteria_id is sent; "-1" is also skipped by loadOutcomes.
 */
var criteriaFilter:String?=""
/**
 * Sent as level_id only when not empty; set from the level spinner.
 */
var levelFilter:String?=""
    /**
     * On a NoInternetEvent the current query is sent again with the same filters, once the
     * fragment, view and event are all present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent?) {
        if (!isAdded) return
        if (mContext == null) return
        if (null == binding) return
        if (null == event) return
        loadOutcomes(mContext.studentToken)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        // The presenter must exist before loadOutcomes or any request below, since every request
        // reads presenter.activity.
        presenter = CertificateHistoryLoader()
        presenter.activity = this
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding!!.run {
            // Swipe-to-refresh is disabled; the refresh view still serves as a busy indicator
            // through isRefreshing.
            refresh.isEnabled = false
            val color_list = intArrayOf(
                ContextCompat.getColor(mContext, R.color.colorBlue),
                ContextCompat.getColor(mContext, R.color.colorRed),
                ContextCompat.getColor(mContext, R.color.colorGreen)
            )
            refresh.setColorSchemeColors(*color_list)
            container.visibility = View.INVISIBLE
            summary.second.visibility = View.VISIBLE
            header.content.visibility = View.INVISIBLE
            footer.actions.visibility = View.INVISIBLE
            // The adapter has to exist before the first reply, because onResponse uses the
            // lateinit studentLocAdapter without a check.
            studentLocAdapter = LocReportAdapter(mContext, outcomes, this@StudentLocFragment, mContext.studentToken)
            list.adapter = studentLocAdapter
            list.layoutManager = LinearLayoutManager(context)
            if (isAll) {
                mContext.setToolbarBackBtnFragment(true)
                mContext.setToolbarTitle(getString(R.string.student_loc))
                emptyText.visibility = View.GONE
            } else {
                refresh.isRefreshing = false
                refresh.isEnabled = false
            }
            if (isAll || mContext.isTablet) {
                details.rowB.visibility = View.VISIBLE
                details.labelB.setOnClickListener(this@StudentLocFragment)
                details.spinnerTo.setOnItemClickListener(this@StudentLocFragment)
                details.rowA.visibility = View.VISIBLE
                details.labelA.setOnClickListener(this@StudentLocFragment)
                details.spinnerFrom.setOnItemClickListener(this@StudentLocFragment)
                AppUtils.setViewBackground(
                    R.drawable.text_background_green_light_not_selected,
                    details.labelA,
                    mContext
                )
                errorText.visibility = View.GONE
                // In filter mode the limit is sent as an empty string instead of "3".
                pageLimit = ""
                // The same token and studentId condition as loadOutcomes gates the level and
                // criteria requests.
                if (mContext.studentToken != null && mContext.studentToken.isNotEmpty() && studentId != null) {
                    val postParams: HashMap<String, String?> =
                        hashMapOf("student_id" to studentId)
                    val api = ApiUtils.buildUrl(
                        "Student",
                        "getTeacherStudentInformation",
                        postParams,
                        ApiUtils.createHeader(presenter.activity.mContext)
                    )
                    val req = ApiRequest(
                        api, StudentLocLevelsResp::class.java, postParams,
                        ApiUtils.getAltHeaders(presenter.activity.mContext),
                        (presenter.activity),
                        presenter.activity
                    )
                    req.applyRetryPolicy()
                    // Requests are tagged with the class name of presenter.activity, which
                    // onViewCreated set to this fragment.
                    MyApplication.getInstance()
                        .addToRequestQueue(req, presenter.activity.javaClass.simpleName)
                    val criteriaParams: HashMap<String, String> =
                        HashMap()
                    val criteriaUrl = ApiUtils.buildUrl(
                        "Common",
                        "criteriaList",
                        criteriaParams,
                        ApiUtils.createHeader(presenter.activity.mContext)
                    )
                    val criteriaRequest = ApiRequest(
                        criteriaUrl, StudentLocCriteriaResp::class.java, criteriaParams,
                        ApiUtils.getAltHeaders(presenter.activity.mContext), presenter.activity,
                        presenter.activity
                    )
                    criteriaRequest.applyRetryPolicy()
                    MyApplication.getInstance()
                        .addToRequestQueue(criteriaRequest, presenter.activity.javaClass.simpleName)
                }
            }
             list.isNestedScrollingEnabled = false
             refresh.setOnRefreshListener(this@StudentLocFragment)
             // Tapping the error text is handled by ClickHandler with this fragment.
             val clickLabelListener: View.OnClickListener = ClickHandler(4, this@StudentLocFragment)
             errorText.setOnClickListener(clickLabelListener)
        }
        // The first outcomes request goes out after the adapter and listeners are ready.
        loadOutcomes(mContext.studentToken)
    }

    // Hides the list and shows the footer used when there are no outcomes.
    fun showEmptyState() {
        // On a tablet the empty text is hidden here as well, so only the footer actions signal an
        // empty result.
        binding!!.container.visibility = View.VISIBLE
        binding!!.list.visibility = View.INVISIBLE
        if (mContext.isTablet) {
            binding!!.emptyText.visibility = View.GONE
        }
        binding!!.summary.second.visibility = View.INVISIBLE
        binding!!.header.content.visibility = View.INVISIBLE
        binding!!.footer.actions.visibility = View.VISIBLE
    }

    fun loadOutcomes(token: String?) {
        // Without a non-empty token and a studentId the method returns without sending anything.
        val postParams: HashMap<String, String?> = when {
            token != null && token.isNotEmpty() && studentId != null -> {
                hashMapOf("student_id" to studentId)
            }
            else -> return
        }
        // The limit is always sent, even when empty. startDate and endDate are asserted non-null,
        // so a missing argument throws here.
        postParams["limit"] = pageLimit
        postParams["start_date"] = startDate!!
        postParams["end_date"] = endDate!!
        if (!levelFilter.isNullOrEmpty())
            postParams["level_id"] = levelFilter
        val criteriaId = criteriaFilter
        // The id must parse as an integer, or toInt throws. "7" is sent as criteria_id, while the
        // "-1" placeholder is left out.
        if (!criteriaId.isNullOrEmpty()&&(criteriaId.toInt()>0)
        )
            postParams["criteria_id"] = criteriaId

        val api = ApiUtils.buildUrl(
            "Student",
            "getlearningOutComes",
            postParams,
            ApiUtils.createHeader(presenter.activity.mContext)
        )
        // The reply is delivered to presenter.activity, this fragment, and handled in onResponse
        // as a StudentLocResp.
        val req = ApiRequest(
            api, StudentLocResp::class.java, postParams,
            ApiUtils.getAltHeaders(presenter.activity.mContext), presenter.activity,
            presenter.activity
        )
        req.applyRetryPolicy()
        MyApplication.getInstance()
            .addToRequestQueue(req, presenter.activity.javaClass.simpleName)
    }
}

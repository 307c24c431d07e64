/*
 * Shows a grid of every prize of one type, taken from the "type" argument. onViewCreated hides the
 * list, shows the loading section and queues a Rewards/getAllPrizes request; the request gets this
 * fragment, through presenter.view, as both its listeners. When a LatestPrizeResp arrives,
 * onResponse swaps the loading section for the list, posts a PrizeCountsEvent with the student and
 * total counts on EventBus, and replaces the adapter's items.
 */
package app.dispatch

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.prize.LatestPrizeResp
import air.ltm.Ireadarabic.utilities.AppUtils
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import analytics.AnalyticsEvents
import api.ApiUtils
import app.layout.FrameRecyclerBinding
import app.network.ApiRequest
import org.greenrobot.eventbus.EventBus

class AllRewardsFragment : BaseFragment() {
    lateinit var presenter: PrizePresenter
    private var adapter: ResultsAdapter? = null

    private var _binding: FrameRecyclerBinding? = null
    /**
     * Throws if read outside onCreateView to onDestroyView, so callbacks that can arrive late
     * check _binding first.
     */
    private val binding get() = _binding!!

    /**
     * Replaced in onViewCreated by the "type" argument before it is sent.
     */
    private var prizeType = "read"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FrameRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is null, responses that arrive after the view is gone fail the guard in
        // onResponse and are dropped.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        mContext.setToolbarTitle(getString(R.string.prize_title))
        mContext.setHasOptionsMenu(false)
        mContext.setToolbarBackBtnFragment(true)
        mContext.setToolbarVisibility(true)
        mContext.addAppBarCorner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this
        // Must come before the request is built, because the URL, the auth token, the listeners
        // and the queue tag are all read through presenter.view.
        presenter = PrizePresenter().apply { this.view = this@AllRewardsFragment }

        binding.apply {
            listView.visibility = View.GONE
            toolbarSection.contentLayout.visibility = View.VISIBLE
            headerSection.content.visibility = View.GONE
            panelSection.actions.visibility = View.GONE
        }

        AnalyticsEvents.mixpanel
        AnalyticsEvents.trackEvent(
            AnalyticsEvents.eventPrefix + "ViewAllRewards_Clicked"
        )

        // If the argument is missing, interpolation turns it into the literal text "null", and
        // that text is sent.
        prizeType = "${arguments?.getString("type")}"
        val studentToken: String = mContext.studentToken
        // The same type goes under both key spellings and serves both as the URL parameters and as
        // the request parameters.
        val mapData = HashMap<String, String>().apply {
            put("prizeType", prizeType)
            put("prize_type", prizeType)
            put("token", studentToken)
        }
        val request = ApiRequest(
            0,
            ApiUtils.buildUrl("Rewards", "getAllPrizes", mapData, ApiUtils.getBaseUrl(presenter.view.mContext)),
            LatestPrizeResp::class.java,
            mapData,
            ApiUtils.getAuthToken(presenter.view.mContext),
            presenter.view,
            presenter.view
        )
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, presenter.viewName)
        // Six grid columns on tablets and three on phones.
        val columns = if (AppUtils.isTablet(mContext)) 6 else 3

        binding.listView.layoutManager = GridLayoutManager(mContext, columns)
        // Starts empty so the grid can be attached now; onResponse fills it.
        adapter = ResultsAdapter(mContext, ArrayList<Any?>(), mContext.studentToken, this)
        binding.listView.adapter = adapter

        val tf = Typeface.createFromAsset(mContext.assets, "fonts/avenir_medium.ttf")
        binding.titleText.typeface = tf
    }

    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        // Drops responses that come after the view is destroyed or the fragment is detached.
        if (_binding != null && isAdded && mContext != null) {
            when (response) {
                is LatestPrizeResp -> {
                    binding.listView.visibility = View.VISIBLE
                    binding.toolbarSection.contentLayout.visibility = View.GONE
                    binding.headerSection.content.visibility = View.GONE
                    binding.panelSection.actions.visibility = View.GONE

                    // Runs only when both data and prizes are non-null; otherwise the loading
                    // section is still hidden, but the grid stays empty and no counts are posted.
                    response.data?.prizes?.apply {
                        // PrizeTabsFragment subscribes to this event and writes the counts into
                        // its header as "student/total".
                        EventBus.getDefault().post(
                            PrizeCountsEvent(
                                response.data.student_prizes,
                                response.data.total_prizes
                            )
                        )
                        adapter?.items = this as ArrayList<Any?>
                        // The whole list is replaced, so the grid is fully redrawn.
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }

    }
}

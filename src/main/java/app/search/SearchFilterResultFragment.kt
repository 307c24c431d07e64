/*
 * Shows the result of a filtered search whose request arrives in the fragment arguments.
 * onViewCreated shows a loading layout and asks the presenter for filtered data. onResponse then
 * either swaps in a books, videos or games list or shows an empty footer whose icon matches the
 * option type. Flags on ViewUtils, shared with other code, limit the feedback popup request and
 * the feedback save to one each, and gate a delayed task after game results; onDestroy unregisters
 * from EventBus, cancels the timer and clears those flags.
 */
package app.search

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.books.ui2.BookListFragment
import app.common.util.ViewUtils
import app.games.GamesListFragment
import app.layout.ScrollFrameBinding
import app.rating.RateDetailEvent
import app.ui.video.VideoListFragment
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.SearchFilterResult
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.SearchFilterResultResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.SearchRequestBody
import air.ltm.Ireadarabic.entities.models.userinfo.ShowFeedbackPopupPerActivityResp
import analytics.AnalyticsEvents
import com.android.volley.Response
import com.android.volley.VolleyError
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Timer

class SearchFilterResultFragment : BaseFragment(), Response.Listener<AppResponse>, Response.ErrorListener {


    // Search filter passed to this fragment, read once on first use
    private val requestLiveData = lazy<SearchRequestBody?> {
        arguments?.getParcelable<SearchRequestBody>("param1")
    }
    /**
     * Set in onCreateView and read with !!, so every method that touches views must run after the
     * view is inflated.
     */
    private var binding: ScrollFrameBinding? = null
    /**
     * Assigned only in onResponse when the response carries a non-null result; reading it earlier
     * throws because it is lateinit.
     */
    lateinit var  searchFilterResult: SearchFilterResult
    private lateinit var presenter: DirectMessagesPresenter
    /**
     * Holds at most one pending DeferredTask: the old one is cancelled before a new one is
     * scheduled, and again in onDestroy.
     */
    private var feedbackTimer: Timer? = null

    /**
     * Set in onViewCreated and passed as the tag when the video or game list replaces the content.
     */
    var fragmentTag = ""



    /**
     * Called by EventBus with a RateDetailEvent; ViewUtils.isLoaded lets only the first event save
     * feedback, and later events are ignored until onDestroy clears the flag.
     */
    @Subscribe
    fun feedbackPerActivityEvent(feedbackPerActivityEvent: RateDetailEvent) {
        if (ViewUtils.isLoaded)
            return
        presenter.saveFeedback(feedbackPerActivityEvent.rateValue, feedbackPerActivityEvent.skipValue, feedbackPerActivityEvent.description)
        ViewUtils.isLoaded = true
    }




    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollFrameBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Clearing the ViewUtils flags lets the next instance request the popup again, save feedback
     * again and decide again on the delayed task.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this@SearchFilterResultFragment)
        feedbackTimer?.cancel()
        feedbackTimer = null
        ViewUtils.isLoaded = false
        ViewUtils.isReady = false
        ViewUtils.isInitialized = false

        super.onDestroy()
    }

    /**
     * On a Volley failure, if the fragment is still attached, it shows the empty state with "",
     * which falls through to the ic_cross icon, and then hands the error to the base class.
     */
    override fun onErrorResponse(error: VolleyError?) {
        if(isAdded && mContext != null){
            showEmptyState("")
            super.onErrorResponse(error)
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        // The check stops a second registration if the view is created again while the fragment
        // instance stays the same.
        if (!EventBus.getDefault().isRegistered(this@SearchFilterResultFragment)) {
            EventBus.getDefault().register(this@SearchFilterResultFragment)
        }
        presenter = DirectMessagesPresenter(this)

        fragmentTag = "SearchFilterResultFragmentNew"
        mContext.mCurrentFragment = this
        val searchRequestBody = requestLiveData.value
        searchRequestBody?.let {
            Log.d("SearchFilterResultFrag", searchRequestBody.toString())
            // When showEmpty is true, no request is sent and the empty state for option_type is
            // shown right away.
            if(!it.showEmpty){
                // The request is sent only for a non-null, non-empty student token; otherwise the
                // layout stays as inflated.
                mContext.studentToken?.let { token ->
                    if(token.isNotEmpty()){

                        // Loading layout: the empty-state content shows while the list frame stays
                        // hidden until onResponse picks results or the empty footer.
                        binding!!.contentFrame.visibility = View.GONE
                        binding!!.emptyState.contentLayout.visibility = View.VISIBLE
                        binding!!.toolbar.content.visibility = View.INVISIBLE
                        binding!!.footer.actions.visibility = View.INVISIBLE
                        presenter.getAllDataInFilters(mContext.studentToken, searchRequestBody)
                    }
                }
            }else{
                showEmptyState(searchRequestBody.option_type)

            }
        }
        // The popup request goes out once, until onDestroy clears isReady; its reply is handled in
        // onResponse.
        if (!ViewUtils.isReady) {
            presenter.returnStudentFeedbackPerActivityPopup()
            ViewUtils.isReady = true
        }
    }

    private fun showResults() {
        binding!!.scrollView.visibility = View.VISIBLE
        binding!!.contentFrame.visibility = View.VISIBLE
        binding!!.emptyState.contentLayout.visibility = View.GONE
        binding!!.toolbar.content.visibility = View.GONE
        binding!!.footer.actions.visibility = View.GONE
    }

    /**
     * isAdded guards getString, which needs an attached context. For example, "videos" gives
     * ic_empty_video, and any other unmatched string, including "", gives ic_cross.
     */
    private fun showEmptyState(type: String){
        if(!isAdded)
            return

        binding!!.contentFrame.visibility = View.GONE
        binding!!.emptyState.contentLayout.visibility = View.GONE
        binding!!.toolbar.content.visibility = View.GONE
        binding!!.footer.actions.visibility = View.VISIBLE
        binding!!.footer.text.text = getString(R.string.empty_library)

        if(type == "books"){
            binding!!.footer.icon.setImageResource(R.drawable.ic_empty_book)
        }else if(type == "videos"){
            binding!!.footer.icon.setImageResource(R.drawable.ic_empty_video)
        } else if (type == "games") {
            binding!!.footer.icon.setImageResource(R.drawable.ic_empty_games)
        } else {
            binding!!.footer.icon.setImageResource(R.drawable.ic_cross)
        }
    }

    /**
     * Handles both replies the presenter sends here: filtered search data and the feedback-popup
     * settings.
     */
    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)

        if(!isAdded || mContext == null)
                return

        try{
            if(response is SearchFilterResultResponse){
                val body = requestLiveData.value as SearchRequestBody?
                if (body?.type == IoUtils::class.java.simpleName) {
                    AnalyticsEvents.trackEvent(AnalyticsEvents.eventPrefix + "Search_Filter_Loaded")
                }

                // A null result replaces the loading layout with the empty state.
                searchFilterResult = response.searchFilterResult ?: run {
                    showEmptyState(requestLiveData.value?.option_type ?: "")
                    return
                }
                showResults()
                val optionType = if (requestLiveData.value == null) null else (requestLiveData.value as SearchRequestBody).option_type
                // In each branch a positive total replaces the content with that list, and a zero
                // total shows the empty footer for the same type.
                if (optionType == "books") {
                    val bookArrayList = searchFilterResult.books
                    if (searchFilterResult.total_books > 0) {
                        replaceFragment(BookListFragment.newBookListInstance(getString(R.string.result),SearchFilterResultFragment::class.simpleName,bookArrayList))

                    }else{
                        showEmptyState("books")
                    }
                } else if (optionType == "videos") {
                    val videoItems = searchFilterResult.videos
                    if (searchFilterResult.total_videos > 0) {
                        replaceFragment(VideoListFragment.newListInstance(getString(R.string.result),SearchFilterResultFragment::class.java.simpleName,videoItems), fragmentTag, true)
                    }else{
                        showEmptyState("videos")
                    }
                }else if (optionType == "games") {
                    val gameItems = searchFilterResult.games
                    if (searchFilterResult.total_games > 0) {
                        replaceFragment(GamesListFragment.newFilterInstance(getString(R.string.result),SearchFilterResultFragment::class.java.simpleName,gameItems), fragmentTag, true)
                    }else{
                        showEmptyState("games")
                    }
                    // Runs only for games and only when the popup reply set isInitialized;
                    // DeferredTask runs 3000 ms later on the Timer's own thread.
                    if (ViewUtils.isInitialized) {
                        feedbackTimer?.cancel()
                        feedbackTimer = Timer().apply { schedule(DeferredTask(0, this@SearchFilterResultFragment), 3000.toLong()) }
                    }
                }
            }

            if(response is ShowFeedbackPopupPerActivityResp){
                // isInitialized becomes true only for the exact string "1"; if resp is null,
                // emptyText becomes the string "null".
                ViewUtils.isInitialized = response.resp?.show_popup_per_activity == "1"
                ViewUtils.emptyText = response.resp?.question.toString()
            }
        }catch (e: NullPointerException){
            e.printStackTrace()
        }


    }
}

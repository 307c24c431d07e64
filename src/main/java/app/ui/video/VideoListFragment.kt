/*
 * Shows a grid of either video categories or videos, and opens the player when a video is tapped.
 * The factory arguments pick one of four modes: category browsing, a book's supportive-resource
 * videos, a paged library search driven by filter parameters, or a list handed in directly. After
 * onViewCreated sets up the toolbar and the recycler, a Realm transaction looks up the stored
 * student and calls loadVideos. That call either asks VideoListPresenter or queues its own
 * request, and both routes deliver the parsed reply to onResponse, which fills categories or
 * videos and rebuilds the adapter through setupRecycler. Returning from the player marks the
 * tapped video as watched.
 */
package app.ui.video

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import air.ltm.Ireadarabic.entities.models.filters.BaseFilterClass
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import air.ltm.Ireadarabic.entities.models.video.VideoCategory
import air.ltm.Ireadarabic.entities.models.video.VideoCategoryList
import air.ltm.Ireadarabic.entities.models.video.VideoItem
import air.ltm.Ireadarabic.entities.models.video.VideoList
import air.ltm.Ireadarabic.entities.models.video.VideosLandingListResp
import air.ltm.Ireadarabic.entities.models.video.VideosLibraryListResp
import air.ltm.Ireadarabic.utilities.AppUtils
import air.ltm.Ireadarabic.videos.VideoPlayerActivityNew
import analytics.AnalyticsEvents
import api.ApiUtils
import app.layout.SwipeRefreshGridBinding
import app.network.ApiRequest
import app.notifications.RecyclerScrollListener
import app.search.SearchFilterResultFragment
import events.NoInternetEvent
import listeners.ApiResponseListener
import logging.DebugLog
import security.SignatureHelper
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import io.realm.Realm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Serves as its own ApiResponseListener, so the same instance is passed as both the success
 * listener and the error listener for every request that it or its presenter queues.
 */
class VideoListFragment : BaseFragment(), ApiResponseListener, View.OnClickListener {

    /**
     * Created in onViewCreated with its view set to this fragment, so loadVideos must not run
     * before that point.
     */
    lateinit var presenter: VideoListPresenter
    lateinit var binding: SwipeRefreshGridBinding

    var showBack = false
    private var srcActivity: String? = null
    /**
     * Remembered on each tap, together with currentPosition, so that onActivityResult can mark the
     * same item and refresh its adapter row.
     */
    private var currentVideo: VideoItem? = null
    private var currentPosition = 0
    /**
     * Set to "Video Screen" in onViewCreated, then replaced by the caller's value, by "Enrichment"
     * or by "Search". It is sent to the player as the Module extra and, for supportive resources,
     * as the source parameter and the analytics module.
     */
    private var module: String? = null
    private var book: BookItemObj? = null
    private var isFromSupportiveResources = false
    private var isFromLibrary : Boolean = false
    var videoName : String? = null
    var videoCategoryName : String? = null
    /**
     * Kept as strings because they go straight into the search request; newFilterInstance sets
     * them to "1" and "10".
     */
    private var page : String? = null
    private var limit : String? = null
    /**
     * Starts as an empty filter but, in library mode, is replaced by whatever the FILTER_CLASS
     * argument holds; loadVideos dereferences it with !!.
     */
    private var filterParams : BaseFilterClass ?= BaseFilterClass()
    /**
     * Paging state for library mode: onResponse replaces the list when pageNumber is 1 and appends
     * otherwise, clears loading after each page, and sets lastPage once a page brings fewer than
     * 10 items.
     */
    var pageNumber = 1
    var loading = false
    var lastPage = false

    private var gridAdapter: VideoCategoryAdapter? = null
    private var videoAdapter: VideoAdapter? = null
    private var categories: ArrayList<VideoCategory>? = null
    private var videos: ArrayList<VideoItem>? = null
    /**
     * Stays empty unless a category argument or a tapped video supplies a value; it is sent as
     * category_id in the plain video and category requests.
     */
    private var categoryId = ""
    private var isCategory = false
    private var category: VideoCategory? = null
    private var title: String? = null
    lateinit var layoutManager: GridLayoutManager

    /**
     * Class that the direct request in loadVideos parses into; it is switched to VideoList in
     * onViewCreated when categories are not shown.
     */
    private var responseClass: Class<out AppResponse> = VideoCategoryList::class.java

    private var isFromEnrichment : Boolean = false


    companion object {
        /**
         * Passed to onActivityResult from the launcher callback in onVideoClick so the result
         * reaches the watched-marking branch.
         */
        private const val REQUEST_FOR_RESULT = 1133

        @JvmStatic
        fun newCategoryInstance(category: VideoCategory?, isCategory: Boolean, showBack: Boolean, title: String): VideoListFragment {
            val args = Bundle()
            args.putParcelable("category_obj", category)
            args.putBoolean("isCategory", isCategory)
            args.putBoolean("showBack", showBack)
            args.putString("title", title)
            val fragment = VideoListFragment()
            fragment.arguments = args
            return fragment
        }

        //For Filter
        @JvmStatic
        fun newFilterInstance(filterParams: BaseFilterClass?, title: String): VideoListFragment {
            val args = Bundle()
            args.putBoolean("showBack", true)
            args.putBoolean("isFromLibrary", true)
            args.putString("video_name", "")
            args.putSerializable("FILTER_CLASS",filterParams)
            args.putString("video_category", "")
            args.putString("page", "1")
            args.putString("limit", "10")

            args.putString("title", title)
            val fragment = VideoListFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newListInstance(title: String, srcActivity: String, list: ArrayList<VideoItem>): VideoListFragment {
            val args = Bundle()
            args.putParcelableArrayList("videoList", list)
            args.putString("srcActivity", srcActivity)
            args.putString("title", title)
            args.putBoolean("isFromFilter", true)
            args.putBoolean("showBack", true)
            val fragment = VideoListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Casts the reply by mode, checking the flags in the same order loadVideos does, so the flags
     * must not change between request and reply.
     */
    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        // Ignores replies that arrive after the fragment is detached, because the binding and the
        // host context are needed here.
        if (isAdded && mContext != null) {
            try {
                // Hides the loading layout that loadVideos showed; setupRecycler can still switch
                // to the empty state if no videos came back.
                showVideoList()
                if (!isAdded && mContext == null)
                    return
                if (isCategory) {
                    /*===== Video Category List =====*/
                    categories = (response as VideoCategoryList).videoCategoryList
                    setupRecycler(isCategory)
                } else if (isFromSupportiveResources){
                    val responseData: VideosLandingListResp
                    responseData = response as VideosLandingListResp
                    val videos: ArrayList<VideoItem> = ArrayList<VideoItem>()

                    // Below API 24 this block is skipped, the list stays empty, and setupRecycler
                    // shows the empty state.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        responseData.data!!.videosList!!.forEach {
                            // Null entries in the server list are dropped and the rest are
                            // converted to VideoItem.
                            it?.let { item -> videos.add(item.toVideoItem()) }
                        }
                    }
                    this.videos = videos
                    setupRecycler(isCategory)
                } else if (isFromLibrary){
                    var responseData: VideosLibraryListResp
                    responseData = response as VideosLibraryListResp
                    val videos: ArrayList<VideoItem> = ArrayList<VideoItem>()

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        responseData.data!!.videos_list!!.forEach {
                            it?.let { item -> videos.add(item.toVideoItem()) }
                        }
                    }
                    // Page 1 replaces the list and rebuilds the adapter. Later pages are appended
                    // in place, so for example 10 rows plus a page of 4 inserts positions 10 to
                    // 13.
                    if (pageNumber == 1) {
                        this.videos = videos
                        setupRecycler(isCategory)
                    } else {
                        val positionStart = this.videos!!.size
                        this.videos!!.addAll(videos)
                        videoAdapter!!.notifyItemRangeInserted(positionStart, videos.size)
                    }
                    loading = false
                    // A short page, such as 4 items against the limit of 10, means there is
                    // nothing more to fetch.
                    if (videos.size < 10) {
                        lastPage = true
                    }
                }
                else {
                    // Any other response type is ignored.
                    if (response is VideoList) {
                        videos = response.videoList
                        setupRecycler(isCategory)
                    }
                }
            } catch (e: NullPointerException) {
                DebugLog.logError()
                loading = false
            }

        }

    }

    override fun onErrorResponse(error: VolleyError) {
        DebugLog.logError()
        super.onErrorResponse(error)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(networkEvent: NoInternetEvent) {
        if (isAdded) {
            if (mContext != null && videos == null) {
                loadVideos(mContext.studentToken)
            }
        }
    }

    /**
     * The flag is read before super.onCreate so the options menu is requested only in
     * supportive-resources mode; requireArguments throws if the fragment has no arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isFromSupportiveResources = requireArguments().getBoolean("isFromSupportiveResources")
        if (isFromSupportiveResources) {
            setHasOptionsMenu(true)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // In supportive-resources mode, every item already added to the menu is removed before the
        // super call.
        if (isFromSupportiveResources){
            menu.clear()
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SwipeRefreshGridBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        // The guard stops a second registration when the view is recreated; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        presenter = VideoListPresenter()
        presenter.view = this
        module = "Video Screen"
        val args = arguments
        if (args != null && args.containsKey("isFromSupportiveResources")) {
            isFromSupportiveResources = args.getBoolean("isFromSupportiveResources")
            book = args.getParcelable<BookItemObj>("book")
            module = args.getString("module")
        }
        if(args != null && args.containsKey("isFromEnrichment"))
        {
            isFromEnrichment = args.getBoolean("isFromEnrichment")
            module = "Enrichment"
        }
        // Outside supportive-resources and enrichment modes the fragment takes over the host
        // toolbar; the arguments must be present here.
        if (!isFromSupportiveResources ) {
            if (!isFromEnrichment) {
                mContext.mCurrentFragment = this
                title = args!!.getString("title")
                showBack = args.getBoolean("showBack")
                if (!TextUtils.isEmpty(title))
                    mContext.setToolbarTitle(title)
                mContext.setHasOptionsMenu(false)
                mContext.setToolbarBackBtnFragment(showBack)
            }

            // srcActivity is read in every mode except supportive resources, and later decides the
            // Search padding.
            srcActivity = args!!.getString("srcActivity")
            mContext.addAppBarCorner()
            mContext.setHasOptionsMenu(false)
        } else {
            // Supportive-resources mode always shows the Video title with a back button.
            mContext.mCurrentFragment = this
            mContext.setToolbarTitle(getString(R.string.video))
            mContext.setHasOptionsMenu(false)
            mContext.setToolbarBackBtnFragment(true)
        }

        if (args != null)
        {
            // Library mode repeats the toolbar setup. If the host layout has llToolbarRv, it also
            // hides that view and shows the title in toolbarRvTitle.
            if(args.containsKey("isFromLibrary"))
            {
                isFromLibrary = args.getBoolean("isFromLibrary")
                mContext.mCurrentFragment = this
                title = args.getString("title")
                showBack = args.getBoolean("showBack")
                videoName = args.getString("video_name")
                videoCategoryName = args.getString("video_category")
                page = args.getString("page")
                limit = args.getString("limit")
                filterParams = args.getSerializable("FILTER_CLASS") as BaseFilterClass?
                if (!TextUtils.isEmpty(title))
                    mContext.setToolbarTitle(title)
                mContext.setHasOptionsMenu(false)
                mContext.setToolbarBackBtnFragment(showBack)

                val toolBar = requireActivity().findViewById<View>(R.id.llToolbarRv)
                if(toolBar != null) {
                    toolBar.visibility = View.GONE
                    val rvTitle = requireActivity().findViewById<CustomTextView>(R.id.toolbarRvTitle)
                    rvTitle.visibility = View.VISIBLE
                    rvTitle.text = title
                }
            }
        }


        // Both lists start empty, but videos is overwritten below by the videoList argument, which
        // is null unless newListInstance was used.
        categories = ArrayList()
        videos = ArrayList()

        if (srcActivity == SearchFilterResultFragment::class.java.simpleName) {
            binding.recyclerView.setPadding(0, 0, 0, 0)
            module = "Search"
        }

        // Pull-to-refresh is off, so reloads come only from the empty icon or a no-internet event.
        binding.refreshLayout.isEnabled = false

        // isCategory reads as false when the key is missing.
        isCategory = args!!.getBoolean("isCategory")
        if (args.containsKey("category_obj")) {
            category = args.getParcelable("category_obj")
            if (category != null) {
                categoryId = category!!.category_id
            }
        }
        val videoList = args.getParcelableArrayList<VideoItem>("videoList")
        videos = videoList
        // An absent or empty list shows the empty state until a reply arrives.
        if (videoList == null || videoList.size == 0) {
            showEmptyState()
        } else {
            showVideoList()
        }

        setupRecycler(isCategory)

        // Must be set before the transaction below, because loadVideos builds its request from
        // responseClass straight away.
        if (!isCategory)
            responseClass = VideoList::class.java

        // The transaction runs synchronously and use closes the Realm instance afterwards.
        Realm.getDefaultInstance().use { it.executeTransaction(LoadTransaction(this)) }
    }

    /**
     * Shows only the recycler and hides the loading layout, the toolbar content and the footer.
     */
    fun showVideoList() {
        binding.emptyState.contentLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.toolbar.content.visibility = View.GONE
        binding.footer.actions.visibility = View.GONE
    }

    /**
     * Shows the footer with the app logo and hides both the list and the loading layout.
     */
    private fun showEmptyState() {
        binding.emptyState.contentLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.toolbar.content.visibility = View.GONE
        binding.footer.actions.visibility = View.VISIBLE
        binding.footer.icon.setImageResource(R.drawable.app_logo)
    }


    /**
     * Reads the first stored student and loads with its token; without a student no request is
     * made. userToken must be non-null, or the !! throws inside the transaction.
     */
    internal class LoadTransaction(private val fragment: VideoListFragment) : Realm.Transaction {

        override fun execute(realm: Realm) {
            val crr = realm.where(IRAStudentInfoDB::class.java).findFirst()
            val studentToken: String
            if (crr != null) {

                studentToken = crr.userToken!!
                fragment.loadVideos(studentToken)
            }
        }
    }

    /**
     * An empty token does nothing. Otherwise only the loading layout is shown, and the request is
     * chosen in the same order onResponse checks: supportive resources, library search, then the
     * category or plain video request.
     */
    fun loadVideos(token: String) {
        if (token.isNotEmpty()) {
            binding.emptyState.contentLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.toolbar.content.visibility = View.GONE
            binding.footer.actions.visibility = View.GONE
            if (isFromSupportiveResources) {
                val params = HashMap<String, String>()
                params["token"] = token
                // Requires book and module, both of which are read from the arguments in
                // supportive-resources mode.
                params["book_id"] = book!!.book_id!!
                params["source"] = module!!
                params["limit"] = "all"
                presenter.loadSupportiveResourcesVideos(params)
            }
            else if (isFromLibrary)
            {
                // Filter categories are joined with commas, so ["3","7"] becomes "3,7". With none
                // selected, the video_category argument is sent instead.
                val categories: String = filterParams!!.video_category.joinToString(",")
                if (categories.isNotEmpty())
                    presenter.loadSearchVideos(videoName,categories, page!!, limit)
                else
                    presenter.loadSearchVideos(videoName,videoCategoryName, page!!, limit)
            }
            else {
                val params = HashMap<String, String>()
                // category_id is sent even when empty. The endpoint follows isCategory, and
                // onViewCreated chose responseClass to match.
                params["category_id"] = categoryId
                val endPoint: String
                if (!isCategory) endPoint = "videosList"
                else endPoint = "videosCategoryList"

                // The signature is computed before it is added to params, so it covers only
                // category_id.
                params["signature"] = SignatureHelper.createSignature(params)
                val url = ApiUtils.buildUrl("Video", endPoint, params, ApiUtils.getAppKey(presenter.view.mContext))
                val sessionToken = ApiUtils.getSessionToken(presenter.view.mContext)
                val request = ApiRequest(url, responseClass, params, sessionToken, presenter.view, presenter.view)
                request.applyRetryPolicy()
                MyApplication.getInstance().addToRequestQueue(request, presenter.view::class.java.simpleName)
            }
        }
    }

    /**
     * Rebuilds the layout manager and adapter from the current lists. Every caller passes
     * isCategory, and an empty category list leaves the recycler unchanged.
     */
    fun setupRecycler(isCategoryList: Boolean) {
        if (isCategoryList) {
            val responses: ArrayList<VideoCategory>? = categories

            if (responses != null && responses.isNotEmpty()) {

                // The first category's parent_id decides the layout for the whole list. A value of
                // "0" gives square cells with the full span count; any other value gives one
                // column fewer and a rectangle or default cell, depending on the theme.
                val isRoot = responses[0].parent_id == "0"
                var layoutId: Int

                if (isRoot) {
                    layoutManager = GridLayoutManager(
                            mContext,
                            if (!isCategory) AppUtils.getDeviceType(mContext) - 1 else AppUtils.getDeviceType(mContext)
                    )
                    layoutId = R.layout.adapter_category_square
                } else {
                    val spanCount : Int = AppUtils.getDeviceType(mContext) - 1
                    layoutManager = GridLayoutManager(mContext, spanCount)
                    layoutId = if (responses[0].category_theme == "theme_1") R.layout.adapter_category_rectangle else R.layout.adapter_category_default
                }

                // The side margins are 15dp on tablets and 10dp otherwise, converted to pixels; at
                // a density of 2.0, 10dp becomes 20px.
                val DensityUpdate = if (AppUtils.isTablet(mContext))
                    15f
                else
                    10f
                val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DensityUpdate, resources.displayMetrics)
                val currentLayoutParams = binding.recyclerView.layoutParams
                // Copies the current layout params into FrameLayout params so that only the left
                // and right margins change.
                with(FrameLayout.LayoutParams(currentLayoutParams)) {
                    val margin = px.toInt()
                    setMargins(margin, 0, margin, 0)
                    binding.recyclerView.layoutParams = this
                }

                val adapter = VideoCategoryAdapter(mContext, responses, layoutId, isRoot)
                adapter.fragment = this
                gridAdapter = adapter
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.adapter = gridAdapter
            }
        } else {
            if (videos == null || videos!!.size == 0) {
                showEmptyState()
            } else {
                showVideoList()
            }

            // The video grid uses one column fewer than the device-type count.
            layoutManager = GridLayoutManager(mContext, AppUtils.getDeviceType(mContext)-1)

            AppUtils.getDeviceType(mContext)
            val adapter = VideoAdapter(mContext, videos, false)
            adapter.fragment = this
            videoAdapter = adapter
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = videoAdapter

            // The listener receives this fragment and the value 5, and is added on every call to
            // this branch.
            binding.recyclerView.addOnScrollListener(
                RecyclerScrollListener(5, this)
            )
        }
    }

    override fun onVideoClick(item: VideoItem, position: Int) {
        currentVideo = item
        currentPosition = position

        val intent = Intent(mContext, VideoPlayerActivityNew::class.java)
        intent.putExtra("Module", module)
        intent.putExtra("url", item.video_url)
        intent.putExtra("video_id_tag", item.video_id)
        // The Arabic title is preferred, and an empty or missing Arabic title falls back to
        // English.
        val videoName = if (TextUtils.isEmpty(item.video_title?.ar)) item.video_title?.en else item.video_title?.ar
        intent.putExtra("VIDEO_NAME_TAG", videoName)
        // Without a category argument, the item's own category id is used (an empty string when it
        // is null) and the category name is sent empty; categoryId is overwritten in both cases.
        if (category == null) {
            categoryId = item.video_category_id ?: ""
            intent.putExtra("VIDEO_CATEGORY_ID_TAG", categoryId)
            intent.putExtra("VIDEO_CATEGORY_NAME_TAG", "")
        } else {
            categoryId = category!!.category_id
            intent.putExtra("VIDEO_CATEGORY_ID_TAG", categoryId)
            intent.putExtra("VIDEO_CATEGORY_NAME_TAG", category!!.category_name_ar)
        }
        // The launcher callback forwards the result to onActivityResult under REQUEST_FOR_RESULT.
        mContext.activityLauncher.launch(intent) {
            onActivityResult(REQUEST_FOR_RESULT, (it as ActivityResult).resultCode, it.data)
        }

        // Analytics are sent only in supportive-resources mode, where book must be non-null.
        if(isFromSupportiveResources)
        {
            AnalyticsEvents.trackBookSummaryVideoClicked(item.video_id ?: "", videoName ?: "", book!!, module ?: "")
        }
    }

    /**
     * Marks the last tapped video as watched only when the player returns the same video_id. The
     * local copy lets the null check cover the mutable field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        DebugLog.logDebug()
        when (requestCode) {
            REQUEST_FOR_RESULT -> {
                DebugLog.logDebug()
                val mCurrentVideo = currentVideo
                if (data != null)
                    if (data.hasExtra("video_id_tag") && mCurrentVideo != null) {
                        if (data.getStringExtra("video_id_tag") == mCurrentVideo.video_id) {
                            mCurrentVideo.watched = "1"
                            // videoAdapter is set only in video mode, so this relies on the tap
                            // having come from that adapter.
                            videoAdapter!!.notifyItemChanged(currentPosition)
                        }
                    }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View) {
        // Only the emptyIcon id triggers a reload.
        when (v.id) {

            R.id.emptyIcon -> {
                Realm.getDefaultInstance().use { it.executeTransaction(ClickTransaction(this)) }
            }
        }
    }

    /**
     * Unlike LoadTransaction, this uses the host's studentToken and only checks that a student
     * record exists.
     */
    private class ClickTransaction(private val fragment: VideoListFragment) : Realm.Transaction {

        override fun execute(realm: Realm) {
            if (realm.where(IRAStudentInfoDB::class.java).findFirst() != null)
                fragment.loadVideos(fragment.mContext.studentToken)
        }
    }
}

/*
 * Shows the open-library sub-categories as a list fetched from the server, and opens a level
 * picker for a chosen sub-item. onViewCreated wires the presenter, toolbar and refresh layout,
 * then calls loadData. loadData hides the list, builds a signed request and queues it. onResponse
 * tells the two reply types apart: a category response fills a sorted adapter, while a levels
 * response stores the levels and shows the bottom sheet for selectedSubItem. The fragment stays
 * registered with EventBus from onViewCreated until onDestroy, so a NoInternetEvent in that span
 * triggers a reload.
 */
package app.books.ui

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.searchModels.OpenLibraryCategoryResponse
import air.ltm.Ireadarabic.entities.models.searchModels.SearchLevels
import air.ltm.Ireadarabic.entities.models.searchModels.ByLevel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUtils
import app.callbacks.DispatchingCallback
import app.clicklisteners.AppUtils
import events.NoInternetEvent
import app.layout.SwipeRefreshListBinding
import logging.DebugLog
import app.network.ApiRequest
import app.draletro.ContentAdapter
import app.sorting.SortComparator
import app.ui.animation.PageRefreshListener
import com.android.volley.VolleyError
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections
import java.util.HashMap

class OpenLibraryCategoryFragment : BaseFragment(), View.OnClickListener, PageRefreshListener {
    lateinit var binding: SwipeRefreshListBinding
    var subItems = ArrayList<OpenLibSubItem>()
    lateinit var presenter: CategoryPresenter
    var selectedSubItem: OpenLibSubItem? = null
    var selectedLevels: java.util.ArrayList<Any>? = null

    /**
     * Any click this fragment is listening for reloads the list from the server.
     */
    override fun onClick(view: View?) {
        loadData()
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = SwipeRefreshListBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this
        // The view can be created more than once for the same fragment instance while onDestroy
        // runs only once, and EventBus throws if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        presenter = CategoryPresenter()
        // loadData reads the context through presenter.view, so this assignment must happen before
        // the loadData call below.
        presenter.view = this
        if (arguments?.containsKey("title") == true) mContext.setToolbarTitle(arguments?.getString("title")) else mContext.setToolbarTitle("")
        mContext.setHasOptionsMenu(false)
        mContext.setToolbarBackBtnFragment(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refresh_accent), ContextCompat.getColor(mContext, R.color.text_accent), ContextCompat.getColor(mContext, R.color.text_dark))
        binding.refreshLayout.setOnRefreshListener(this)
        // The swipe gesture is off, so reloads come from clicks, retry and NoInternetEvent rather
        // than from pulling the list down.
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.isRefreshing = false
        subItems = ArrayList()
        subItems = ArrayList()
        loadData()
    }

    fun showContent() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyState.root.visibility = View.GONE
        binding.toolbar.root.visibility = View.GONE
        binding.footer.root.visibility = View.GONE
    }
    fun loadData() {
        // The empty-state view stands in while the request is in flight; showContent swaps the
        // list back in once a response is handled.
        binding.emptyState.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.toolbar.root.visibility = View.GONE
        binding.footer.root.visibility = View.GONE
        val params = HashMap<String, String?>()
        // The signature is computed while the map is still empty and then stored in it, so the
        // request carries only the signature parameter.
        params["signature"] = AppUtils.computeSignature(params as Map<String, String>)
        val url = ApiUtils.buildApiUrl("Book", "openLibraryCategorySub", params, ApiUtils.getToken(presenter.view.mContext))
        val request = ApiRequest(
            url,
            OpenLibraryCategoryResponse::class.java,
            params,
            ApiUtils.getToken(presenter.view.mContext),
            presenter.view,
            presenter.view
        )
        request.applyRetryPolicy()
        // Every load is tagged with the same tag, the fragment's simple class name.
        MyApplication.getInstance().addToRequestQueue(request, presenter.view.javaClass.simpleName)
    }

    override fun retry() {
        loadData()
    }

    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)
        // A reply can arrive after the fragment has left its activity; returning here keeps the
        // binding and context from being used then.
        if(!isAdded || mContext == null || isDetached) return
        try {
            showContent()
            if (response is OpenLibraryCategoryResponse) {
                if (response.openLibraryCategoryData == null) return
                subItems = ArrayList(response.openLibraryCategoryData.open_library_sub.values)
                // subItems is a fresh copy of the map's values, so sorting it leaves the response
                // untouched.
                Collections.sort(subItems, SortComparator(2))
                val contentAdapter = ContentAdapter(mContext, subItems as ArrayList<Any>, 1)
                contentAdapter.listener = this
                binding.recyclerView.adapter = contentAdapter
            } else if (response is SearchLevels) {
                mContext.hideLoadingDialog()
                if (response.list == null) return
                selectedLevels = ArrayList(response.list!!)
                // selectedSubItem must already be set when the levels arrive; if it is null, the
                // !! throws and the catch below logs it.
                showLevelBottomsheet(selectedSubItem!!)
            }
        } catch (e: NullPointerException) {
            // Only NullPointerException is caught here, and the exception itself is not passed to
            // the log.
            DebugLog.logError()
        }
    }

    override fun onErrorResponse(error: VolleyError?) {
        DebugLog.logError()
        super.onErrorResponse(error)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent) {
        if (isAdded && mContext != null) {
            loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLevelBottomsheet(subItem: OpenLibSubItem) {
        if( selectedLevels != null && selectedLevels!!.size > 0) {
            LevelBottomSheetFragment(
                mContext, subItem.label,
                subItem.selectedPos,
                DispatchingCallback(this@OpenLibraryCategoryFragment, 1, subItem),
                selectedLevels as ArrayList<ByLevel>
            ).show(mContext.supportFragmentManager, "LibraryLevelBottomSheetFragment")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so EventBus no longer holds this fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated does not run again on a plain resume, so the current-fragment mark is
        // restored here.
        mContext.mCurrentFragment = this
    }
}

/*
 * Shows certificate items in a grid, either from a list passed in the arguments or by requesting
 * pages from CertificateHistoryLoader with the student token. loadPage sends the current page and
 * pageSize, and successful responses reach showPage through onResponse. showPage fills both the
 * local list and the adapter, then either advances page or sets loading once the reported page
 * count is reached. In full-list or tablet mode, scrolling to the bottom requests the next page;
 * otherwise, tapping the subtitle opens FragmentHolderActivity. A NoInternetEvent from EventBus
 * retries the current page.
 */
package app.certificates

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.parent_corner.CertificateItem
import air.ltm.Ireadarabic.entities.models.parent_corner.CertificateList
import air.ltm.Ireadarabic.entities.models.parent_corner.CertificateListResp
import air.ltm.Ireadarabic.parent_corner.loc.FragmentHolderActivity
import air.ltm.Ireadarabic.utilities.AppUtils
import androidx.core.view.ViewCompat
import app.layout.RefreshListBinding
import app.ui.animation.PageRefreshListener
import R.CertificateHistoryLoader
import events.NoInternetEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import org.greenrobot.eventbus.ThreadMode

class CertificateListFragment : BaseFragment(), PageRefreshListener, View.OnClickListener {
    private var binding: RefreshListBinding? = null
    private var adapter: CertificateAdapter? = null
    /**
     * Starts empty and is handed to the adapter; showPage replaces the reference on page 1 and
     * appends to it later, and loadPage sends nothing while it is null.
     */
    private var items: ArrayList<CertificateItem>? = ArrayList()
    private lateinit var presenter: CertificateHistoryLoader
    private var certificateList: CertificateList?=null
    /**
     * Read from ARG_ISALL; selects the full screen with toolbar, pull-to-refresh and scroll paging
     * instead of the preview.
     */
    private var showAll:Boolean=false
    /**
     * One-based number of the next page to request; showPage advances it after each non-empty
     * response.
     */
    private var page = 1
    /**
     * Limits the preview to "3" items; cleared to an empty string in full-list or tablet mode.
     */
    private var pageSize="3"
    // set when the last response reached the last page
    private var loading = false
    /**
     * Clears the adapter and items before asking for page 1 again, so the reply takes the page-1
     * branch of showPage and replaces the list.
     */
    override fun reload() {
        showLoading()
        //refresh items
        if (adapter!= null) adapter?.clearItems()
        items?.clear()
        adapter?.notifyDataSetChanged()
        page = 1
        loadPage(mContext.getStudentToken())
    }

    /**
     * Only registered on the subtitle in preview mode; the SRC extra carries this class's simple
     * name to the host activity.
     */
    override fun onClick(view: View?) {
        startActivity(Intent(mContext, FragmentHolderActivity::class.java).apply {
            putExtra("SRC", CertificateListFragment::class.java.simpleName)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A non-empty "param1" list lets onViewCreated show data without a request.
            certificateList = it.getParcelable("param1")
            showAll=it.getBoolean("ARG_ISALL")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = layoutInflater.inflate(R.layout.refresh_list, container, false)
        val rb=RefreshListBinding.bind(rootView)
        binding = rb
        return rb.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in onViewCreated behind the same check, so recreating the view does
        // not register twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With binding null, late responses and events fail the checks in onResponse and
        // onNoInternetEvent and are ignored.
        binding = null
        adapter?.clearItems()
        items?.clear()
        if (::presenter.isInitialized) {
            presenter.cancelPendingRequests()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent?) {
        // Retries only while attached and while the view still exists.
        if (isAdded) {
            if (mContext != null && binding != null) {
                loadPage(mContext.studentToken)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A new loader is created for each view and given this fragment as its activity.
        presenter = CertificateHistoryLoader().apply { activity = this@CertificateListFragment }
        showLoading()
        adapter = CertificateAdapter(mContext, items, mContext.studentToken, CertificateItem::class.java)
        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding!!.apply {
            // Column count is one less than the value AppUtils.getDeviceType returns.
            val colCount = AppUtils.getDeviceType(mContext) - 1
            recyclerView.layoutManager = GridLayoutManager(mContext, colCount)
            recyclerView.adapter = adapter
            refreshLayout.setOnRefreshListener(this@CertificateListFragment)
            // Scrolling is left to the NestedScrollView, whose position the paging listener below
            // reads.
            recyclerView.isNestedScrollingEnabled = false
            ViewCompat.setNestedScrollingEnabled(recyclerView, false)
            if (showAll){
                mContext.setToolbarBackBtnFragment(true)
                mContext.setToolbarTitle(resources.getString(R.string.certifications))
                title.visibility= View.GONE
            }else{
                subtitle.setOnClickListener(this@CertificateListFragment)
                // Preview mode has no pull-to-refresh.
                refreshLayout.isRefreshing = false
                refreshLayout.isEnabled = false
            }
            if (showAll||mContext.isTablet){
                subtitle.visibility = View.GONE
                pageSize = ""
                scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                        if (!loading) {
                            // Bottom test: with a child height of 2000, viewport 800 and scrollY
                            // 1200, 2000 <= 2000 holds and the next page is requested.
                            if (scrollView!!.getChildAt(0)
                                    .measuredHeight <= scrollView!!.measuredHeight + scrollView!!.scrollY
                            ) {
                                // While the host reports loading, the check reruns after 500 ms;
                                // the zero arguments don't matter because the test reads
                                // scrollView directly.
                                if (!mContext.isLoading) {
                                    adapter!!.addLoading()
                                    loadPage(
                                        mContext.studentToken
                                    )
                                } else {
                                    Handler(
                                        Looper.getMainLooper()
                                    ).postDelayed({
                                        onScrollChange(v, 0, 0, 0, 0)
                                    }, 500)
                                }
                            }
                        }
                    }
                })
            }
        }
        // The page_number default of "0" makes showPage set loading, so a preloaded list never
        // pages further.
        if (certificateList!=null&&certificateList!!.list!=null&&certificateList!!.list!!.isNotEmpty()) {
            showPage(certificateList!!.page_number?:"0",certificateList!!.list)
        } else{
            page = 1
            loadPage(mContext.getStudentToken())
        }
    }

    /**
     * Hides the content, shows the footer actions and enables refresh so the user can retry.
     */
    fun showEmpty() {
        binding!!.apply {
            scrollView?.visibility = View.INVISIBLE
            searchBar?.contentLayout?.visibility = View.INVISIBLE
            headerBar?.content?.visibility = View.INVISIBLE
            footerBar?.actions?.visibility = View.VISIBLE
            refreshLayout?.isEnabled = true
        }
    }

    fun showPage(pageNumber:String, list: ArrayList<CertificateItem>?) {
        // Cleared first so scroll paging may resume unless the page check below sets it again.
        loading = false
        binding!!.apply {
            if (list != null) {
                if (list.size > 0) {
                    var lastSize = items?.size
                    // Page 1 replaces items with the response list; later pages drop the adapter's
                    // loading row and append.
                    if (page == 1) {
                        scrollView?.visibility = View.VISIBLE
                        searchBar?.contentLayout?.visibility = View.INVISIBLE
                        headerBar?.content?.visibility = View.INVISIBLE
                        footerBar?.actions?.visibility = View.INVISIBLE
                        refreshLayout?.isEnabled = showAll
                        items = list
                        adapter?.addItems(list as ArrayList<Any?>)
                    } else {
                        adapter?.removeLoadingItem()
                        items?.addAll(list!!)
                        adapter?.addItems(list as ArrayList<Any?>)
                    }
                    adapter?.notifyDataSetChanged()
                    try {
                        // With pageNumber "3": page 1 becomes 2, page 2 becomes 3, then page 3
                        // sets loading. An empty string leaves both unchanged.
                        if (pageNumber.isNotEmpty()) {
                            val maxPage = pageNumber.toInt()
                            if (page < maxPage) {
                                page++
                            } else {
                                loading = true
                            }
                        }
                    } catch (e: Exception) {
                        // A non-numeric page count still advances page, so paging continues
                        // without an upper bound.
                        e.printStackTrace()
                        page++
                    }

                } else {
                    // An empty response removes the loading row and shows the empty state when
                    // there are no items or when it is page 1.
                    adapter?.removeLoadingItem()
                    if ((items?.size) == 0 && list.size == 0) {
                        showEmpty()
                    }
                    if ((items?.size) != 0 && list.size == 0 && page == 1) {
                        showEmpty()
                    }
                }
            } else {
                // A null list shows the header content and disables refresh.
                scrollView?.visibility = View.INVISIBLE
                searchBar?.contentLayout?.visibility = View.INVISIBLE
                headerBar?.content?.visibility = View.VISIBLE
                footerBar?.actions?.visibility = View.INVISIBLE
                refreshLayout?.isEnabled = false
            }
            // Stops the refresh spinner in every branch.
            refreshLayout?.isRefreshing = false
        }
    }

    private fun loadPage(token: String?) {
        // A null list or missing token sends no request, and no loading row is removed.
        if (items != null && token != null && token.isNotEmpty()) {
            presenter.loadCertificateHistory(page, token,pageSize);
        }
    }

    private fun showLoading() {
        binding!!.apply {
            scrollView?.visibility = View.INVISIBLE
            searchBar?.contentLayout?.visibility = View.VISIBLE
            headerBar?.content?.visibility = View.INVISIBLE
            footerBar?.actions?.visibility = View.INVISIBLE
            refreshLayout?.isEnabled = false
        }
    }

    /**
     * Only successful CertificateListResp replies reach showPage; anything else, or any reply
     * after detach or view destruction, is dropped.
     */
    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        if (isAdded && mContext != null && binding != null) {
            if (response.isSuccess) {
                if (response is CertificateListResp) response.let { r ->
                    showPage(r.resp?.page_number?:"0",r.resp?.list)
                }
            }
        }
    }
}

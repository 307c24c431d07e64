/*
 * Shows one student's written stories as a paged grid. On each resume it reads the first stored
 * student record from Realm, resets to page 1 and asks the presenter for that page. Each non-empty
 * response is added to both the local `students` list and the adapter. The paging counter then
 * moves forward until it reaches the server's `page_number`. The swipe-to-refresh layout and the
 * scroll listener both call back into this fragment as its `PageRefreshListener`, and the view
 * switches between the grid and a footer message.
 */
package app.pelronix

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.books.WrittenStoriesResponse
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.layout.SwipeRefreshGridBinding
import app.notifications.RecyclerScrollListener
import app.adapters.ContentAdapter
import app.ui.animation.PageRefreshListener
import io.realm.Realm

class PelroNixFragment : BaseFragment(),
    PageRefreshListener {
    lateinit var binding: SwipeRefreshGridBinding
    private lateinit var presenter: PelroNixPresenter
    private var adapter: ContentAdapter? = null
    var studentInfo: IRAStudentInfoDB? = null
    /**
     * One-based page sent with every fetch; it only moves forward after a non-empty response, and
     * `onRefresh` and `onResume` set it back to 1.
     */
    private var page = 1
    /**
     * Set true once `page` is no longer below the response's `page_number`, and set back to false
     * by every non-empty response.
     */
    var reachedEnd = false
    private var students: ArrayList<Any>? = ArrayList()
    /**
     * Clearing both the adapter and the local list before loading page 1 makes the next response
     * start a fresh list instead of adding to stale items.
     */
    override fun onRefresh() {
        page = 1
        adapter?.clearItems()
        students?.clear()
        loadStudents()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SwipeRefreshGridBinding.inflate(layoutInflater, null)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        students = ArrayList()
        page = 1
        adapter?.clearItems()
        students?.clear()
        // `use` closes the Realm instance afterwards, so `copyFromRealm` gives `studentInfo` a
        // detached copy that stays readable once the instance is closed. `loadStudents` runs
        // inside the transaction, after `studentInfo` is set. If no record exists, no request is
        // made.
        Realm.getDefaultInstance().use { instance ->
            instance.executeTransaction { realm ->
                studentInfo = realm.where(IRAStudentInfoDB::class.java).findFirst()
                    ?.let { realm.copyFromRealm(it) }
                loadStudents()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this
        mContext.setToolbarTitle(getString(R.string.navitem_students_work))
        mContext.setHasOptionsMenu(false)
        mContext.setToolbarBackBtnFragment(true)
        mContext.setToolbarVisibility(true)
        mContext.addAppBarCorner()
        presenter = PelroNixPresenter()
        presenter.view = this
        // Until the first response arrives, the grid stays hidden and the empty-state view is
        // shown.
        binding.recyclerView.setVisibility(View.GONE)
        binding.emptyState.root.setVisibility(View.VISIBLE)
        binding.toolbar.root.setVisibility(View.GONE)
        binding.footer.root.setVisibility(View.GONE)
        // Tablets get two columns and other devices get one.
        var numberOfColumns = 1
        if (mContext.isTablet) {
            numberOfColumns = 2
        }
        val layoutManager = GridLayoutManager(mContext, numberOfColumns)
        binding.recyclerView.setLayoutManager(layoutManager)
        adapter = ContentAdapter(
            mContext, ArrayList<Any>(), mContext.studentToken, this
        )
        binding.recyclerView.setAdapter(adapter)
        // Setting the refresh layout colors.
        val colors = intArrayOf(
            ContextCompat.getColor(mContext, R.color.a_bar_background),
            ContextCompat.getColor(mContext, R.color.white),
            ContextCompat.getColor(mContext, R.color.a_bar_background)
        )
        binding.refreshLayout.setColorSchemeColors(*colors)
        binding.refreshLayout.setOnRefreshListener(this)
        // Adding a scroll listener on the recycler.
        val recyclerScrollListener: RecyclerScrollListener = RecyclerScrollListener(6, this)
        binding.recyclerView.addOnScrollListener(recyclerScrollListener)
    }

    fun showList() {
        binding.refreshLayout.setRefreshing(false)
        binding.recyclerView.setVisibility(View.VISIBLE)
        binding.emptyState.root.setVisibility(View.GONE)
        binding.toolbar.root.setVisibility(View.GONE)
        binding.footer.root.setVisibility(View.GONE)
    }

    fun showEmptyState() {
        binding.refreshLayout.setRefreshing(false)
        binding.recyclerView.setVisibility(View.GONE)
        // The "no book" message appears in the footer, and the emptyState view is hidden here as
        // well.
        binding.emptyState.root.setVisibility(View.GONE)
        binding.toolbar.root.setVisibility(View.GONE)
        binding.footer.root.setVisibility(View.VISIBLE)
        binding.footer.text.setText(getString(R.string.no_book_in_list))
    }

    fun loadStudents() {
        // Without a stored student record nothing is requested, so the refresh spinner is not
        // stopped by this path.
        if (studentInfo != null) {
            presenter.fetchStudentWrittenStories(
                mContext.thirdPartyToken, studentInfo!!.student_id, "", page
            )
        }
    }

    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)
        if (isAdded) {
            if (response is WrittenStoriesResponse) {
                // A null or empty list goes straight to the empty state, so the size-zero branch
                // further down is not reached through this check.
                if (response.data?.students_list != null && response.data.students_list.size >0) {
                    showList()
                    adapter?.title = response.book_serving_url
                    val newItems = response.data.students_list as ArrayList<Any>?
                    val pageNumber = response.data.page_number.toString()
                    reachedEnd = false

                    if (newItems != null) {
                        if (newItems.size > 0) {
                            showList()
                            // On page 1 the adapter was already cleared by `onRefresh` or
                            // `onResume`, so both branches can simply add the items to it.
                            if (page == 1) {
                                /* Replace the list of items with the new list. */
                                students = newItems
                                adapter?.addItems(newItems as ArrayList<Any?>)
                            } else {
                                /* Add the new items to the students list. */
                                students?.addAll(newItems)
                                adapter?.addItems(newItems as ArrayList<Any?>)
                            }
                            try {
                                // With `page` 1 and `page_number` 3, `page` becomes 2. At `page` 3
                                // it stays put and `reachedEnd` turns true. An empty string
                                // changes nothing, and a non-numeric value throws, which still
                                // advances `page`.
                                if (pageNumber.length != 0) if (page < pageNumber.toInt()) {
                                    page++
                                } else {
                                    reachedEnd = true
                                }
                            } catch (e: java.lang.Exception) {
                                page++
                            }
                        } else {
                            if (students?.size == 0 && newItems.size == 0) {
                                showEmptyState()
                            }
                            if (students?.size != 0 && (newItems.size == 0 && page == 1)) {
                                showEmptyState()
                            }
                        }
                    } else {
                        showEmptyState()
                    }
                    binding.refreshLayout.setRefreshing(false)
                }else{
                    showEmptyState()
                }
            }
        }
    }
}

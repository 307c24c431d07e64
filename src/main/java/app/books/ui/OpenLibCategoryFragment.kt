/*
 * Lists the entries of one open-library category, passed in as an OpenLibSubItem argument, and
 * fetches them through OpenLibCategoryPresenter. onViewCreated reads the item's label, theme_type
 * and key and starts loadBooks. loadBooks picks a response class from the key and asks the
 * presenter. onResponse fills items and chooses the adapter and layout from the theme. The
 * swipe-refresh layout stays disabled, and its spinner is stopped on pause, stop, destroy and
 * after each response or error.
 */
package app.books.ui

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.searchModels.SearchCategory
import air.ltm.Ireadarabic.entities.models.searchModels.SearchChallanges
import air.ltm.Ireadarabic.entities.models.searchModels.SearchLevels
import air.ltm.Ireadarabic.utilities.AppUtils
import analytics.AnalyticsEvents
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.books.ui2.BookListFragment
import app.layout.SwipeRefreshListBinding
import app.ui.animation.PageRefreshListener
import com.android.volley.VolleyError
import logging.DebugLog

open class OpenLibCategoryFragment : BaseFragment(),
    View.OnClickListener, PageRefreshListener {
    private lateinit var binding: SwipeRefreshListBinding
    private lateinit var adapter: OpenLibCategoryAdapter

    private lateinit var title: String
    private lateinit var theme: String
    private lateinit var presenter: OpenLibCategoryPresenter
    private lateinit var recyclerView: RecyclerView
    private lateinit var items: ArrayList<Any>
    private lateinit var subItem: OpenLibSubItem
    /**
     * The category key taken from subItem; it is separate from loadBooks' parameter of the same
     * name.
     */
    private lateinit var key: String

    override fun onRefresh() {
        // Reopens the activity's Realm if it was closed, before loading again.
        if (mContext.realm.isClosed) {
            mContext.initRealM()
        }
        // Passes the student token, which loadBooks uses only to decide whether to make a request.
        loadBooks(mContext.studentToken)
    }

    override fun onClick(v: View) {
        onRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SwipeRefreshListBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        binding.refreshLayout.setRefreshing(false)
    }

    override fun onStop() {
        super.onStop()
        binding.refreshLayout.setRefreshing(false)
    }

    override fun onDestroy() {
        // Only onDestroy checks the lateinit binding, because it can run even when no view was
        // ever created.
        if (this::binding.isInitialized) {
            binding.refreshLayout.setRefreshing(false)
        }
        super.onDestroy()
    }

    /**
     * Stops and disables refreshing on failure; the loading view shown by loadBooks stays visible
     * because nothing here switches to results.
     */
    override fun onErrorResponse(error: VolleyError) {
        super.onErrorResponse(error)
        if (binding.refreshLayout != null) {
            binding.refreshLayout.setEnabled(false)
            binding.refreshLayout.setRefreshing(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this
        presenter = OpenLibCategoryPresenter()
        presenter.view = this
        // Throws if the arguments are missing or lack the "OpenLibSubItem" parcelable.
        subItem = arguments!!.getParcelable("OpenLibSubItem")!!
        title = subItem.label
        theme = subItem.theme_type
        key = subItem.key
        mContext.setToolbarTitle(title)
        mContext.setHasOptionsMenu(false)
        mContext.setToolbarBackBtnFragment(true)
        recyclerView = binding.recyclerView
        // Vertical list by default; setupGrid replaces this manager for the "theme_2" theme.
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // Pull-to-refresh is disabled from the start, so reloading only happens through onRefresh
        // or onClick.
        binding.refreshLayout.isEnabled=false
        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(mContext, R.color.blue),
            ContextCompat.getColor(mContext, R.color.red),
            ContextCompat.getColor(mContext, R.color.black)
        )
        items = ArrayList()
        loadBooks(mContext.studentToken)
    }

    fun showResults() {
        binding.emptyState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.toolbar.root.visibility = View.GONE
        binding.footer.root.visibility = View.GONE
    }

    /**
     * With an empty token, the loading view is shown but no request is made. The request itself
     * uses the field this.key, not this parameter.
     */
    fun loadBooks(key: String) {
        showLoading()
        if (key.isNotEmpty()) {
            showLoading()
            val clazz: Class<*>
            // For example, "read_challenge" maps to SearchChallanges, "by_level" to SearchLevels,
            // and any other key to SearchCategory.
            when (this.key) {
                "read_challenge" -> {
                    clazz = SearchChallanges::class.java
                }
                "by_level" -> {
                    clazz = SearchLevels::class.java
                }
                else -> {
                    clazz = SearchCategory::class.java
                }
            }
            presenter.getBooks(this.key, clazz)
        }
    }

    /**
     * show loading view
     */
    fun showLoading() {
        binding.emptyState.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.toolbar.root.visibility = View.GONE
        binding.footer.root.visibility = View.GONE
    }

    fun openCategory(subCategoryTitle: String, id: String, title: String) {
        AnalyticsEvents.trackOpenLibrarySubCategoryClicked(subCategoryTitle,title)
        val fragment = BookListFragment.newOpenLibraryInstance(id, subItem, subCategoryTitle)
        mContext.replaceFragment(
            fragment,
            "BooksFragment" + key + subCategoryTitle,
            false
        )
        mContext.setToolbarBackBtnFragment(true)
    }

    fun setupGrid() {
        adapter = OpenLibCategoryAdapter(mContext, items)
        adapter.listener = this
        val res = resources
        // Side margins are 15dp on tablets and 10dp otherwise, converted to pixels with the
        // display density. For example, 10dp at density 2.0 gives 20px, truncated by toInt.
        val padding_in_dp = if (AppUtils.isTablet(mContext)) 15 else 10
        val padding_in_px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            padding_in_dp.toFloat(),
            res.displayMetrics
        )

        // Copies the current layout params into FrameLayout params, so only the left and right
        // margins change.
        val params: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(binding.recyclerView.layoutParams)
        params.setMargins(padding_in_px.toInt(), 0, padding_in_px.toInt(), 0)
        binding.recyclerView.layoutParams = params

        // Three columns on tablets, one column on phones.
        var columnCount = 1
        if (AppUtils.isTablet(mContext)) {
            columnCount = 3
        }
        recyclerView.layoutManager = GridLayoutManager(mContext, columnCount)
        recyclerView.adapter = adapter
    }

    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        // Ignores responses that arrive after the fragment has been removed or detached.
        if (isAdded && mContext != null && !isDetached) {
            // A NullPointerException thrown while showing the results is caught and only logged.
            try {
                showResults()
                // A SearchLevels response, or any other type, leaves items as they were.
                when (response) {
                    is SearchCategory -> {
                        this.items = ArrayList<Any>(response.list)
                    }
                    is SearchChallanges -> {
                        this.items = ArrayList<Any>(response.list)
                    }
                }
                // "theme_2" gets a grid with OpenLibCategoryAdapter, and "theme_3" gets
                // OpenLibThemeAdapter on the vertical list. Any other theme attaches no adapter.
                when (theme) {
                    "theme_2" -> {
                        setupGrid()
                    }
                    "theme_3" -> {
                        val themeAdapter =
                            OpenLibThemeAdapter(mContext, items)
                        themeAdapter.listener = this
                        recyclerView.adapter = themeAdapter
                    }
                }
                if (binding.refreshLayout != null) {
                    binding.refreshLayout.setEnabled(false)
                    binding.refreshLayout.setRefreshing(false)
                }

            } catch (npx: NullPointerException) {
                DebugLog.log()
            }
        }
    }

}

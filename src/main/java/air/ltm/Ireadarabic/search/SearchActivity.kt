/*
 * Activity for a search screen: onCreate binds the layout, wires the query field and a flexbox
 * suggestions list, and, when a non-empty student token exists, shows the loading state and asks
 * the presenter for content counts and suggestion tags. Both results come back through onResponse,
 * which reveals the content and fills either the count texts or the suggestions adapter. Back
 * presses are handled by fragment back stack depth, with resetSearchState restoring the home
 * layout. The filter menu item hands the current query to FilterActivity, and onDestroy cancels
 * presenter requests.
 */
package air.ltm.Ireadarabic.search

import listeners.QueryTextListener

import adapters.SearchSuggestionsAdapter

import presenters.SearchPresenter
import presenters.SearchPresenterView

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.ContentSearchCountResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.SearchSuggestionsResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.SuggestionsTag
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.SearchRequestBody
import air.ltm.Ireadarabic.utilities.AppUtils

import analytics.AnalyticsEvents

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import databinding.SearchBinding

import logging.DebugLog

class SearchActivity : BaseActivity(), Response.Listener<AppResponse>, Response.ErrorListener, SearchPresenterView,
    QueryTextListener {

    private var searchIcon: ImageView? = null
    private lateinit var binding: SearchBinding
    private lateinit var suggestionsAdapter: SearchSuggestionsAdapter
    private lateinit var presenter: SearchPresenter
    /**
     * Set to false when the query field gains focus and back to true by resetSearchState.
     */
    private var showingHome = true
    private val searchRequestBody = SearchRequestBody()
    val fragments: ArrayList<Fragment> = ArrayList<Fragment>()
    /**
     * Filled from the search view only when the filter item is clicked, so it is empty until then.
     */
    private var searchQuery: String = ""

    /**
     * Returns to the home layout: shows app bar and home container, hides search results, empties
     * the query and drops focus so the field does not stay active.
     */
    private fun resetSearchState() {
        binding.appBar.visibility = View.VISIBLE
        binding.homeContainer.visibility = View.VISIBLE
        binding.searchContainer.visibility = View.GONE
        showingHome = true
        // The false argument clears the text without submitting it as a query.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
    }

    /**
     * Depth 0 hides the keyboard and closes the activity; depth 1 pops and resets; deeper stacks
     * pop one entry and keep the search layout, e.g. 3 entries become 2.
     */
    override fun onBackPressed() {
        DebugLog.log(supportFragmentManager.backStackEntryCount)
        DebugLog.log(supportFragmentManager.fragments.toString())
        when (supportFragmentManager.backStackEntryCount) {
            0 -> {
                AppUtils.hideKeyboard(this)
                finish()
            }

            1 -> {
                // With one entry but no fragment tagged "SearchFragment", the back press is
                // consumed and nothing changes.
                if (supportFragmentManager.findFragmentByTag("SearchFragment") != null) {
                    DebugLog.log()
                    supportFragmentManager.popBackStack()
                    resetSearchState()
                }
            }
            else -> {
                if (supportFragmentManager.backStackEntryCount >= 2) {
                    supportFragmentManager.popBackStack()
                    return
                } else {
                    DebugLog.log()
                    supportFragmentManager.popBackStack()
                    resetSearchState()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any other step here, since binding is lateinit and every later line
        // reads it.
        binding = SearchBinding.inflate(layoutInflater).also { setContentView(it.root) }
        AppUtils.hideKeyboard(this)
        checkScreenOrientation()

        setToolbar()
        setToolbarBackBtn(true)

        setHasOptionsMenu(false)

        presenter = SearchPresenter()
        // Set before the requests below so presenter results can reach this activity.
        presenter.view = this

        // The cast throws if the view found by this id is missing or not an ImageView.
        searchIcon = binding.searchView.findViewById<View>(R.id.s_mag) as ImageView
        (binding.searchView.findViewById<View>(R.id.s_clear) as ImageView).setOnClickListener {
            // Unlike resetSearchState, this only empties the text; focus and container visibility
            // stay as they are.
            binding.searchView.setQuery("", false)
        }

        // Losing focus does not set showingHome back to true.
        binding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showingHome = false
            }
        }

        binding.searchView.setOnQueryTextListener(this)

        // Row direction with start justification lays suggestion tags out left to right, wrapping
        // onto new lines.
        val layoutManager = FlexboxLayoutManager(this).also {
            it.flexDirection = FlexDirection.ROW
            it.justifyContent = JustifyContent.FLEX_START
        }
        suggestionsAdapter = SearchSuggestionsAdapter(this, this)


        binding.suggestionsRecyclerView.setLayoutManager(layoutManager)
        binding.suggestionsRecyclerView.setAdapter(suggestionsAdapter)

        if (AppUtils.isTablet(mContext)) {
            binding.searchView.viewTreeObserver.run {
                if (isAlive) {
                    addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                        }
                    })
                }
            }
        }
        // Without a token, neither request is made and the layouts keep their inflated visibility.
        mContext.studentToken.let {
            if (it != null && it.isNotEmpty()) {
                binding.contentLayout.visibility = View.INVISIBLE
                binding.loadingLayout.container.visibility = View.VISIBLE
                binding.errorLayout.container.visibility = View.INVISIBLE
                binding.emptyLayout.container.visibility = View.INVISIBLE
                presenter.getContentSearchCount()
                presenter.getSuggestionsTags()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }

    override fun onDestroy() {
        // Presenter requests are cancelled before the base class teardown.
        presenter.cancelRequest()
        super.onDestroy()
    }

    /**
     * Only the loading dialog is hidden here; the loading container shown in onCreate is left to
     * the base handler.
     */
    override fun onErrorResponse(volleyError: VolleyError?) {
        mContext.hideLoadingDialog()
        super.onErrorResponse(volleyError)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.action_filter -> {
                AnalyticsEvents.trackEvent(AnalyticsEvents.eventPrefix + "Search_Filter_Clicked")
                // Read at click time and sent as the "searchQuery" extra; an untouched field sends
                // an empty string.
                searchQuery = binding.searchView.query.toString()
                startActivity(
                    Intent(
                        this,
                        FilterActivity::class.java
                    ).putExtra("searchQuery", searchQuery)
                )
                return true
            }
        }
        // Any other item, including the toolbar back button, goes to the base handler.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Whichever of the two responses arrives first switches to the content layout; the second only
     * fills its own views.
     */
    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)
        response?.let {
            binding.contentLayout.visibility = View.VISIBLE
            binding.loadingLayout.container.visibility = View.INVISIBLE
            binding.errorLayout.container.visibility = View.INVISIBLE
            binding.emptyLayout.container.visibility = View.INVISIBLE
            if (it is ContentSearchCountResponse) {
                val contentSearchCount = it.contentSearchCount
                contentSearchCount?.let {
                    binding.totalBooksText.text = it.total_books.toString()
                    binding.totalVideosText.text = it.total_videos.toString()
                    binding.totalGamesText.text = it.total_games.toString()
                }
            } else if (it is SearchSuggestionsResponse) {
                // Suggestions arrive as a list of lists and are flattened in order, e.g. [[a, b],
                // [c]] becomes [a, b, c]; a null list leaves the adapter untouched.
                val tagArrayList = it.suggestionsTagArrayList
                tagArrayList?.let {
                    val tagArrayList2 = ArrayList<SuggestionsTag>()
                    for (tagArray in it) {
                        for (tag in tagArray) {
                            tagArrayList2.add(tag)
                        }
                    }
                    suggestionsAdapter.data = tagArrayList2
                    // The whole list is replaced, so a full refresh is used rather than ranged
                    // updates.
                    suggestionsAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}

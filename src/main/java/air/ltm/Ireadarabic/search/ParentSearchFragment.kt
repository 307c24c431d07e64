/*
 * Runs the search landing screen: it shows content totals and tag suggestions, and hands a
 * submitted query on to SearchFragment. onViewCreated wires the search box, the tag list and the
 * menu provider. When a student token exists, it shows the loading view and asks the presenter for
 * counts and suggestions. Both results come back through onResponse, which tells them apart by
 * type. The query is stored in one shared SearchRequestBody and in searchQuery; submit and the
 * filter action read them, and onDestroy cancels the presenter's pending requests.
 */
package air.ltm.Ireadarabic.search

import adapters.SearchSuggestionsAdapter as SuggestionsAdapter
import androidx.appcompat.widget.SearchView.OnQueryTextListener
import a0.ParentSearchPresenter
import app.search.SearchFragment
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.ContentSearchCountResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.SearchSuggestionsResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.SuggestionsTag
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.SearchRequestBody
import air.ltm.Ireadarabic.utilities.Utilities
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import p.FragmentSearchBinding
import analytics.AnalyticsEvents as Analytics
import org.greenrobot.eventbus.EventBus

class ParentSearchFragment : BaseFragment(), Response.Listener<AppResponse>, Response.ErrorListener, OnQueryTextListener,
    MenuProvider {
    private lateinit var presenter: ParentSearchPresenter
    private var binding: FragmentSearchBinding? = null
    private lateinit var suggestionsAdapter: SuggestionsAdapter
    /**
     * One instance is reused for every submit; only its name changes, and this same object is put
     * into the SearchFragment arguments and posted on the EventBus.
     */
    private val searchRequestBody = SearchRequestBody()
    /**
     * Follows every keystroke as well as submits, so FilterActivity receives text even if it was
     * never submitted.
     */
    private var searchQuery = ""
    /**
     * Assigned in onViewCreated; onQueryTextChange reads it and would throw if it fired before
     * then.
     */
    private lateinit var magImage: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Utilities.setupLayout(mContext)
        mContext.checkScreenOrientation()
        mContext.setToolbarTitle(getString(R.string.content))
        mContext.mCurrentFragment = this

        presenter = ParentSearchPresenter(this)
        (requireActivity() as MenuHost).addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        binding!!.searchView.let {

            magImage = it.findViewById(R.id.search_mag_icon)
            // The close button calls clearSearch, so clearing the text also shows the counts and
            // hint layouts again.
            it.findViewById<ImageView>(R.id.search_close_btn).setOnClickListener { clearSearch() }
            // clearSearch calls clearFocus, which reaches this listener and hides the keyboard.
            it.setOnQueryTextFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    mContext.hideKeyboard(v)
                }
            }
            it.setOnQueryTextListener(this)

            // FlexboxLayoutManager wraps items by default, so the tags fill each row left to right
            // and then continue on the next row.
            val layoutManager = FlexboxLayoutManager(mContext)
            //flex direction: row in this scenario
            layoutManager.flexDirection = FlexDirection.ROW

            //justify content: items start at the beginning of the line
            layoutManager.justifyContent = JustifyContent.FLEX_START

            suggestionsAdapter = SuggestionsAdapter(mContext, this)
            binding!!.suggestionsRecycler.layoutManager = layoutManager
            binding!!.suggestionsRecycler.adapter = suggestionsAdapter


            if (Utilities.isTablet(mContext)) {
                val searchViewTreeObserver = binding!!.searchView.viewTreeObserver
                if (searchViewTreeObserver.isAlive) {
                    searchViewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding?.searchView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            }

            val studentTokenV = mContext.studentToken
            // With a null or empty token no request is made and the loading views keep their
            // layout defaults.
            if (!studentTokenV.isNullOrEmpty()) {
                binding!!.contentLayout.visibility = View.INVISIBLE
                // Only the suggestions loader is shown. Whichever response arrives first in
                // onResponse reveals contentLayout and hides all loaders.
                binding!!.suggestionsBinding.loadingView.visibility = View.VISIBLE
                binding!!.filterBinding.loadingView.visibility = View.INVISIBLE
                binding!!.topBar.loadingView.visibility = View.INVISIBLE
                presenter.getContentCount()
                presenter.getSuggestions()
            }
        }
    }

    override fun onErrorResponse(error: VolleyError?) {
        // Closes the activity's loading dialog before the base class handles the error.
        mContext.hideLoadingDialog()
        super.onErrorResponse(error)
    }

    override fun onResponse(response: AppResponse?) {
        // Count and suggestion responses both arrive here. The visibility reset below runs for
        // either type, and for null or other types too.
        super.onResponse(response)
        binding!!.contentLayout.visibility = View.VISIBLE
        binding!!.suggestionsBinding.loadingView.visibility = View.INVISIBLE
        binding!!.filterBinding.loadingView.visibility = View.INVISIBLE
        binding!!.topBar.loadingView.visibility = View.INVISIBLE

        // Update the UI with the fetched data
        when (response) {
            is ContentSearchCountResponse -> {
                val count = response.contentSearchCount

                // A null count leaves the previous text in the three count views.
                if (count != null) {
                    binding!!.booksCount.text = count.total_books.toString()
                    binding!!.videosCount.text = count.total_videos.toString()
                    binding!!.gamesCount.text = count.total_games.toString()
                }
            }
            is SearchSuggestionsResponse -> {
                val suggestionsTagArrayList = response.suggestionsTagArrayList
                if (suggestionsTagArrayList != null) {
                    // Flattens the nested lists in order, for example [[a, b], [c]] becomes [a, b,
                    // c]. The result replaces the adapter data entirely, and the whole list is
                    // redrawn.
                    val strings: ArrayList<SuggestionsTag> = arrayListOf()
                    for (i in suggestionsTagArrayList) {
                        for (j in i) {
                            strings.add(j)
                        }
                    }
                    suggestionsAdapter.data = strings
                    suggestionsAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Hides the hint and opens SearchFragment with the request body in its arguments. It then
     * posts the same body on the EventBus for any subscriber already registered. Returning false
     * lets SearchView also run its default submit action.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        searchQuery = query
        searchRequestBody.name = query
        binding!!.searchHintLayout.visibility = View.GONE
        Analytics.trackEvent(Analytics.eventPrefix + "Search_Results_Displayed")
        val searchFragment = SearchFragment()
        val bundle = Bundle()
        bundle.putSerializable(searchFragment.argKey, searchRequestBody)
        searchFragment.arguments = bundle
        replaceFragment(searchFragment, "SearchFragment", true)
        EventBus.getDefault().post(searchRequestBody)
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        searchQuery = newText
        // The magnifier icon shows only while the field is empty, for example after clearSearch.
        if (newText.isEmpty()) {
            magImage.visibility = View.VISIBLE
        } else {
            magImage.visibility = View.GONE
        }
        return false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first drops any items already in the menu, so only menu_search items remain.
        menu.clear()
        menuInflater.inflate(R.menu.menu_search, menu)
    }

    /**
     * Handle activity menu item selection
     *
     * @param menuItem the selected menu item
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Only the filter action is handled here. Returning false for other items leaves them to
        // the menu host.
        return when (menuItem.itemId) {
            R.id.action_filter -> {
                Analytics.trackEvent(Analytics.eventPrefix + "Search_Filter_Clicked")
                startActivity(Intent(mContext, FilterActivity::class.java).putExtra("searchQuery", searchQuery))
                true
            }
            else -> false
        }
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    // Clears the search text and shows the counts and the search hint again
    fun clearSearch() {
        binding!!.countsLayout.visibility = View.VISIBLE
        binding!!.searchHintLayout.visibility = View.VISIBLE
        // Passing false sets the text without submitting. The change still reaches
        // onQueryTextChange with an empty string, which shows the magnifier icon.
        binding!!.searchView.setQuery("", false)
        binding!!.searchView.clearFocus()
    }

    override fun onDestroy() {
        // Stops outstanding presenter requests so their results are not delivered after the
        // fragment is destroyed.
        presenter.cancelRequests()
        super.onDestroy()
    }
}

/*
 * Runs the search screen: onViewCreated builds the presenter, wires the search view, menu and
 * flexbox suggestion list, and asks for counts and popular tags when a student token exists.
 * Replies come back through onResponse, which fills either the three count labels or the
 * suggestion list. Submitting a query writes it into one reused request body, hides the frame,
 * swaps in SearchResultsFragment with that body as an argument and posts the same body on the
 * default EventBus. Because magImage, presenter and suggestionsAdapter are lateinit and set in
 * onViewCreated, the query and response callbacks depend on that method having run first.
 */
package app.search

import app.adapters.ContentAdapter
import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.ContentSearchCountResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.SearchSuggestionsResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.SuggestionsTag
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.SearchRequestBody
import air.ltm.Ireadarabic.search.FilterActivity
import air.ltm.Ireadarabic.utilities.AppUtils
import analytics.AnalyticsEvents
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
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import app.callbacks.ClickHandler
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.layout.SearchHeaderBinding
import layout.GlobalLayoutDispatcher
import app.clicklisteners.FocusChangeHandler
import org.greenrobot.eventbus.EventBus
import presenters.SearchPresenter

class SearchFragment : BaseFragment(), Response.Listener<AppResponse>, Response.ErrorListener,
    SearchView.OnQueryTextListener, MenuProvider {

    private lateinit var presenter: SearchPresenter
    /**
     * One instance serves every submission; each submit overwrites its name and passes this same
     * object both as the fragment argument and as the EventBus event.
     */
    private val searchRequest: SearchRequestBody = SearchRequestBody()
    private lateinit var suggestionsAdapter: ContentAdapter
    /**
     * Kept current on every keystroke and submit so the filter menu action can forward it as
     * "searchQuery".
     */
    var searchText: String = ""
    /**
     * Assigned in onViewCreated; a query text change arriving earlier would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var magImage: ImageView

    /**
     * Null until onCreateView; later code dereferences it with !!, so it must only run while the
     * view exists.
     */
    var binding: SearchHeaderBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SearchHeaderBinding.inflate(inflater,container,false)
        return binding?.root!!
    }


    override fun onDestroy() {
        // The presenter exists only after onViewCreated, so this guard keeps a fragment destroyed
        // before its view was created from reading the uninitialized property; pending requests
        // are cancelled by the tag "SearchFragment".
        if (::presenter.isInitialized) {
            MyApplication.getInstance().cancelPendingRequests(javaClass.simpleName)
        }

        super.onDestroy()
    }

    override fun onErrorResponse(error: VolleyError) {
        mContext.hideLoadingDialog()
        super.onErrorResponse(error)
    }

    override fun onQueryTextChange(newText: String): Boolean {
        searchText = newText
        // Typing "a" hides the magnifier icon; clearing back to "" shows it again.
        if (newText.isEmpty()) {
            magImage.visibility = View.VISIBLE
        } else {
            magImage.visibility = View.GONE
        }
        // Returning false leaves SearchView to run its default handling as well.
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        searchText = query

        searchRequest.name = query

        // Hidden while results show; clearSearchInput makes it visible again.
        binding!!.frame.visibility = View.GONE

        //Track Search Results Displayed event
        AnalyticsEvents.trackEvent(AnalyticsEvents.eventPrefix + "Search_Results_Displayed")

        //Replace Fragment
        val resultsFragment = SearchResultsFragment()
        val args = Bundle()

        args.putParcelable(resultsFragment.argKey, searchRequest)
        resultsFragment.arguments = args

        replaceFragment(resultsFragment, "SearchFragment", true)

        // Posted after the replacement so EventBus subscribers receive the same request the
        // results fragment got as its argument.
        EventBus.getDefault().post(searchRequest)
        return false
    }

    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)
        //if fragment still attached to activity
        if (isAdded && mContext != null) {
            // This is the reverse of the layout set in onViewCreated before the requests, where
            // headerRow was visible and toolbarRow invisible.
            binding!!.toolbarRow.visibility = View.VISIBLE
            binding!!.headerRow.contentLayout.visibility = View.INVISIBLE
            binding!!.toolbarContent.content.visibility = View.INVISIBLE
            binding!!.footerRow.actions.visibility = View.INVISIBLE
            //Refresh UI for PopularTags
            if (response is SearchSuggestionsResponse) {
                // Nested lists are flattened in order, so [[a, b], [c]] becomes [a, b, c] before
                // being shown.
                val arr: ArrayList<ArrayList<SuggestionsTag>>? = response.getSuggestionsTagArrayList()
                if (arr != null) {
                    val suggestionsTagArrayList = ArrayList<SuggestionsTag>()
                    for (i in arr.indices) {
                        for (j in arr[i].indices) {
                            suggestionsTagArrayList.add(arr[i][j])
                        }
                    }
                    // The adapter's whole item list is replaced and fully redrawn rather than
                    // updated item by item.
                    suggestionsAdapter.items = suggestionsTagArrayList as ArrayList<Any?>
                    suggestionsAdapter.notifyDataSetChanged()
                }
            } else if (response is ContentSearchCountResponse) {
                val contentSearchCount = response.getContentSearchCount()

                // A null count leaves the labels unchanged.
                if (contentSearchCount != null) {
                    // Books go to titleText, videos to hintText and games to subtitleText.
                    binding!!.titleText.text =
                        contentSearchCount.total_books.toString()
                    binding!!.hintText.text =
                        contentSearchCount.total_videos.toString()
                    binding!!.subtitleText.text =
                        contentSearchCount.total_games.toString()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)

        AppUtils.hideKeyboard(mContext)

        //Check Screen Orientation allowed or not:
        mContext.checkScreenOrientation()

        mContext.setToolbarTitle(getString(R.string.title_search))

        mContext.mCurrentFragment = this

        //Initialize class scope variables
        val arrayList = ArrayList<String>()
        // The presenter is handed this fragment; requests can only be made after this point.
        presenter = SearchPresenter().apply {
            setFragment(this@SearchFragment)
        }

        val menuHost: MenuHost = requireActivity()
        // Binding the provider to the view lifecycle at RESUMED shows the menu only while resumed
        // and removes it once the view is destroyed.
        menuHost.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // The magnifier and close button are internal appcompat SearchView children found by their
        // library ids.
        magImage =
            binding!!.searchView.findViewById(androidx.appcompat.R.id.search_mag_icon) as ImageView

        val closeButton: ImageView =
            binding!!.searchView.findViewById(androidx.appcompat.R.id.search_close_btn) as ImageView

        //Close Button Pressed
        closeButton.setOnClickListener(ClickHandler(13, this))
        binding!!.searchView.setOnQueryTextFocusChangeListener(FocusChangeHandler(4, this))

        binding!!.searchView.setOnQueryTextListener(this)


        val manager = FlexboxLayoutManager(mContext)
        manager.flexDirection = FlexDirection.ROW
        manager.justifyContent = JustifyContent.FLEX_START

        suggestionsAdapter = ContentAdapter(mContext, this)
        binding!!.list.layoutManager = manager
        binding!!.list.adapter = suggestionsAdapter

        //If device is Tablet only:
        if (AppUtils.isTablet(mContext)) {
            val vto: ViewTreeObserver = binding!!.searchView.viewTreeObserver
            // A dead observer cannot take listeners, so the registration is skipped in that case.
            if (vto.isAlive) {
                vto.addOnGlobalLayoutListener(GlobalLayoutDispatcher(6, this))
            }
        }

        //if student token not empty
        val token = mContext.getStudentToken()
        // Without a non-empty token no requests are sent, so the counts and suggestion list stay
        // empty.
        if (token != null && token.isNotEmpty()) {
            binding!!.toolbarRow.visibility = View.INVISIBLE
            binding!!.headerRow.contentLayout.visibility = View.VISIBLE
            binding!!.toolbarContent.content.visibility = View.INVISIBLE
            binding!!.footerRow.actions.visibility = View.INVISIBLE

            //Get content search counts
            presenter.getContentSearchCount()
            //Get Search Popular Tags
            presenter.getSearchPopularTags()
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first drops any items already in the menu, leaving only this fragment's
        // entries.
        menu.clear()

        menuInflater.inflate(R.menu.menu_search_fragment, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_search_filter) {
            //Track Search Filter Clicked event
            AnalyticsEvents.trackEvent(AnalyticsEvents.eventPrefix + "Search_Filter_Clicked")

            // The current text is forwarded even when it is empty.
            startActivity(Intent(mContext, FilterActivity::class.java).putExtra("searchQuery", searchText))

            return true
        }

        return false
    }


    override fun onMenuClosed(menu: Menu) {
    }

    override fun onResume() {
        super.onResume()

        mContext.removeAppBarCorner()
    }

    fun clearSearchInput() {
        //always display Title bar
        binding!!.appBar.visibility = View.VISIBLE
        binding!!.frame.visibility = View.VISIBLE
        // Setting the query to "" without submitting fires onQueryTextChange with an empty string,
        // which also shows the magnifier again; clearing focus then leaves the field idle.
        binding!!.searchView.setQuery("", false)
        binding!!.searchView.clearFocus()
    }
}

/*
 * onCreate reads the intent extras and builds the search bar, chip row, divider and results
 * container in code. It then turns the chosen filters into chips and shows a BookListFragment.
 * Submitting a query builds a new results fragment from the current searchText, filterType and
 * filterClass, so every search reads those fields. returnWithFilters hands filterClass and
 * searchText back as the activity result and closes the screen. While the activity is alive, it
 * registers itself in BookListFragment.filtersResultActivity and removes itself in onDestroy.
 */
package air.ltm.Ireadarabic.library.filters

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.filters.BaseFilterClass
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.books.ui2.BookListFragment
import app.clicklisteners.FiltersResultClickListener
import app.clicklisteners.FocusChangeHandler
import app.dispatch.ResultsAdapter
import app.filter.level.FilterChoice
import app.layout.ListSearchBinding

/**
 * The books that match the filters the student chose ("FILTER_CLASS") and the search text
 * ("SEARCH_TEXT"). The chosen filters show as chips above the results; removing one runs the
 * search again, and clearing them all returns to the filter screen with the empty filters.
 */
class FiltersResultActivity : BaseActivity() {

    lateinit var binding: ListSearchBinding
    lateinit var magImage: ImageView
    /**
     * Not null after onCreate, which falls back to an empty BaseFilterClass when FILTER_CLASS is
     * missing.
     */
    var filterClass: BaseFilterClass? = null
    /**
     * Rebuilt from filterClass in onCreate; isFilterEnabled is true while it holds any chip.
     */
    var filterItems: ArrayList<FilterChoice> = ArrayList()
    var searchText: String? = null
    var filterType: String = ""
    /** Set once the results were searched again here, after a chip was removed. */
    var isFromLibrary = false
    /** Opened from a search screen rather than from the filters. */
    var isFromSearch = false
    val isFilterEnabled: Boolean
        get() = filterItems.isNotEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filterType = intent.getStringExtra("FILTER_TYPE") ?: ""
        searchText = intent.getStringExtra("SEARCH_TEXT")
        filterClass = intent.getSerializableExtra("FILTER_CLASS") as BaseFilterClass? ?: BaseFilterClass()
        // True for any SRC containing "Search", for example "SearchActivity". A missing SRC gives
        // null, which is not == true.
        isFromSearch = intent.getStringExtra("SRC")?.contains("Search") == true

        val root = FrameLayout(this)
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        root.addView(column, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val searchView = SearchView(this)
        column.addView(searchView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val row = LinearLayout(this)
        row.orientation = LinearLayout.HORIZONTAL
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Width 0 with weight 1 gives the chip list all of the row's width that the clear icon
        // does not use.
        row.addView(list, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val icon = com.rey.material.widget.ImageView(this)
        icon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        row.addView(icon, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        column.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val divider = View(this)
        column.addView(divider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
        val container = FrameLayout(this)
        container.id = R.id.container
        // Height 0 with weight 1 lets the results container take all the height left under the
        // search bar, the chips and the 1-pixel divider.
        column.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // The binding is built from the views created above instead of being inflated from a
        // layout.
        binding = ListSearchBinding(root, icon, row, list, searchView, divider)
        setContentView(root)

        magImage = searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)!!
        // This runs before the listener is attached, so the initial text never reaches
        // onQueryTextChange; false means the query is not submitted.
        searchView.setQuery(searchText ?: "", false)
        searchView.setOnQueryTextFocusChangeListener(FocusChangeHandler(0, this))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Typing only records the text and shows or hides the magnifier; no search runs
                // until the query is submitted.
                searchText = newText
                magImage.visibility = if (newText.isEmpty()) View.VISIBLE else View.GONE
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                searchText = query
                // A fresh fragment picks up the submitted query through createResultsFragment's
                // arguments.
                replaceFragment(createResultsFragment(), FiltersResultActivity::class.simpleName.toString())
                return true
            }
        })
        searchView.findViewById<View>(androidx.appcompat.R.id.search_close_btn)
            ?.setOnClickListener(FiltersResultClickListener(this, 1))
        icon.setOnClickListener(FiltersResultClickListener(this, 0))

        // Runs after binding is assigned, because showFilterChips reads binding.list and
        // binding.icon.
        filterItems = chosenFilters()
        showFilterChips()
        // A static reference that other code can reach. onDestroy clears it only if it still
        // points here, so a newer instance's registration survives.
        BookListFragment.filtersResultActivity = this
        // Runs only on a first start; after recreation, the fragment manager restores the fragment
        // already shown.
        if (savedInstanceState == null) {
            replaceFragment(createResultsFragment(), FiltersResultActivity::class.simpleName.toString())
        }
    }

    override fun onDestroy() {
        if (BookListFragment.filtersResultActivity === this) BookListFragment.filtersResultActivity = null
        super.onDestroy()
    }

    /** One chip per chosen filter value, typed as the chip removal expects. */
    private fun chosenFilters(): ArrayList<FilterChoice> {
        val items = ArrayList<FilterChoice>()
        // With no filterClass, the list is empty and the chip row is hidden.
        val filters = filterClass ?: return items
        fun add(type: String, ids: List<String>, names: List<String>) {
            // Ids and names pair up by index. For example, ids [a, b] with names [x] give chips
            // (a, x) and (b, null). Extra names are dropped.
            for (i in ids.indices) items.add(FilterChoice(ids[i], names.getOrNull(i), type))
        }
        add("age", filters.group, filters.groupName)
        add("category", filters.category, filters.categoryName)
        add("genre", filters.genre, filters.genreName)
        add("level", filters.level, filters.levelName)
        add("pyp_theme", filters.pyp_theme, filters.pyp_themeName)
        add("myp_theme", filters.myp_theme, filters.myp_themeName)
        add("dp_theme", filters.dp_theme, filters.dp_themeName)
        add("painter", filters.painter, filters.painterName)
        add("publisher", filters.publisher, filters.publisherName)
        add("read_challenge", filters.readChallenge, filters.readChallengeName)
        add("sustainable", filters.sustainableDevelopmentGoals, filters.sustainableDevelopmentGoalsName)
        add("videos", filters.video_category, filters.video_categoryName)
        return items
    }

    private fun showFilterChips() {
        // With no chips, both the chip list and the clear-all icon are hidden.
        val visibility = if (filterItems.isEmpty()) View.GONE else View.VISIBLE
        binding.list.visibility = visibility
        binding.icon.visibility = visibility
        binding.list.adapter = ResultsAdapter(this, filterItems, this)
    }

    /** The book list for the current filters and search text. */
    fun createResultsFragment(): Fragment {
        val args = Bundle()
        args.putBoolean("isFromMyLibrary", true)
        args.putString("FILTER_TYPE", filterType)
        args.putString("SEARCH_TEXT", searchText)
        args.putSerializable("FILTER_CLASS", filterClass)
        args.putString("src", FiltersResultActivity::class.simpleName)
        val fragment = BookListFragment()
        fragment.arguments = args
        return fragment
    }

    /** Returns the filters (emptied when cleared) and the search text to the filter screen. */
    fun returnWithFilters(cleared: Boolean) {
        // Clearing swaps in an empty BaseFilterClass before it is returned, so the caller receives
        // no filters rather than the old ones.
        if (cleared) filterClass = BaseFilterClass()
        val result = Intent()
        result.putExtra("FILTER_CLASS", filterClass)
        result.putExtra("SEARCH_TEXT", searchText)
        // The result is set before finish so that it is delivered to the caller.
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}

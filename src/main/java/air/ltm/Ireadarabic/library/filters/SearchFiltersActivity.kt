/*
 * Builds the search screen's layout in code: a search bar row above a fragment container. It then
 * wires the SearchView's query, focus and close events and places the book FilterFragment in the
 * container. Typed text is kept in searchText. Submitting it calls search, which starts
 * FiltersResultActivity with the filter type, an empty filter class and the text.
 */
package air.ltm.Ireadarabic.library.filters

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.filters.bookFilters.BookFilterResp
import air.ltm.Ireadarabic.entities.models.filters.BaseFilterClass
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import app.clicklisteners.FilterFragment
import app.clicklisteners.FocusChangeHandler
import app.clicklisteners.SearchFiltersClickListener
import app.layout.SearchBarBinding
import layout.GlobalLayoutDispatcher

/**
 * Searches the books by text and filters: a search bar over the filter groups of the content type
 * ("FILTER_TYPE"). Searching, or applying the filters, shows the matching books.
 */
class SearchFiltersActivity : BaseActivity() {

    lateinit var binding: SearchBarBinding
    lateinit var magImage: ImageView
    /**
     * Current query text; it starts as the "searchQuery" extra, which may be null, and follows
     * every edit in the search view.
     */
    var searchText: String? = null
    var filterType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so filterType is never null when passed to the
        // fragment and the results screen.
        filterType = intent.getStringExtra("FILTER_TYPE") ?: ""
        searchText = intent.getStringExtra("searchQuery")

        val root = FrameLayout(this)
        val column = android.widget.LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        root.addView(column, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val bar = FrameLayout(this)
        val carbonRow = carbon.widget.LinearLayout(this)
        val plainRow = android.widget.LinearLayout(this)
        val leftFrame = FrameLayout(this)
        val rightFrame = FrameLayout(this)
        val textView = carbon.widget.TextView(this)
        textView.setText(R.string.search)
        val searchView = SearchView(this)
        leftFrame.addView(searchView)
        rightFrame.addView(textView)
        // Width 0 with weight 1 lets the search view's frame take all the row width the search
        // label does not need.
        plainRow.addView(leftFrame, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        plainRow.addView(rightFrame, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        carbonRow.addView(plainRow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        bar.addView(carbonRow, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        column.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val container = FrameLayout(this)
        container.id = R.id.container
        // Height 0 with weight 1 makes the container fill the height left under the bar; its id
        // R.id.container lets a fragment be placed in it by id.
        column.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        binding = SearchBarBinding(root, carbonRow, plainRow, leftFrame, rightFrame, textView, searchView)
        setContentView(root)

        // The !! throws if the SearchView layout has no magnifier icon view.
        magImage = searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)!!
        // Passing false fills in the earlier query without submitting it, so opening the screen
        // does not start a search; null becomes empty text.
        searchView.setQuery(searchText ?: "", false)
        searchView.setOnQueryTextFocusChangeListener(FocusChangeHandler(1, this))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                searchText = newText
                // The magnifier shows only while the box is empty: "" makes it visible, "a" hides
                // it.
                magImage.visibility = if (newText.isEmpty()) View.VISIBLE else View.GONE
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                search(query)
                return true
            }
        })
        searchView.findViewById<View>(androidx.appcompat.R.id.search_close_btn)
            ?.setOnClickListener(SearchFiltersClickListener(this, 0))
        textView.setOnClickListener(SearchFiltersClickListener(this, 1))
        // The bar takes the search view's width once it is laid out.
        searchView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutDispatcher(4, this))

        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            replaceFragment(
                FilterFragment(BookFilterResp::class.java, "Books", "getBooksFilters", searchText, BaseFilterClass(), filterType),
                FilterFragment::class.java.simpleName
            )
        }
    }

    /** Shows the books matching text, with no filter chosen yet. */
    fun search(text: String?) {
        val intent = Intent(this, FiltersResultActivity::class.java)
        intent.putExtra("FILTER_TYPE", filterType)
        intent.putExtra("SRC", SearchFiltersActivity::class.java.simpleName)
        intent.putExtra("FILTER_CLASS", BaseFilterClass())
        intent.putExtra("SEARCH_TEXT", text)
        startActivity(intent)
    }
}

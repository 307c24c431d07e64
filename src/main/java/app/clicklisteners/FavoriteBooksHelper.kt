/*
 * Sends a request for filter data through the app's shared request queue and switches which of
 * four panels in a bound layout is visible. The secondary constructor supplies the screen, the
 * reply class and the two URL parts that loadFavorites needs. binding must be assigned before any
 * show method is called. Each show method makes exactly one of scrollView, searchBar, headerBar
 * and footerBar VISIBLE and leaves the other three INVISIBLE. The UrlProvider overrides hand their
 * work to ApiUtils.
 */
package app.clicklisteners

import api.ApiUtils
import api.UrlProvider
import android.content.Context
import android.view.View
import app.layout.ScrollListBinding
import air.ltm.Ireadarabic.MyApplication
import app.network.ApiRequest

class FavoriteBooksHelper() : UrlProvider {
    /**
     * lateinit, so every show method throws UninitializedPropertyAccessException if this has not
     * been assigned.
     */
    lateinit var binding: ScrollListBinding
    /**
     * Stays null when the no-argument constructor is used, and loadFavorites then throws
     * NullPointerException at its force-unwrap.
     */
    var listener: FilterFragment? = null
    /**
     * Passed as the first URL part to ApiUtils.buildApiUrl, with favoritesType as the second.
     */
    var screenTitle: String? = null
    var favoritesType: String? = null
    var fragmentClass: Class<*>? = null

    /**
     * The filter screen that gets the reply, the reply's class, and the controller and action of
     * the filters request.
     */
    constructor(listener: FilterFragment, fragmentClass: Class<*>, screenTitle: String, favoritesType: String) : this() {
        this.listener = listener
        this.fragmentClass = fragmentClass
        this.screenTitle = screenTitle
        this.favoritesType = favoritesType
    }

    /** Requests the filters with the student's token; the reply reaches the listener's onResponse. */
    fun loadFavorites(token: String) {
        val fragment = listener!!
        val params = HashMap<String, String>()
        // The same params map instance goes to both buildApiUrl and ApiRequest.
        val url = ApiUtils.buildApiUrl(screenTitle, favoritesType, params, ApiUtils.getBaseUrl(fragment.mContext))
        val request = ApiRequest(url, fragmentClass, params, token, fragment, fragment)
        // The retry policy is applied before the request is handed to the queue.
        request.applyRetryPolicy()
        // The request is queued under the tag FilterFragment's simple class name.
        MyApplication.getInstance().addToRequestQueue(request, FilterFragment::class.java.simpleName)
    }

    override fun buildFavoriteRequest(id: String?, validate: HashMap<String, String>?): String {
        // Always uses the fixed "FavoriteBooks" and "addRemoveBooksFavorites" pair, whatever
        // screenTitle and favoritesType hold.
        return ApiUtils.buildRequest("FavoriteBooks", "addRemoveBooksFavorites", validate, id)
    }

    override fun getEndpoint(context: Context?): String {
        return ApiUtils.getEndpoint(context)
    }

    override fun getCacheKey(context: Context?): String {
        return ApiUtils.getCacheKey(context)
    }

    /** Only the loading row shows while the filters are requested. */
    fun showLoading() {
        // INVISIBLE rather than GONE keeps each hidden panel's layout space, so switching panels
        // does not reflow the screen.
        binding.scrollView.visibility = View.INVISIBLE
        binding.searchBar.root.visibility = View.VISIBLE
        binding.headerBar.root.visibility = View.INVISIBLE
        binding.footerBar.root.visibility = View.INVISIBLE
    }

    /** Only the header panel shows when the reply holds no data. */
    fun showNoData() {
        binding.scrollView.visibility = View.INVISIBLE
        binding.searchBar.root.visibility = View.INVISIBLE
        binding.headerBar.root.visibility = View.VISIBLE
        binding.footerBar.root.visibility = View.INVISIBLE
    }

    /**
     * Only the scrolling list is left visible.
     */
    fun showFavoritesView() {
        binding.scrollView.visibility = View.VISIBLE
        binding.searchBar.root.visibility = View.INVISIBLE
        binding.headerBar.root.visibility = View.INVISIBLE
        binding.footerBar.root.visibility = View.INVISIBLE
    }

    /**
     * Only the footer panel is left visible.
     */
    fun showEmptyState() {
        binding.scrollView.visibility = View.INVISIBLE
        binding.searchBar.root.visibility = View.INVISIBLE
        binding.headerBar.root.visibility = View.INVISIBLE
        binding.footerBar.root.visibility = View.VISIBLE
    }
}

package app.clicklisteners

import api.ApiUtils
import api.UrlProvider
import android.content.Context
import android.view.View
import app.layout.ScrollListBinding

class FavoriteBooksHelper : UrlProvider {
    /**
     * Must be assigned before showFavoritesView or showEmptyState, or they throw.
     */
    lateinit var binding: ScrollListBinding
    var listener: FilterFragment? = null
    var screenTitle: String? = null
    var favoritesType: String? = null
    var fragmentClass: Class<*>? = null

    /**
     * The id and validate map are passed through to the request as given.
     */
    override fun buildFavoriteRequest(id: String?, validate: HashMap<*, *>?): String {
        return ApiUtils.buildRequest("FavoriteBooks", "addRemoveBooksFavorites", validate, id)
    }

    override fun getEndpoint(context: Context?): String {
        return ApiUtils.getEndpoint(context)
    }

    override fun getCacheKey(context: Context?): String {
        return ApiUtils.getCacheKey(context)
    }

    fun showFavoritesView() {
        binding.scrollView.visibility = View.VISIBLE
        binding.searchBar.root.visibility = View.INVISIBLE
        binding.headerBar.root.visibility = View.INVISIBLE
        binding.footerBar.root.visibility = View.INVISIBLE
    }

    /**
     * Mirror of showFavoritesView: only the footer list shows. The search and header rows stay
     * INVISIBLE rather than GONE, so their layout space is kept.
     */
    fun showEmptyState() {
        binding.scrollView.visibility = View.INVISIBLE
        binding.searchBar.root.visibility = View.INVISIBLE
        binding.headerBar.root.visibility = View.INVISIBLE
        binding.footerBar.root.visibility = View.VISIBLE
    }
}

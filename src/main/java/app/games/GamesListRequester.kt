package app.games

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.game.GamesData
import android.content.Context
import api.ApiUtils
import api.UrlProvider
import app.clicklisteners.AppUtils
import app.network.ApiRequest

public class GamesListRequester() : UrlProvider {
    /**
     * Must be assigned before requestGamesPage runs; reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var view: GamesListFragment

    public fun requestGamesPage(page: Int, token: String, type: String) {

        // Build params for the current page and selected game type.
        val params = HashMap<String, String>()

        params["progress"] = type
        params["page"] = page.toString()
        // Computed over progress and page, so it must come after both and before the URL is built.
        params["signature"] = AppUtils.computeSignature(params)

        // Build the API URL for the games list.
        val apiUrl = ApiUtils.buildApiUrl(
            "Game",
            "gamesList",
            params,
            ApiUtils.getAuthToken(view.mContext)
        )

        val authHeader =
            ApiUtils.getRequestHeaders(view.mContext)

        // Build the request with the view as response and error listener.
        val request =
            ApiRequest(
                apiUrl,
                GamesData::class.java,
                params,
                authHeader,
                view,
                view
            )

        request.applyRetryPolicy()

        // Add request to the global queue tagged with the view's class name.
        val application =
            MyApplication.getInstance()

        application.addToRequestQueue(
            request,
            view.javaClass.simpleName
        )
    }

    /**
     * This URL targets the FavoriteBooks addRemoveBooksFavorites action; requestGamesPage builds
     * its own Game URL and does not use it.
     */
    override fun buildUrl(
        authToken: String?,
        params: HashMap<String, String>?
    ): String {
        return ApiUtils.buildApiUrl("FavoriteBooks", "addRemoveBooksFavorites", params, authToken)
    }

    override fun getAuthToken(context: Context?): String {
        return ApiUtils.getAuthToken(context)
    }

    override fun getRequestHeaders(context: Context?): String {
        return ApiUtils.getRequestHeaders(context)
    }
}

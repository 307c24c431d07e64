package app.leaderboard

import air.ltm.Ireadarabic.reports.leaderboard.LeaderboardActivity
import android.content.Context
import api.UrlProvider
import api.ApiUtils

class LeaderboardPresenter : UrlProvider {
    var activity: LeaderboardActivity? = null

    /**
     * Throws instead of returning null while activity is unset, like reading an uninitialized
     * lateinit.
     */
    val view: LeaderboardActivity
        get() = activity ?: throw UninitializedPropertyAccessException("lateinit property view has not been initialized")

    override fun getUserId(context: Context?): String? {
        return ApiUtils.getUserId(context)
    }

    override fun getAuthToken(context: Context?): String? {
        return ApiUtils.getAuthToken(context)
    }

    override fun addRemoveFavorite(selectedImageId: String?, params: HashMap<String, String>?): String? {
        // params and selectedImageId are passed through unchanged, nulls included.
        return ApiUtils.buildApiUrl("FavoriteBooks", "addRemoveBooksFavorites", params, selectedImageId)
    }

}

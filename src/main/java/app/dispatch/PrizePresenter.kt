/*
 * Connects a fragment to request setup: viewName (the fragment's simple class name) tags queued
 * requests, and the base URL and auth token are passed straight through from ApiUtils.
 */
package app.dispatch

import android.content.Context
import air.ltm.Ireadarabic.base.BaseFragment
import api.ApiUtils
import api.BaseUrlBuilder
import java.util.HashMap

class PrizePresenter : BaseUrlBuilder {

    lateinit var view: BaseFragment
    val viewName: String get() = view.javaClass.simpleName

    override fun addRemoveBooksFavorites(baseUrl: String, params: HashMap<String, String>): String {
        return ApiUtils.buildUrl("FavoriteBooks", "addRemoveBooksFavorites", params, baseUrl)
    }

    override fun getBaseUrl(context: Context): String {
        return ApiUtils.getBaseUrl(context)
    }

    override fun getAuthToken(context: Context): String {
        return ApiUtils.getAuthToken(context)
    }

}

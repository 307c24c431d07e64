/*
 * Builds and queues the supportive-resources and library-search requests for VideoListFragment,
 * and supplies the URL helpers that UrlProvider requires. view must be assigned before either load
 * method runs. Both methods read its context and pass it as the success and error listener, so
 * replies reach VideoListFragment.onResponse.
 */
package app.ui.video

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.video.VideosLandingListResp
import air.ltm.Ireadarabic.entities.models.video.VideosLibraryListResp
import api.ApiUtils
import api.UrlProvider
import app.network.ApiRequest
import security.SignatureHelper
import android.content.Context

class VideoListPresenter : UrlProvider {
    lateinit var view: VideoListFragment
    /**
     * Passes the student token where the other calls pass the app key.
     */
    override fun buildFavoritesUrl(studentToken: String, params: HashMap<String, String>): String {
        return ApiUtils.buildUrl("FavoriteBooks", "addRemoveBooksFavorites", params, studentToken)
    }

    override fun getAppKey(context: Context): String {
        return ApiUtils.getAppKey(context)
    }
    override fun getSessionToken(context: Context): String {
        return ApiUtils.getSessionToken(context)
    }

    /**
     * Sends the caller's params unchanged, without a signature, under the tag "TAG".
     */
    fun loadSupportiveResourcesVideos(params: HashMap<String, String>)
    {
        val url = ApiUtils.buildUrl("Book", "getVideosSupportiveResourcesBook", params, ApiUtils.getAppKey(view.mContext))
        val sessionToken = ApiUtils.getSessionToken(view.mContext)
        val request = ApiRequest(0, url, VideosLandingListResp::class.java, params, sessionToken, view, view)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, "TAG")
    }

    fun loadSearchVideos(videoName:String?,videoCategory:String?,page:String,limit:String?)
    {
        val params = HashMap<String, String>()
        // Kotlin's toString on null gives the text "null", so a missing name, category or limit is
        // sent as that word.
        params["video_name"] = videoName.toString()
        params["video_category"] = videoCategory.toString()
        params["page"] = page
        params["limit"] = limit.toString()

        // The signature covers the four params above and is added after them.
        params["signature"] = SignatureHelper.createSignature(params)
        val url = ApiUtils.buildUrl("Video", "videosListSearch", params, ApiUtils.getAppKey(view.mContext))
        val sessionToken = ApiUtils.getSessionToken(view.mContext)
        val request = ApiRequest(url, VideosLibraryListResp::class.java, params, sessionToken, view, view)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, view::class.java.simpleName)
    }

}

/*
 * Builds network requests for the landing page through ApiUtils and queues them on the
 * application's request queue, each with the session token and a retry policy applied. The
 * fragment is passed as the last two ApiRequest arguments, except that the streak request passes a
 * CallbackDispatcher bound to this presenter in the first of those places. The presenter also acts
 * as the UrlProvider for the favorite-books endpoint. It keeps a story list and a search key for
 * finding a story by id.
 */
package app.landing

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.general.GeneralResponse
import air.ltm.Ireadarabic.entities.models.stories.StoriesResp
import air.ltm.Ireadarabic.entities.models.streak.StreakResp
import air.ltm.Ireadarabic.landingpage.LandingPageFragment
import air.ltm.Ireadarabic.stories.entity.MiUserStoryModel
import air.ltm.Ireadarabic.utilities.AppPreferences
import android.content.Context
import api.ApiUtils
import api.UrlProvider
import app.dispatch.CallbackDispatcher
import app.network.ApiRequest

class LandingPagePresenter(val fragment: LandingPageFragment): UrlProvider {

    /** The fragment this presenter serves, under the name the fragment reads it by. */
    val view: LandingPageFragment get() = fragment

    val storyList = ArrayList<MiUserStoryModel>()
    var searchKey: String = ""

    var pendingToken: String = ""
    /**
     * This is created from fragment.mContext during construction, so the fragment's context must
     * already be set when the presenter is built.
     */
    val sessionHelper = AppPreferences.getInstance(fragment.mContext)

    // Sends only the flags that were given
    fun updateMixpanelFlags(programCompleted: String? = null, weekCompleted: String? = null) {
        // The same map is passed both to buildUrl and to the request. With both arguments null,
        // the request is still sent, just with no flags.
        val tag = HashMap<String, String>()
        programCompleted?.let {
            tag["mixpannel_program_completed"] = it
        }
        weekCompleted?.let {
            tag["mixpannel_week_completed"] = it
        }
        val baseUrl = ApiUtils.getBaseUrl(fragment.mContext)
        val cModel = "Mixpannel"
        val fMethod = "updateMixpannelFlag"
        val url = ApiUtils.buildUrl(cModel, fMethod, tag, baseUrl)
        val session = ApiUtils.getSessionToken(fragment.mContext)
        val response: Class<GeneralResponse> = GeneralResponse::class.java
        val request = ApiRequest(1, url, response, tag, session, fragment, fragment)
        request.applyRetryPolicy()
        // The request is queued with the fragment's class name as its tag, whereas the other
        // requests use "TAG".
        MyApplication.getInstance().addToRequestQueue(request, LandingPageFragment::class.java.simpleName)
    }


    /**
     * Whatever the map holds, it always goes to the FavoriteBooks addRemoveBooksFavorites
     * endpoint; callers supply only the parameters.
     */
    override fun buildUrl(baseUrl: String, map: HashMap<String, String>): String =
        ApiUtils.buildUrl("FavoriteBooks", "addRemoveBooksFavorites", map, baseUrl)

    override fun getBaseUrl(context: Context): String = ApiUtils.getBaseUrl(context)

    override fun getSessionToken(context: Context): String = ApiUtils.getSessionToken(context)

    fun requestStoryDetails(token: String?) {
        // all_class is always "1". A null token is stored in the map as a null value rather than
        // left out.
        val params = HashMap<String, String?>()
        params["all_class"] = "1"
        params["token"] = token
        val baseUrl = ApiUtils.getBaseUrl(fragment.mContext)
        val method = ApiUtils.buildUrl("Story", "getStoryDetails", params, baseUrl)

        ApiUtils.getSessionToken(fragment.mContext).let {
            val request = ApiRequest(0, method, StoriesResp::class.java, params, it, fragment, fragment)
            request.applyRetryPolicy()
            MyApplication.getInstance().addToRequestQueue(request, "TAG")
        }
    }

    fun requestStreaks(id: String?) {
        val params = hashMapOf("token" to id)
        val baseUrl = ApiUtils.getBaseUrl(fragment.mContext)
        val method = ApiUtils.buildUrl("Streaks", "getStreaks", params, baseUrl)
        // Here the sixth argument is CallbackDispatcher(4, this) rather than the fragment, while
        // the fragment still fills the last slot.
        val request = ApiRequest(
            0,
            method,
            StreakResp::class.java,
            params,
            ApiUtils.getSessionToken(fragment.mContext),
            CallbackDispatcher(4, this),
            fragment
        )
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, "TAG")
    }

    // First story whose id equals the search key, or null when no key is set
    fun findMatchingStory(list: ArrayList<MiUserStoryModel>): MiUserStoryModel? {
        // An empty key returns null even if some story has an empty id. With duplicate ids, the
        // first match in list order wins.
        if (searchKey.isEmpty()) {
            return null
        }
        return list.find { it.id == searchKey }
    }

}

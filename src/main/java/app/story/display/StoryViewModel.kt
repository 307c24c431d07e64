/*
 * Holds the story list and current page for the story viewer, and sends two story requests through
 * the application's request queue. Both requests follow the same steps: put story_id into a
 * parameter map, and build the URL from "Story", an action name and the context's language. The
 * URL goes into an ApiRequest whose two listener arguments are the given fragment. Each request
 * then gets its retry policy and is queued under a fragment class name as its tag.
 */
package app.story.display

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.stories.DeleteStoryResp
import air.ltm.Ireadarabic.entities.models.stories.StoryViewsReactionResp
import air.ltm.Ireadarabic.stories.entity.MiUserStoryModel
import android.content.Context
import androidx.lifecycle.ViewModel
import app.click.StoryDisplayFragment
import app.click.StoryViewsFragment
import api.ApiUtils
import app.network.ApiRequest

class StoryViewModel : ViewModel() {
    /**
     * Indexed by pager position; StoryPageListener checks positions against its size, and
     * StoryTapHandler reads the current story from it.
     */
    val stories = ArrayList<MiUserStoryModel>()

    var currentPage = 0
    var requestParams: HashMap<String, String> = HashMap()
    override fun onCleared() {
        requestParams = HashMap()
    }

    /** Asks who viewed the story [storyId] and how they reacted; the reply goes to [view]. */
    fun getStoryViewsReaction(context: Context?, token: String, storyId: String, view: BaseFragment) {
        val params = HashMap<String, String>()
        params["story_id"] = storyId
        val url = ApiUtils.buildApiUrl("Story", "getStoryViewsReaction", params, ApiUtils.getLanguage(context))
        // Passes 0 as the first argument where markStoryViewed passes 1, and tags the request with
        // StoryViewsFragment rather than the caller's class.
        val request = ApiRequest(0, url, StoryViewsReactionResp::class.java, params, token, view, view)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, StoryViewsFragment::class.java.simpleName)
    }

    companion object {
        // Reports the given story as viewed by the student
        @JvmStatic
        fun markStoryViewed(
            context: Context?,
            view: StoryDisplayFragment,
            token: String,
            storyId: String
        ) {
            val params = HashMap<String, String>()
            params["story_id"] = storyId
            val lang = ApiUtils.getLanguage(context)
            val url = ApiUtils.buildApiUrl(
                "Story", "addStudentStoryViewed", params,
                lang
            )
            val deleteStoryRequest = ApiRequest(
                1,
                url,
                DeleteStoryResp::class.java,
                params,
                token,
                view,
                view
            )

            deleteStoryRequest.applyRetryPolicy()
            MyApplication.getInstance()
                .addToRequestQueue(
                    deleteStoryRequest,
                    StoryDisplayFragment::class.java.simpleName
                )
        }
    }
}

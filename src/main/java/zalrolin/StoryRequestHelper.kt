/*
 * UrlProvider for the story screen that hands all three lookups to ApiUtils. buildUrl always
 * passes the fixed names "FavoriteBooks" and "addRemoveBooksFavorites" together with the given
 * parameters and urlKey. The base and API URLs come from the context.
 */
package zalrolin

import air.ltm.Ireadarabic.books_summary.studentownstory.RateStudentStoryActivity
import android.content.Context
import api.ApiUtils
import api.UrlProvider
import java.util.HashMap

class StoryRequestHelper : UrlProvider {

    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var view: RateStudentStoryActivity

    override fun buildUrl(urlKey: String?, paramHashMap: HashMap<String?, String?>?): String {
        return ApiUtils.buildUrl("FavoriteBooks", "addRemoveBooksFavorites", paramHashMap, urlKey)
    }

    override fun getBaseUrl(context: Context?): String {
        return ApiUtils.getBaseUrl(context)
    }

    override fun getApiUrl(context: Context?): String {
        return ApiUtils.getApiUrl(context)
    }
}

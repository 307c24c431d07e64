/*
 * Builds API requests for a reports screen and maps report activity rows to book objects. The
 * UrlProvider overrides get the URL, language and token through ApiUtils. loadLevelHistory queues
 * a level-history request whose success and error callbacks both go to the fragment field, so that
 * field must be assigned before the call.
 */
package app.reports

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import air.ltm.Ireadarabic.entities.models.reports.ActivityItem
import air.ltm.Ireadarabic.entities.models.reports.LevelHistoryAndOrignalLevelResp
import api.ApiUtils
import api.UrlProvider
import app.network.ApiRequest
import android.content.Context
import java.util.HashMap

    class LevelHistoryLoader:UrlProvider {
        /**
         * Must be set before loadLevelHistory runs, or reading it throws
         * UninitializedPropertyAccessException; it supplies the context, both listeners and the
         * queue tag.
         */
        lateinit var fragment:ReportsFragment
        override fun buildUrl(language: String, param: HashMap<String, String>): String {
            return ApiUtils.buildApiUrl("FavoriteBooks","addRemoveBooksFavorites",
                    param,language)
        }

        override fun getLanguage(ctx: Context): String {
            return ApiUtils.getLanguage(ctx)
        }

        override fun getToken(ctx: Context): String? {
            return ApiUtils.getToken(ctx)
        }
        /** The book of an activity row, as the reader screens and the analytics events take it. */
        fun getBookViewData(item: ActivityItem): BookItemObj = BookItemObj().apply {
            book_id = item.book_id
            book_image = item.book_image
            allow_read = item.allow_read
            allow_listen = item.allow_listen
            book_orientation = item.book_orientation
            publisher_id = item.publisher_id
            author_id = item.author_id
            book_category_id = item.book_category_id
            title = item.book_title
            is_article = item.is_article
            article_audio = item.article_audio
        }

        fun loadLevelHistory(token:String) {
            // The parameter map stays empty, so the URL carries only the endpoint and the language
            // read from the fragment's context.
            val urlParams = HashMap<String,String>()
            val apiURL = ApiUtils.buildApiUrl("Student","levelHistoryAndOrginalLevel",urlParams,ApiUtils.getLanguage(fragment.mContext))

            val req = ApiRequest(apiURL,LevelHistoryAndOrignalLevelResp::class.java,urlParams,getToken(fragment.mContext),fragment,fragment)
            req.applyRetryPolicy()
            MyApplication.getInstance().addToRequestQueue(req, fragment.javaClass.simpleName)
        }

}

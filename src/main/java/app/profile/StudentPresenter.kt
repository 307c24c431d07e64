/*
 * Supplies URL and token helpers for the student profile and queues the request that fetches the
 * student's information. view must be assigned before fetchStudentInformation runs. The fragment
 * in view gets the request's callbacks and serves as the request's tag.
 */
package app.profile

import api.ApiUtils
import api.UrlProvider
import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.userinfo.StudentProfileInfo
import android.content.Context
import app.network.ApiRequest

class StudentPresenter : UrlProvider {

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var  view: StudentProfileFragment

    override fun getFavoriteUrl(baseUrl: String?, params: HashMap<String, String>?): String {
        return ApiUtils.buildUrl("FavoriteBooks", "addRemoveBooksFavorites", params, baseUrl)
    }

    override fun getBaseUrl(context: Context?): String {
        return ApiUtils.getBaseUrl(context)
    }

    override fun getToken(context: Context?): String {
        return ApiUtils.getToken(context)
    }

    fun fetchStudentInformation(
        token: String,
        params: HashMap<String, String>?
    ) {
        // The URL is built from the Student controller and the getStudentInformation action on the
        // base URL read from the fragment's context.
        val url = ApiUtils.buildUrl(
            "Student",
            "getStudentInformation",
            params,
            ApiUtils.getBaseUrl(view.mContext)
        )
        val request = ApiRequest(
            url,
            StudentProfileInfo::class.java,
            params,
            ApiUtils.getToken(view.mContext),
            view,
            view
        )
        request.applyRetryPolicy()
        // The fragment's simple class name is the queue tag, so requests from the same fragment
        // class share it.
        MyApplication.getInstance().addToRequestQueue(request, view::class.java.simpleName)
    }

}

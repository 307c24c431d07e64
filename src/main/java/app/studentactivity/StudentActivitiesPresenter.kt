package app.studentactivity

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.reports.StudentActivitiesResp
import api.ApiUtils
import app.network.ApiRequest
import java.util.HashMap
import java.util.Locale

/**
 * Loads one page of the student's activities for [view]: the recordings, the writings, or the
 * activities of one type. The response reaches the fragment's onResponse or onErrorResponse.
 * view must be assigned before any load.
 */
class StudentActivitiesPresenter {
    lateinit var view: StudentActivitiesFragment2

    fun getRecordedActivitiesApi(page: Int) {
        getStudentActivitiesByType("RECORD", page)
    }

    fun getWriteActivitiesApi(page: Int) {
        getStudentActivitiesByType("WRITE", page)
    }

    fun getStudentActivitiesByType(type: String, page: Int) {
        val params = HashMap<String, String>()
        // The server names the types in lower case (read, listen, quiz, record, write).
        params["type"] = type.lowercase(Locale.ROOT)
        params["page"] = page.toString()
        val url = ApiUtils.buildApiUrl("Student", "getStudentActivities", params, ApiUtils.getLanguage(view.mContext))
        val request = ApiRequest(url, StudentActivitiesResp::class.java, params, view.mContext.studentToken, view, view)
        request.applyRetryPolicy()
        // Tagged with the presenter's class name, which cancelRequest uses.
        MyApplication.getInstance().addToRequestQueue(request, StudentActivitiesPresenter::class.java.simpleName)
    }

    fun cancelRequest() {
        MyApplication.getInstance().cancelPendingRequests(StudentActivitiesPresenter::class.java.simpleName)
    }
}

package app.assignment

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.assignments.AssignmentListResp
import air.ltm.Ireadarabic.entities.models.bookprogress.BookProgressResponse
import api.ApiUtils
import app.network.ApiRequest

/**
 * Sends the assignment list's requests on behalf of view, which receives their answers in
 * onResponse. view must be assigned before any call.
 */
class DirectMessagesPresenter {
    lateinit var view: AssignmentListFragment

    /** One page of the student's assignments, narrowed by status and completion. */
    fun studentAssignmentList(page: String, status: String, isCompleted: String) {
        send("Assignment", "getStudentAssignments", AssignmentListResp::class.java,
            hashMapOf("page" to page, "STATUS" to status, "IS_COMPLETED" to isCompleted))
    }

    /** One page of the assignments of one folder. */
    fun studentAssignmentListByFolder(page: String, assignmentKey: String, folderId: String) {
        send("Assignment", "getStudentAssignments", AssignmentListResp::class.java,
            hashMapOf("page" to page, "assignment_key" to assignmentKey, "folder_id" to folderId))
    }

    /** The student's progress on a book, asked before a quiz on it opens. */
    fun getBookProgress(bookId: String, token: String?) {
        send("Book", "getBookProgress", BookProgressResponse::class.java,
            hashMapOf("book_id" to bookId, "is_open_library" to "1"))
    }

    private fun send(controller: String, action: String, responseClass: Class<*>, params: HashMap<String, String>) {
        val url = ApiUtils.buildUrl(controller, action, params, ApiUtils.getBaseUrl(view.mContext))
        val request = ApiRequest(url, responseClass, params, ApiUtils.getSessionToken(view.mContext), view, view)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, AssignmentListFragment::class.java.simpleName)
    }
}

/*
 * Handles the quiz screen's check for an assignments popup and the follow-up step of reopening the
 * book. As a Volley listener it shows the plain web view first. It then either opens the
 * OptionsFragment sheet or runs a fresh mode-0 instance of itself as a Realm transaction, which
 * opens the book's read URL. The mode picks the last argument to openBookUrl: "0" for modes 0 and
 * 2, and "1" for any other mode.
 */
package app.bridge

import air.ltm.Ireadarabic.activities.QuizWebViewActivity
import air.ltm.Ireadarabic.entities.models.ai.ShowAssignmentsPopupResp
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import android.os.Bundle
import app.books.ui2.OptionsFragment
import logging.DebugLog
import com.android.volley.Response
import io.realm.Realm
import java.lang.NullPointerException

class QuizWebTask(val activity: QuizWebViewActivity, val mode:Int):Realm.Transaction,
    Response.Listener<Any?> {
     override fun execute(realm: Realm) {
       when(mode){
           0->{
               realm.where(IRAStudentInfoDB::class.java).findFirst()
               val book = activity.bookItem
               // Mode 0 skips the call when bookItem is null. Mode 2 and the default branch
               // dereference it with !! and throw instead.
               if (book != null) {
                   activity.openBookUrl(
                       book,
                       book.title!!,
                       book.read_url!!,
                       true, true,
                       book.book_id!!,
                       false, false, book.article_audio!!,
                       "0"
                   )
               }
           }
           2->{
               activity.openBookUrl(
                   activity.bookItem!!,
                   activity.bookItem!!.title!!,
                   activity.bookItem!!.read_url!!, true, true,
                   activity.bookItem!!.book_id!!, false, false,
                   activity.bookItem!!.article_audio!!,
                   "0"
               )
           }
           else->{
               activity.openBookUrl(
                   activity.bookItem!!,
                   activity.bookItem!!.title!!,
                   activity.bookItem!!.read_url!!,
                   true, true,
                   activity.bookItem!!.book_id!!,
                   false, false, activity.bookItem!!.article_audio!!,
                   "1"
               )
           }
       }
    }


     override fun onResponse(response: Any?) {
        activity.showWebViewOnly()
        // Only NullPointerException is caught. A null response, data or show_popup logs an error
        // and leaves just the web view showing; other exceptions propagate.
        try {
            val showAssignmentsPopupResp: ShowAssignmentsPopupResp? = response as ShowAssignmentsPopupResp?
            if (showAssignmentsPopupResp!!.data!!.show_popup!! == 1) {
                val assignmentDialogFragment: OptionsFragment = OptionsFragment()
                val args = Bundle()
                assignmentDialogFragment.arguments = args
                assignmentDialogFragment.show(
                    activity.mContext.supportFragmentManager,
                    "AssignmentRecordBottomSheetFragment"
                )
            } else {
                // use closes the default Realm instance once executeTransaction has run the mode-0
                // transaction.
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransaction(
                        QuizWebTask(activity, 0
                        )
                    )
                }
            }
        } catch (e: NullPointerException) {
            DebugLog.error()
        }
    }
}

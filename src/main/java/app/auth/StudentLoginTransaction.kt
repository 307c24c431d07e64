/*
 * Realm transaction that saves a logged-in student, with action selecting the work. Action 0,
 * passed by LoginPresenter.handleLoginResponse, replaces stored data with the reply's student
 * record, saves its tokens to the presenter's prefs, posts ExecutorPool(7) and starts a Firebase
 * e-mail sign-in. Any other action copies the Student's top-level tokens onto the nested record
 * and posts NoInternetEvent, without deleting anything.
 */
package app.auth

import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import air.ltm.Ireadarabic.entities.models.userinfo.Student
import app.callbacks.DispatchingCallback
import org.greenrobot.eventbus.EventBus
import events.NoInternetEvent
import callbacks.ExecutorPool
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.android.gms.tasks.OnCompleteListener
import io.realm.Realm

class StudentLoginTransaction(val student: Student,val presenter: LoginPresenter,val action: Int) :
    Realm.Transaction {
    override fun execute(realm: Realm) {
        when (action) {
            0 -> {
                val response = student
                val loginPresenter = presenter
                // deleteAll empties every Realm class, not only IRAStudentInfoDB, and does so only
                // when a student record already exists.
                if (realm.where(IRAStudentInfoDB::class.java).count() > 0) {
                    realm.deleteAll()
                }
                // The exception is printed and swallowed, so execute returns normally and the
                // transaction commits any deletion made above.
                try {
                    val iraStudentInfoDB = response.iraStudentInfoDB
                    loginPresenter.prefs!!.putString2("STUDENT_TOKEN", iraStudentInfoDB.userToken)
                    loginPresenter.prefs!!.putString2("THIRD_PARTY_TOKEN", iraStudentInfoDB.third_party_token)

                    //Save iraStudentInfoDB object
                    realm.insertOrUpdate(iraStudentInfoDB)
                    EventBus.getDefault().post(ExecutorPool(7))

                    // Firebase Auth call with the student's generated e-mail
                    val studentUser = iraStudentInfoDB.student_id + "@students.example"
                    val firebaseAuth = FirebaseAuth.getInstance();
                    // No password is kept for this generated account, so the e-mail serves as its password.
                    val task=firebaseAuth.signInWithEmailAndPassword(studentUser, studentUser)
                    // Both listeners report to the presenter: code 1 on completion, and
                    // DispatchingCallback with code 11 on failure, along with the generated
                    // e-mail.
                    task.addOnCompleteListener(LoginResultListener(loginPresenter, 1))
                    task.addOnFailureListener(DispatchingCallback(loginPresenter, 11,studentUser ))
                } catch (ex: IllegalStateException) {
                    ex.printStackTrace()
                }
            }
            else -> {
                val currentStudent = student
                val loginPresenter = presenter
                try {
                    val iraStudentInfoDB = currentStudent.iraStudentInfoDB
                    // A null record makes this branch do nothing; otherwise the top-level tokens
                    // overwrite the record's, reach preferences, and "Unauthorized" is cleared
                    // before the save.
                    if (iraStudentInfoDB != null) {
                        iraStudentInfoDB.userToken = currentStudent.userToken
                        iraStudentInfoDB.third_party_token = currentStudent.third_party_token

                        loginPresenter.prefs!!.putString2("STUDENT_TOKEN", currentStudent.userToken)
                        loginPresenter.prefs!!.putString2("THIRD_PARTY_TOKEN", currentStudent.third_party_token)
                        loginPresenter.prefs!!.putBoolean2("Unauthorized", false)
                        realm.insertOrUpdate(iraStudentInfoDB)
                        EventBus.getDefault().post(NoInternetEvent())
                    }
                } catch (ex: IllegalStateException) {
                    ex.printStackTrace()
                }
            }
        }
    }
}

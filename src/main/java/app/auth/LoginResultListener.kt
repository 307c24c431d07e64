/*
 * Routes the login presenter's asynchronous results through one listener: Volley responses and
 * errors, Firebase auth task completion and failure, and a Realm transaction. The constructor's
 * branch number picks what each callback does. A successful student response either goes into a
 * StudentLoginTransaction (branch 0) or to presenter.handleLoginResponse (branches 7 and 9). A
 * successful auth task runs a fresh listener with branch 4 as a Realm transaction, whose execute
 * reads the stored student record and chooses the next screen from preference flags. Every
 * callback works on the presenter's shared view and prefs.
 */
package app.auth

import air.ltm.Ireadarabic.activities.MainActivity
import air.ltm.Ireadarabic.activities.OnBoardingWebViewActivity
import air.ltm.Ireadarabic.activities.PlacementWebViewActivity
import air.ltm.Ireadarabic.activities.SplashActivity
import air.ltm.Ireadarabic.activities.SurveyWebViewActivity
import air.ltm.Ireadarabic.auth.change_name.ChangeGradeClassesActivity
import air.ltm.Ireadarabic.auth.change_name.ChangeNameActivity
import air.ltm.Ireadarabic.auth.packages.PurchaseActivity
import air.ltm.Ireadarabic.entities.models.avatar.UpdateAvatarResp
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import air.ltm.Ireadarabic.entities.models.userinfo.Student
import air.ltm.Ireadarabic.landingpage.LandingPageFragment
import air.ltm.Ireadarabic.levelexam.LevelExamPrevActivity
import air.ltm.Ireadarabic.levelexam.LevelExamPrevWebActivity
import air.ltm.Ireadarabic.reminder.ReminderActivity
import air.ltm.Ireadarabic.utilities.AppPreferences
import analytics.AnalyticsEvents
import app.dispatch.CallbackDispatcher
import android.content.Intent
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import io.realm.Realm

/** Volley, Task and Realm callbacks of the login presenter; [branch] selects which callback behaviour runs. */
class LoginResultListener(private val presenter: LoginPresenter,
        private val branch: Int,
        ) :
    Response.Listener<Any>,
    OnCompleteListener<AuthResult>,
    OnFailureListener,
    Realm.Transaction,
    Response.ErrorListener {

    /**
     * Runs inside a Realm transaction and stores the first IRAStudentInfoDB on the view, so the
     * view's own methods and the code below read the same record; if Realm holds none, nothing
     * else happens and the loading dialog stays up.
     */
    override fun execute(realm: Realm) {
        val v = presenter.view
        val p = presenter.prefs
        v.iraStudentInfoDB = realm.where(IRAStudentInfoDB::class.java).findFirst()
        if (v.iraStudentInfoDB != null) {
            AnalyticsEvents.identifyUser(v.iraStudentInfoDB)
            AnalyticsEvents.mixpanel.track(AnalyticsEvents.eventPrefix + "login")
                v.hideLoadingDialog()
                // Navigation happens only when goToExperimentQuizActivity, given the record's EGRA
                // value converted to the Firebase form, returns true.
                if (v.goToExperimentQuizActivity(v.convertEGRAToFirebaseEGRA(
                        v.iraStudentInfoDB.geteGRA()
                    ))
                ) {
                    // The first true condition wins, so the order sets priority. For example, with
                    // both STATUS_PENDING_PAYMENT and STATUS_PLACEMENT_TEST set, only
                    // PurchaseActivity starts. prefs must be non-null here, because each !! after
                    // a lookup throws if it is.
                    when {
                        p?.getBoolean("STATUS_CHANGE_CLASS")!! -> {
                            val intent = Intent(v, ChangeGradeClassesActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            v.startActivity(intent)
                            // Only the class-change and name-change screens finish the current
                            // view; the later branches leave it on the back stack.
                            v.finish()
                        }
                        p?.getBoolean("STATUS_UPDATE_STUDENT_NAME")!! -> {
                            val intent = Intent(v, ChangeNameActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            v.startActivity(intent)
                            v.finish()
                        }
                        p?.getBoolean("STATUS_PENDING_PAYMENT")!! -> {
                            val intent = Intent(v, PurchaseActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            v.startActivity(intent)
                        }
                        p?.getBoolean("IS_ON_BOARDING_QUESTIONS")!! -> {
                            // Onboarding receives the placement and survey URLs and flags, so that
                            // screen can go on to them itself; skipping placement is enabled only
                            // when skip_placement is the string "1".
                            val intent = Intent(v, OnBoardingWebViewActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            intent.putExtra("url", v.iraStudentInfoDB.onboarding_questions_url)
                            intent.putExtra("is_has_placement", p?.getBoolean("STATUS_PLACEMENT_TEST"))
                            intent.putExtra(
                                "placement_url",
                                v.iraStudentInfoDB.placement_test_serving_url
                            )
                            intent.putExtra(
                                "SKIP_ENABLE",
                                v.iraStudentInfoDB.skip_placement == "1"
                            )
                            intent.putExtra("is_has_survey", v.iraStudentInfoDB.show_survey == "1")
                            intent.putExtra("survey_url", v.iraStudentInfoDB.survey_questions_url)
                            intent.putExtra("SKIP_ENABLE_SURVEY", true)
                            v.startActivity(intent)
                        }
                        // show_survey is compared as a string, so only "1" opens the survey, and
                        // skipping is always enabled there.
                        v.iraStudentInfoDB.show_survey == "1" -> {
                            val intent = Intent(v, SurveyWebViewActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            intent.putExtra("url", v.iraStudentInfoDB.survey_questions_url)
                            intent.putExtra(
                                "is_has_placement",
                                p?.getBoolean("STATUS_PLACEMENT_TEST")
                            )
                            intent.putExtra(
                                "placement_url",
                                v.iraStudentInfoDB.placement_test_serving_url
                            )
                            intent.putExtra("SKIP_ENABLE", true)
                            v.startActivity(intent)
                        }
                        // A finished level exam falls through to the placement test check
                        p?.getBoolean("STATUS_HAS_LEVEL_EXAM")!! && !p?.getBoolean("STATUS_LEVEL_EXAM_DONE")!! -> {
                            // Reached only when the level exam exists and is not yet done.
                            val intent = Intent(v, LevelExamPrevActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            v.startActivity(intent)
                        }
                        p?.getBoolean("STATUS_PLACEMENT_TEST")!! -> {
                            // The placement test is shown without clearing the back stack, and
                            // skipping follows skip_placement == "1".
                            val intent = Intent(v, PlacementWebViewActivity::class.java)
                            intent.putExtra("url", v.iraStudentInfoDB.placement_test_serving_url)
                            intent.putExtra(
                                "SKIP_ENABLE",
                                v.iraStudentInfoDB.skip_placement == "1"
                            )
                            v.startActivity(intent)
                        }
                        else -> {
                            // With no pending step left, the session is marked logged in, the
                            // per-session popup flags are reset, the student id is saved and the
                            // Unauthorized flag is cleared before the next screen starts.
                            p?.putBoolean("is_loged_in", true)
                            p?.putBoolean("IsImagePopupShownForSession", false)
                            p?.putBoolean("IspopupCallTriggered", false)
                            p?.putString("userId", v.iraStudentInfoDB.student_id)
                            p?.putBoolean("Unauthorized", false)
                            // The reminder opens only when the school status is "1" and the
                            // student status is empty. For example, school "1" with student ""
                            // opens ReminderActivity, while student "0" goes to MainActivity.
                            if (v.iraStudentInfoDB?.reminder_school_status == "1" && v.iraStudentInfoDB?.reminder_student_status!!.isEmpty()) {
                                val intent = Intent(v, ReminderActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                v.startActivity(intent)
                            } else {
                                val intent = Intent(v, MainActivity::class.java)
                                intent.putExtra(
                                    "currentfragment",
                                    LandingPageFragment::class.java.simpleName
                                )
                                // These flags bring MainActivity to the landing page fragment,
                                // reusing any existing instance and clearing the activities above
                                // it.
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                v.startActivity(intent)
                                // Only when the current view is one of these entry or setup
                                // activities does finishAffinity remove the rest of its task, so
                                // back does not return to them.
                                if (v is SplashActivity || v is LevelExamPrevWebActivity
                                    || v is LevelExamPrevActivity || v is ChangeNameActivity
                                    || v is ChangeGradeClassesActivity
                                    || v is PlacementWebViewActivity
                                ) v.finishAffinity()
                            }
                        }
                    }
                }
        }
    }

    /**
     * With branch 1 the dialog is not touched here, because execute hides it once a student record
     * is found; every other branch hides it first. A successful task then runs branch 4's execute
     * synchronously on the default Realm, and a failed task does nothing more.
     */
    override fun onComplete(task: Task<AuthResult>) {
        when (branch) {
            1 -> {
                if (task.isSuccessful) Realm.getDefaultInstance()
                    .executeTransaction(LoginResultListener(presenter, 4))
            }
            else -> {
                presenter.view.hideLoadingDialog()
                if (task.isSuccessful) Realm.getDefaultInstance()
                    .executeTransaction(LoginResultListener(presenter, 4))
            }
        }
    }

    /**
     * An auth failure only hides the loading dialog.
     */
    override fun onFailure(e: Exception) {
        presenter.view.hideLoadingDialog()
    }

    /**
     * Branch 5 logs the user out and branch 10 returns to login; every other branch only hides the
     * dialog, with branch 8 also printing the stack trace.
     */
    override fun onErrorResponse(error: VolleyError) {
        when (branch) {
            5 -> {
                error.printStackTrace()
                presenter.view.logout()
            }
            6 -> presenter.view.hideLoadingDialog()
            8 -> {
                error.printStackTrace()
                presenter.view.hideLoadingDialog()
            }
            10 -> {
                presenter.view.hideLoadingDialog()
                // CLASSERA is reset to false before the view handles the error in goToLogin,
                // undoing what branch 9 sets on success.
                AppPreferences.getInstance(presenter.view).putBoolean("CLASSERA", false)
                presenter.view.goToLogin(error)
            }
            else -> presenter.view.hideLoadingDialog()
        }
    }

    override fun onResponse(response: Any?) {
        when (branch) {
            // Only a Student whose isSuccess is true continues; any other response, null included,
            // logs the user out.
            0 -> if (response is Student && response.isSuccess) {
                val realm = Realm.getDefaultInstance()
                // The instance opened on this thread is closed in both the success and the error
                // callback of the async transaction.
                realm.executeTransactionAsync(StudentLoginTransaction(response, presenter, 1),
                    { realm.close() }, { realm.close() })
            } else {
                presenter.view.logout()
            }
            7 -> {
                // The nullable cast lets a null response just hide the dialog, but a response of
                // another type throws ClassCastException.
                val student = response as Student?
                presenter.view.hideLoadingDialog()
                if (student != null) {
                    presenter.handleLoginResponse(student)
                }
            }
            9 -> {
                val student = response as Student
                // The saved userName and password are blanked and CLASSERA is set true before the
                // student is handed to the presenter.
                AppPreferences.getInstance(presenter.view).putString("userName", "")
                AppPreferences.getInstance(presenter.view).putString("password", "")
                AppPreferences.getInstance(presenter.view).putBoolean("CLASSERA", true)
                presenter.handleLoginResponse(student)
            }
            else -> {
                // Every branch not listed above treats the response as an UpdateAvatarResp, and
                // use closes the Realm after the synchronous CallbackDispatcher transaction
                // finishes.
                presenter.view.hideLoadingDialog()
                val resp = response as UpdateAvatarResp
                Realm.getDefaultInstance().use {
                    it.executeTransaction(
                        CallbackDispatcher(
                            presenter,
                            resp
                        )
                    )
                }
            }
        }
    }
}

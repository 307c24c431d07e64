/*
 * Drives student login. It builds login requests from device and preference values and posts them
 * to the app's request queue. It then turns the server's Student reply into stored preference
 * flags and a Realm save. On failure, handleLoginResponse either opens PurchaseActivity or shows
 * the server message. On success, it writes the flags and starts a StudentLoginTransaction with
 * action 0, which reads prefs from this presenter.
 */
package app.auth

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.auth.packages.PurchaseActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.userinfo.Student
import air.ltm.Ireadarabic.utilities.AppPreferences
import air.ltm.Ireadarabic.utilities.AppUtils
import api.ApiUtils
import api.UrlProvider
import logging.DebugLog
import app.network.ApiRequest
import com.android.volley.Request
import android.content.Context
import android.content.Intent
import io.realm.Realm

class LoginPresenter(var view: BaseActivity) : UrlProvider {
    /**
     * Nullable, but assigned in init before any method runs; StudentLoginTransaction dereferences
     * it with !!.
     */
    var prefs: AppPreferences?

    override fun buildUrl(action: String, parameters: HashMap<String, String>):String {
        val controller = "FavoriteBooks"
        val request = "addRemoveBooksFavorites"
        return ApiUtils.buildUrl(controller, request, parameters, action)
    }

    override fun getApiPath(context: Context) = ApiUtils.getApiPath(context)

    override fun getBaseUrl(context: Context) = ApiUtils.getBaseUrl(context)

    init {
        prefs = AppPreferences.getInstance(view)
    }

    /**
     * Failed replies stop after the routing below, and successful replies update state only when
     * both the student record and its school are present, otherwise nothing is stored.
     */
    fun handleLoginResponse(student: Student) {
        if (!student.isSuccess) {
            view.showLoadingDialog()
            // For example, status "pending_payment" opens PurchaseActivity with the student id and
            // the status as extras, while a null or any other status shows student.message.
            if (student.status != null && (student.status == "student_expired" || student.status == "pending_payment" || student.status == "inactive_cancel")) {
                val intent = Intent(view, PurchaseActivity::class.java)
                intent.putExtra("student", student.iraStudentInfoDB.student_id)
                intent.putExtra("statusType", student.status)
                view.startActivity(intent)
            } else {
                view.showMessageDialog(student.message)
            }
            return
        }
        if (student.iraStudentInfoDB != null) {
            if (student.iraStudentInfoDB.school != null) {
                prefs?.putBoolean2("IS_ACTUAL_SCHOOL", student.iraStudentInfoDB.school.isB2B)
                prefs?.putBoolean2("STATUS_PENDING_PAYMENT", student.status == "pending_payment")
                // Either "registrationStep2" or "pending_step2" sets this same flag.
                val isRegistrationStep2 = student.status == "registrationStep2" || student.status == "pending_step2"
                prefs?.putBoolean2("STATUS_REGISTRATION_STEP2", isRegistrationStep2)
                prefs?.putBoolean2("STATUS_STUDENT_EXPIRED", student.status == "student_expired")
                prefs?.putBoolean2("STATUS_CHANGE_CLASS", student.status == "change_class")
                prefs?.putBoolean2("STATUS_UPDATE_STUDENT_NAME", student.status == "change_name")
                prefs?.putBoolean2("STATUS_STUDENT_INACTIVE_CANCEL", student.status == "inactive_cancel")
                // True when the school has not disabled the placement test, that is, when the
                // disable flag is "0".
                prefs?.putBoolean2("STATUS_PLACEMENT_TEST", student.iraStudentInfoDB.getDisable_school_placment_test()  == "0")
                prefs?.putBoolean2("IS_ON_BOARDING_QUESTIONS", student.iraStudentInfoDB.onboarding_questions  == "1")

                // Student experiments:
                val studentExperiment = student.iraStudentInfoDB.geteGRA().student_experiment?.let { it == "1" } ?: false
                // A missing experimental_school counts as false, the same as any value other than
                // "1".
                val schoolExperiment = student.iraStudentInfoDB.school.experimental_school?.let { it == "1" } ?: false
                prefs?.putBoolean2("IS_EXPERIMENT_STUDENT", studentExperiment)
                prefs?.putBoolean2("IS_EXPERIMENT_SCHOOL", schoolExperiment)


                // When level_exam is absent, STATUS_HAS_LEVEL_EXAM is not rewritten, so a value
                // from an earlier login stays.
                if (student.iraStudentInfoDB.level_exam != null) {
                    val hasLevelExam = student.iraStudentInfoDB.level_exam.level_exam_status == "pending"
                    prefs?.putBoolean2("STATUS_HAS_LEVEL_EXAM", hasLevelExam)
                }
                // A NullPointerException while storing the country is logged and does not stop the
                // flags that follow.
                try {
                    prefs?.putString2("COUNTRY", student.iraStudentInfoDB.school.school_country_name)
                } catch (e: NullPointerException) {
                    DebugLog.logStackTrace()
                }

                //Stories feature is enabled
                prefs?.putBoolean2("IS_STORIES_ENABLE", student.iraStudentInfoDB.gamification_stories == "1")

                //Direct messages feature is enabled server side or not
                prefs?.putBoolean2("IS_DIRECT_MESSAGES_ENABLE", student.iraStudentInfoDB.messages_system_status == "0")

                //upload messages feature is enabled server side or not
                prefs?.putBoolean2("IS_UPLOAD_MESSAGES_ENABLE", student.iraStudentInfoDB.messages_upload_status == "0")

                // The messaging flags above are true when their field is "0", but this flag and
                // the stories and reward flags are true when their field is "1".
                prefs?.putBoolean2("SHOW_AVATAR_CUSTOMIZATION",student.iraStudentInfoDB.avatar_customization  == "1")
                //Reward feature is enabled server side or not
                prefs?.putBoolean2("IS_REWARD_ENABLE", student.iraStudentInfoDB.gamification_reward == "1")
                // The instance opened here is closed in both the success and error callbacks once
                // the asynchronous transaction ends.
                val realm = Realm.getDefaultInstance()
                realm.executeTransactionAsync(StudentLoginTransaction(student, this, 0), { realm.close() }, { realm.close() })
            }
        }
    }


    /**
     * The same map supplies both the URL parameters and the POST body, and loginFragment is passed
     * as both of the last two ApiRequest arguments; the request is tagged with the fragment's
     * class name.
     */
    fun sendLoginRequest(map: HashMap<String, String>, loginFragment: LoginFragment) {
        val url = ApiUtils.buildUrl("Auth", "login", map, ApiUtils.getApiPath(view.mContext))
        val appRequest = ApiRequest(Request.Method.POST, url, Student::class.java, map, "", loginFragment, loginFragment)
        appRequest.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(appRequest, loginFragment.javaClass.simpleName)
    }

    /**
     * MsalLoginCallback calls this with type "microsoft" after hiding its own dialog, so the
     * loading dialog shows again while this request runs.
     */
    fun loginWithEmail(loginFragment: LoginFragment, username: String, loginType: String) {
        view.showLoadingDialog()

        val map = HashMap<String, String>()
        map["email"] = io.sentry.config.ValueEncoder.encode(username)
        map["type_login"] = loginType
        map["lang"] = view.appPreferences.getString("language")
        map["os"] = "ANDROID"
        map["version"] = AppUtils.getSdkVersion()
        map["device_id"] = AppUtils.getOrCreateRegUuid(view)
        map["device_token"] = view.appPreferences.getString("DEVICE_TOKEN")
        map["user_type"] = "student"
        sendLoginRequest(map, loginFragment)

    }

     /**
      * Username and password go in the body only, because the URL is built from an empty map;
      * LoginResultListener instances with codes 7 and 8 take the place of a fragment.
      */
     fun loginWithCredentials(username: String, password: String) {
        // Language stored in preferences.
        val szLang = AppPreferences.getInstance(view.mContext).getString("language")

        val map = hashMapOf<String, String>(
            "username" to io.sentry.config.ValueEncoder.encode(username),
            "password" to io.sentry.config.ValueEncoder.encode(password),
            "lang" to AppPreferences.getInstance(view).getString("language"),
            "os" to "ANDROID",
            "version" to AppUtils.getSdkVersion(),
            "device_id" to AppUtils.getOrCreateRegUuid(view),
            "device_token" to AppPreferences.getInstance(view).getString("DEVICE_TOKEN"),
            "user_type" to "student")

        val url = ApiUtils.buildUrl("Auth", "login", hashMapOf<String?, String?>(), ApiUtils.getApiPath(view.mContext))
        val apiRequest = ApiRequest(Request.Method.POST, url, Student::class.java, map, LoginResultListener(this, 7), LoginResultListener(this, 8))
        apiRequest.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(apiRequest, view.javaClass.simpleName)
    }
}

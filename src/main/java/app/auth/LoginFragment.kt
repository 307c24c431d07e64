/*
 * Runs the student sign-in screen: onViewCreated wires up the form, the buttons and the optional
 * Google sign-in, and onClick turns each tap into a LoginPresenter request, an external web-view
 * login, a background task or a screen change. Replies arrive in onResponse and onErrorResponse,
 * which hide the loading dialog, show inline errors, or send expired and unpaid accounts to
 * PurchaseActivity. A successful student login writes the typed credentials and many status and
 * feature flags to the app preferences, then starts an async Realm transaction. onResume and
 * onPause add and remove a listener on the database's settings node as a pair, and the saved
 * username and password prefill the form on the next visit.
 */
package app.auth

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.auth.AuthActivity
import air.ltm.Ireadarabic.auth.packages.PurchaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.chromeTab.WebviewActivity
import air.ltm.Ireadarabic.customViews.CustomEditView
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import air.ltm.Ireadarabic.entities.models.userinfo.Student
import air.ltm.Ireadarabic.entities.models.userinfo.VerifyClasseraResponse
import air.ltm.Ireadarabic.utilities.AppPreferences
import air.ltm.Ireadarabic.utilities.AppUtils
import air.ltm.Ireadarabic.utilities.MaskedPasswordTransformation
import air.ltm.Ireadarabic.utilities.VolleyErrorHelper
import analytics.AnalyticsEvents
import app.avatar.RegistrationFragment
import app.background.TaskRunner
import app.callbacks.ClickHandler
import app.callbacks.DispatchingCallback
import app.config.TaskRegistry
import messages.MessageStyle
import messages.MessageType
import app.forgotpassword.FieldTextWatcher
import app.forgotpassword.ForgotPasswordFragment
import app.handlers.DispatchHandler
import logging.DebugLog
import app.tutorial.MultiHandler
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import carbon.widget.Button
import carbon.widget.ImageView
import com.android.volley.VolleyError
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import io.sentry.config.ValueEncoder
import java.io.UnsupportedEncodingException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject

class LoginFragment : BaseFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): LoginFragment {
            // The bundle is attached as arguments before the fragment is added, which is when
            // Android expects arguments to be set.
            return LoginFragment().also {
                it.arguments = bundle
            }
        }

        /**
         * Starting value of error_type; showErrorIcon draws no icon for it, since only types 1 to
         * 3 map to a drawable.
         */
        const val DEFAULT_TYPE = 0

        /**
         * Request code that onActivityResult matches against to pick out the Google sign-in result
         * from other activity results.
         */
        private const val RC_SIGN_IN = 20
    }

    lateinit var loginButton: Button
    lateinit var registerButton: Button
    lateinit var usernameInput: CustomEditView
    lateinit var passwordInput: CustomEditView
    lateinit var errorTextView: CustomTextView
    lateinit var presenter: LoginPresenter
    var studentInfo: IRAStudentInfoDB? = null
    //Google
    var googleSignInOptions: GoogleSignInOptions? = null
    /**
     * Holds the listener added in onResume so that onPause can remove that same instance; it is
     * null whenever the fragment is paused.
     */
    private var settingsListener: SettingsListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    var loginEnabled = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host setup runs first and hides the toolbar, because the login layout has no
        // toolbar.
        loadLoadingGifIfNeeded(view)
        mContext.setToolbarTitle(resources.getString(R.string.login))
        mContext.setToolbarBackBtn(false)
        mContext.setToolbarColor(R.color.colorPrimary)
        mContext.setToolbarVisibility(false)

        // presenter is lateinit, so every click and result handler below depends on onViewCreated
        // having built it here, with its view and prefs set before any request is sent.
        presenter = LoginPresenter(mContext)
        presenter.view = mContext
        presenter.prefs = AppPreferences.getInstance(mContext)

        // Requests the messaging token, directly from the instance id when present
        @Suppress("UNCHECKED_CAST")
        val tokenTask = FirebaseMessaging.getInstance().token as Task<Any?>
        // The token task completes asynchronously, and its result goes to a DispatchHandler built
        // with this fragment.
        tokenTask.addOnCompleteListener(DispatchHandler(24, this))

        usernameInput = view.findViewById(R.id.usernameInput)

        val changeLang = view.findViewById<TextView>(R.id.changeLang)
        changeLang.setOnClickListener(this)

        val txtForgotPassword = view.findViewById<CustomTextView>(R.id.txtForgotPassword)
        // OR-ing in the underline flag keeps whatever paint flags the view already had.
        txtForgotPassword.paintFlags = txtForgotPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG


        errorTextView = view.findViewById(R.id.errorTextView)
        errorTextView.visibility = View.GONE

        // These credentials were saved by an earlier login or expired-account reply in onResponse;
        // they are restored further down only when both are non-empty.
        val userName = mContext.appPreferences.getString("userName")
        val password = mContext.appPreferences.getString("password")
        passwordInput = view.findViewById(R.id.passwordInput)
        view.findViewById<View>(R.id.btnLogin).setOnClickListener(this)
        view.findViewById<View>(R.id.loginZmn).setOnClickListener(this)
        view.findViewById<View>(R.id.googleSignIn).setOnClickListener(this)
        view.findViewById<View>(R.id.tvTermsPrivacy).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_termOfUse).setOnClickListener(this)
        registerButton = view.findViewById(R.id.registerWithoutAssistent)
        registerButton.setOnClickListener(this)
        view.findViewById<ImageView>(R.id.imgClassera).setOnClickListener(this)
        // loginButton, usernameInput and passwordInput must all be assigned before
        // updateLoginButton runs, since all three are lateinit and it reads every one of them.
        loginButton = view.findViewById(R.id.btnLogin)
        view.findViewById<View>(R.id.txtForgotPassword).setOnClickListener(this)
        updateLoginButton()

        // The watchers are attached before the saved credentials are written into the fields, so
        // the setText calls below also trigger them.
        usernameInput.addTextChangedListener(FieldTextWatcher(usernameInput, 1, this))
        passwordInput.addTextChangedListener(FieldTextWatcher(passwordInput, 1, this))
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            usernameInput.setText(userName)
            passwordInput.setText(password)
        }
        view.findViewById<TextInputLayout>(R.id.passwordLayout)
        // The password field's display is replaced by MaskedPasswordTransformation instead of the
        // layout's default.
        passwordInput.transformationMethod = MaskedPasswordTransformation()

        //Google
        val googleSignIn = view.findViewById<View>(R.id.googleSignInLayout)
        // Google sign-in is wired up only when the layout has googleSignInLayout; if it doesn't,
        // googleSignInOptions stays null.
        if (googleSignIn != null) {
            googleSignIn.setOnClickListener(ClickHandler(17, this))

            // Requests an id token for the server client id and the email scope
            googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()
        }
    }


    override fun onResume() {
        super.onResume()
        // The flag is read on every resume, so a preference change made on another screen shows up
        // when the user comes back.
        if (mContext.appPreferences.getBoolean("SHOW_REGISTER_BTN")) {
            registerButton.visibility = View.VISIBLE
        } else {
            registerButton.visibility = View.GONE
        }

        settingsListener = SettingsListener(this)
        // A new listener is made on each resume, and onPause removes it, so only one is ever
        // registered on the settings node.
        FirebaseDatabase.getInstance().reference.child("settings").addValueEventListener(settingsListener!!)
    }

    override fun onPause() {
        super.onPause()
        settingsListener?.let {
            // The listener is removed by the same instance that was added; a null field, as on a
            // pause with no earlier resume, skips the removal.
            FirebaseDatabase.getInstance().reference.child("settings").removeEventListener(it)
        }
        settingsListener = null
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgClassera -> {
                // The class's simple name is sent as the "type" extra to WebviewActivity, and the
                // launched activity's result goes to the callback built with this fragment.
                val type = ClasseraLogin::class.java.simpleName
                val intent = Intent(mContext, WebviewActivity::class.java)
                intent.putExtra("url", "https://me.classera.com/users/login_webview")
                intent.putExtra("type", type)
                mContext.activityLauncher.launch(intent, ClasseraResultCallback(this, 0))

                val props = JSONObject()
                // The event is sent with an empty property object, so only its name is recorded.
                AnalyticsEvents.trackEventWithProperties(AnalyticsEvents.eventPrefix + "Login_Classera", props)
            }
            R.id.btnLogin -> {
                // Clears any message left from an earlier attempt before the new request starts.
                errorTextView.visibility = View.GONE

                mContext.showLoadingDialog()
                val data = HashMap<String, String>()
                // The username is trimmed but the password is not, so spaces typed in a password
                // are sent as they are; both go through ValueEncoder.encode first.
                data["username"] = ValueEncoder.encode(usernameInput.text.toString().trim())
                data["password"] = ValueEncoder.encode(passwordInput.text.toString())
                // Uses the same "language" preference that the changeLang branch switches.
                data["lang"] = mContext.appPreferences.getString("language")
                data["os"] = "ANDROID"
                data["version"] = AppUtils.getSdkVersion()
                // A device id is made and stored only the first time; later logins reuse it.
                data["device_id"] = AppUtils.getOrCreateRegUuid(mContext)
                data["device_token"] = mContext.appPreferences.getString("DEVICE_TOKEN")
                data["user_type"] = "student"
                // The loading dialog shown above is hidden later by the reply handlers, onResponse
                // or onErrorResponse.
                presenter.sendLoginRequest(data, this)
            }
            R.id.googleSignIn -> {
                errorTextView.visibility = View.GONE
                // Builds the sign-in intent that fits the client's implementation mode
                val client = GoogleSignIn.getClient(requireActivity(), googleSignInOptions!!)
                // The result comes back in onActivityResult under RC_SIGN_IN.
                startActivityForResult(client.signInIntent, RC_SIGN_IN)
            }
            R.id.tvTermsPrivacy    -> mContext.openWebView(
                "https://www.learning-portal.example/${AppUtils.getLanguage(mContext)}/PrivacyPolicy#privacy-policy"
            )
            R.id.tv_termOfUse        -> mContext.openWebView("https://www.company-site.example/terms-of-use/")
            R.id.registerWithoutAssistent -> {
                // When PURCHASE_LOG_IS_TAKEN is true, registration opens inside the app; otherwise
                // the user goes to PurchaseActivity first.
                if (mContext.appPreferences.getBoolean("PURCHASE_LOG_IS_TAKEN")) {
                    mContext.replaceFragment(RegistrationFragment(), "RegistrationFragment", false)
                } else {
                    val otherIntent = Intent(mContext, PurchaseActivity::class.java)
                    mContext.startActivity(otherIntent)
                }
            }
            R.id.txtForgotPassword      -> mContext.replaceFragment(ForgotPasswordFragment(), "ForgetPasswordFragment", false)
            R.id.changeLang        -> {
                // Switches between the two locales: "ar" becomes "en", and any other value, an
                // unset one included, becomes "ar".
                if (mContext.appPreferences.getString("language") == "ar") {
                    mContext.appPreferences.putString("language", "en")
                    AppUtils.setLocale(mContext, "en")
                } else {
                    mContext.appPreferences.putString("language", "ar")
                    AppUtils.setLocale(mContext, "ar")
                }
                // Recreating the activity reloads every string in the newly set locale, this
                // fragment's included.
                mContext.recreate()
            }
            R.id.loginZmn -> {
                errorTextView.visibility = View.GONE
                presenter.view.showLoadingDialog()
                val handler = MultiHandler(22, false)
                val callback = TaskRegistry(this, 18, presenter)
                // Each tap makes a new single-thread executor, which is passed to the TaskRunner
                // it runs.
                val executor: Executor = Executors.newSingleThreadExecutor()
                executor.execute(TaskRunner(handler, mContext, executor, callback, 4))
            }
        }
    }

    var error_type = DEFAULT_TYPE
    fun showErrorIcon(view: View, type: Int) {
        // The type is recorded even when it matches none of the three branches, in which case the
        // view's background is left as it was.
        error_type = type
        if (type == 1) {
            AppUtils.setViewBackground(R.drawable.ic_error, view, mContext)
        } else if (type == 2) {
            AppUtils.setViewBackground(R.drawable.ic_error2, view, mContext)
        } else if (type == 3) {
            AppUtils.setViewBackground(R.drawable.ic_error3, view, mContext)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Google sign-in request is handled here; every other request code just passes
        // through to super.
        if (requestCode == RC_SIGN_IN) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, so the catch
                // below covers those cases.
                val account = task.getResult(ApiException::class.java)
                val email = account.email
                Log.d("GoogleSignIn", "username acquired: \$username")
                if (email != null) {
                    // Only the account email, tagged "google", is passed to the presenter; the id
                    // token requested in the options is not read here.
                    presenter.loginWithEmail(this, email, "google")
                } else {
                    mContext.showGeneralMessage(null, getString(R.string.something_went_wrong_please_try_again),
                        MessageType.ERROR, getString(R.string.try_again),MessageStyle.DEFAULT)
                }
             } catch (e: ApiException) {
                Log.d("GoogleSignIn", "ApiException ${e.message}")
                // Status 10 gets its own message for the user; every other failure is only logged,
                // and the user sees no message.
                if (e.statusCode == 10) {
                    mContext.showGeneralMessage(null, "Developer Error, make sure you build release not debug", MessageType.ERROR, getString(R.string.try_again),MessageStyle.DEFAULT)
                } else {
                    Log.e("GoogleSignIn", "Sign-in failed", e)
                }
            }
        }
    }
    fun updateLoginButton() {
        // Both fields must have text once trimmed; for example, a password of just spaces counts
        // as empty here, even though btnLogin sends the password untrimmed.
        val enabled = usernameInput.text.toString().trim().isNotEmpty() &&
                passwordInput.text.toString().trim().isNotEmpty()
        // Only the button's colour is changed; the button is not disabled, so it still takes taps.
        mContext.changeButtonColor(loginButton, enabled)
    }

    fun hideLoadingIfAuth() {
        val activity = mContext
        // The dialog is hidden only while the host is an AuthActivity that is not finishing.
        if (activity is AuthActivity && !activity.isFinishing) {
            mContext.hideLoadingDialog()
        }
    }

    override fun onErrorResponse(error: VolleyError?) {
        if (error == null) return

        val response = error.networkResponse

        // A 401 reply gets its body parsed as JSON; any other status, or no network response at
        // all, goes to the generic message path in the else branch.
        if (response != null && response.statusCode.toString() == "401") {
            try {
                // The body is decoded as UTF-8 before parsing; if decoding fails, the
                // UnsupportedEncodingException branch shows the generic error.
                val responseData = String(error.networkResponse.data, charset("UTF-8"))
                val errorObject = JSONObject(responseData)
                if (errorObject.has("data")) {
                    val subObject = errorObject.getJSONObject("data")
                    // For example, a body of {"data":{"not_active_message":"expired"}} opens
                    // PurchaseActivity and finishes the host activity; if the data object has no
                    // not_active_message key, getString throws and the JSONException branch runs.
                    if (subObject.getString("not_active_message") == "expired") {
                        startActivity(Intent(mContext, PurchaseActivity::class.java))
                        activity!!.finish()
                    }
                } else {
                    // A 401 body with no "data" field is handled the same way as a non-401 error:
                    // hide the dialog, stop MultiHandler and show the helper's message.
                    val activity = mContext
                    if (activity is AuthActivity && !activity.isFinishing) {
                        mContext.hideLoadingDialog()
                        val message = VolleyErrorHelper.getErrorMessage(error, mContext)
                        MultiHandler.stopAll()
                        // If the helper returns null, the error text view keeps whatever
                        // visibility and text it already had.
                        if (message != null) {
                            errorTextView.visibility = View.VISIBLE
                            errorTextView.text = message
                        }
                    }
                }
            } catch (e: UnsupportedEncodingException) {
                hideLoadingIfAuth()
                errorTextView.visibility = View.VISIBLE
                errorTextView.text = mContext.getString(R.string.something_went_wrong)
            } catch (e: JSONException) {
                DebugLog.tag("body error")
                // Unlike the other error paths, which stop MultiHandler, a JSON parse failure
                // resumes it.
                MultiHandler.resumeAll()
                hideLoadingIfAuth()
                errorTextView.visibility = View.VISIBLE
                errorTextView.text = mContext.getString(R.string.something_went_wrong)
            }
        } else {
            val activity = mContext
            if (activity is AuthActivity && !activity.isFinishing) {
                mContext.hideLoadingDialog()
                val message = VolleyErrorHelper.getErrorMessage(error, mContext)
                MultiHandler.stopAll()
                if (message != null) {
                    errorTextView.visibility = View.VISIBLE
                    errorTextView.text = message
                }
            }
        }
    }

     override fun onResponse(response: AppResponse?) {
        // Replies that arrive after the fragment is detached are dropped, because the code below
        // needs resources and the host activity.
        if (!isAdded || activity == null)
            return

       when(response) {
           is VerifyClasseraResponse -> {
               // enabled == 1 means the stored TOKEN_CLASSERA is used to log in with the token;
               // any other value hides the dialog and shows the reply's errors, or the default
               // message if those are empty.
               if (response.enabled == 1) {
                   val token = mContext.appPreferences.getString("TOKEN_CLASSERA")
                   mContext.LoginByToken(token, "classera")
               } else {
                   mContext.hideLoadingDialog()

                   val defaultError = getString(R.string.something_went_wrong)
                   val error = if (!TextUtils.isEmpty(response.errors)) response.errors else defaultError

                   mContext.showGeneralMessage(
                       null,
                       error,
                       MessageType.ERROR,
                       getString(R.string.try_again),MessageStyle.DEFAULT
                   )
               }
            }
           else -> {
               // response is null-asserted here, so every non-null reply other than the verify
               // type is judged by its isSuccess flag.
               val success = response!!.isSuccess
               when (success) {
                   false -> {
                       hideLoadingIfAuth()

                       when (response.status) {
                           "student_expired", "pending_payment", "inactive_cancel" -> {
                               mContext.appPreferences.putString("userName", usernameInput.text.toString())
                               mContext.appPreferences.putString("password", passwordInput.text.toString())
                               val otherIntent = Intent(mContext, PurchaseActivity::class.java)
                               // This cast expects a reply with one of these statuses to be a
                               // Student.
                               val student = response as Student
                               val iraStudentInfoDB = student.getIRAStudentInfoDB()
                               mContext.setIraStudentInfoDB(iraStudentInfoDB)
                               otherIntent.putExtra("student", iraStudentInfoDB.student_id)
                               otherIntent.putExtra("statusType", response.status)
                               mContext.appPreferences.putBoolean("expired_login", true)
                               // Together with expired_login, this records last_trn from the
                               // student info as the platform of the expired login.
                               mContext.appPreferences.putString("user_platform_expired_login", iraStudentInfoDB.last_trn)
                               mContext.startActivity(otherIntent)
                           }
                           else -> {
                               errorTextView.visibility = View.VISIBLE

                               // Both fields get the type-1 error icon, because the reply does not
                               // say which field was wrong.
                               showErrorIcon(passwordInput, 1)
                               showErrorIcon(usernameInput, 1)
                               // An empty server message leaves the error view's earlier text in
                               // place.
                               if (!TextUtils.isEmpty(response.message)) errorTextView.text = response.message
                           }
                       }

                   }
                   true -> {
                       when (response) {
                           is Student -> {
                               mContext.appPreferences.putString("userName", usernameInput.text.toString())
                               mContext.appPreferences.putString("password", passwordInput.text.toString())
                               try {
                                   // The catch handles a missing student info or school: the
                                   // failure is reported through DebugLog and the login goes on.
                                   mContext.appPreferences.putString("COUNTRY", (response as Student).iraStudentInfoDB.school.school_country_name)
                               } catch (e: NullPointerException) {
                                   DebugLog.report()
                               }

                           }
                       }
                       when (response) {
                           is Student                                    -> {

                               // Every flag below is written only when the student has info and a
                               // school; a success without a school stores only the credentials
                               // and the COUNTRY attempt from above.
                               if (response.iraStudentInfoDB != null && response.iraStudentInfoDB.school != null) {
                                   val school = response.iraStudentInfoDB.school
                                   mContext.appPreferences.putBoolean("IS_ACTUAL_SCHOOL", school == null || school.isB2B)
                                   mContext.appPreferences.putBoolean("STATUS_PENDING_PAYMENT",response.status== "pending_payment")
                                   // For example, status "pending_step2" sets
                                   // STATUS_REGISTRATION_STEP2 to true and every other status flag
                                   // to false.
                                   mContext.appPreferences.putBoolean("STATUS_REGISTRATION_STEP2", response.status== "registrationStep2" || response.status== "pending_step2")
                                   mContext.appPreferences.putBoolean("STATUS_STUDENT_EXPIRED", response.status== "student_expired")
                                   mContext.appPreferences.putBoolean("STATUS_CHANGE_CLASS", response.status== "change_class")
                                   mContext.appPreferences.putBoolean("STATUS_UPDATE_STUDENT_NAME", response.status== "change_name")
                                   mContext.appPreferences.putBoolean("STATUS_STUDENT_INACTIVE_CANCEL", response.status== "inactive_cancel")
                                   // The placement-test flag is true when the disable field is
                                   // "0", so its sense is the reverse of the field's name.
                                   mContext.appPreferences.putBoolean("STATUS_PLACEMENT_TEST", response.iraStudentInfoDB.disable_school_placment_test == "0")
                                   mContext.appPreferences.putBoolean("IS_ON_BOARDING_QUESTIONS", response.iraStudentInfoDB.onboarding_questions == "1")
                                   // experiment field
                                   val egra = response.iraStudentInfoDB.geteGRA()
                                   val student_experiment = egra.student_experiment == "1"
                                   val experimental_school = response.iraStudentInfoDB.school.experimental_school == "1"
                                   mContext.appPreferences.putBoolean("IS_EXPERIMENT_STUDENT", student_experiment)
                                   mContext.appPreferences.putBoolean("IS_EXPERIMENT_SCHOOL", experimental_school)
                                   // The experiment exam status is handled only when both the
                                   // student and the school are marked "1".
                                   if (experimental_school && student_experiment) {
                                       mContext.handleExperimentExamStatus(mContext.convertEGRAToFirebaseEGRA(egra))
                                   }
                                   // handle level exam
                                   if (response.iraStudentInfoDB.level_exam != null) {
                                        // When level_exam is null this flag is not written, so any
                                        // earlier value stays in the preferences.
                                        mContext.appPreferences.putBoolean("STATUS_HAS_LEVEL_EXAM", response.iraStudentInfoDB.level_exam.level_exam_status == "pending")
                                   }

                                   mContext.appPreferences.putString("userName", usernameInput.text.toString())
                                   mContext.appPreferences.putString("password", passwordInput.text.toString())
                                   try {
                                       mContext.appPreferences.putString("COUNTRY", response.iraStudentInfoDB.school.school_country_name)
                                   } catch (e: NullPointerException) {
                                       DebugLog.report()
                                   }
                                   // Both message flags are true when the server field is "0", the
                                   // reverse of the "1" checks used by the gamification flags
                                   // below.
                                   mContext.appPreferences.putBoolean("IS_DIRECT_MESSAGES_ENABLE", response.iraStudentInfoDB.messages_system_status == "0")
                                   mContext.appPreferences.putBoolean("IS_UPLOAD_MESSAGES_ENABLE", response.iraStudentInfoDB.messages_upload_status == "0")
                                   mContext.appPreferences.putBoolean(
                                           "IS_STORIES_ENABLE",
                                           response.iraStudentInfoDB.gamification_stories == "1"
                                   )
                                   mContext.appPreferences.putBoolean(
                                           "SHOW_AVATAR_CUSTOMIZATION",
                                           response.iraStudentInfoDB.avatar_customization == "1"
                                   )
                                   mContext.appPreferences.putBoolean(
                                           "IS_AVATAR_RELATED",
                                           response.iraStudentInfoDB.avatar_related == "1"
                                   )
                                   mContext.appPreferences.putBoolean(
                                           "IS_REWARD_ENABLE",
                                           response.iraStudentInfoDB.gamification_reward == "1"
                                   )
                                   // This flag is only ever set to true here and never cleared, so
                                   // it stays on across later logins.
                                   if (response.iraStudentInfoDB.school.is_MOE == "1" || response.iraStudentInfoDB.school.is_classera == "1") {
                                       AppPreferences.getInstance(mContext).putBoolean("CLASSERA", true)
                                   }

                                   // The Realm transaction starts only after all the preferences
                                   // above are written, and its outcome is handled by a
                                   // DispatchingCallback built with this fragment and the reply.
                                   mContext.realm.executeTransactionAsync(DispatchingCallback(this, 12, response))
                               }
                           }
                        }
                    }
                }
            }
        }
    }
}

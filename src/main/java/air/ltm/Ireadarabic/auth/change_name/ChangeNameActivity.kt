/*
 * Lets a student change first and last name and submit the change. During onCreate, Realm runs
 * StudentNameLoader, and each input gets a FieldTextWatcher built with the field, 3 and this
 * activity. On submit, two trimmed non-empty names and a stored student record cause a signed
 * Volley POST to Student/updateStudentName, tagged with the activity's simple class name for
 * cancellation in onDestroy. Every reply clears the STATUS_UPDATE_STUDENT_NAME preference and
 * shows an error or success message. A SUCCESS SuccessEventBus received while the activity is
 * started triggers reLoginAfterSuccess.
 */
package air.ltm.Ireadarabic.auth.change_name

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomEditView
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import air.ltm.Ireadarabic.entities.models.userinfo.Student
import air.ltm.Ireadarabic.utilities.AppUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import api.ApiUtils
import app.grades.StudentNameLoader
import app.grades.StudentUpdatePresenter
import app.network.ApiRequest
import com.android.volley.Request
import com.android.volley.VolleyError
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.realm.Realm
import messages.MessageStyle
import messages.MessageType
import app.clicklisteners.AppUtils as SignatureUtils
import app.forgotpassword.FieldTextWatcher

class ChangeNameActivity : BaseActivity(), View.OnClickListener {
    var presenter: StudentUpdatePresenter? = null
    var firstNameInput: CustomEditView? = null
    var lastNameInput: CustomEditView? = null
    var submitButton: CustomButton? = null
    var titleView: CustomTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkScreenOrientation()
        this.setContentView(R.layout.activity_change_name)
        setContext(this)
        applyPaddingBottom()
        setToolbar()
        setToolbarTitle(this.getString(R.string.update_student_name))
        setToolbarLogoutBackBtn(true)
        setHasOptionsMenu(false)

        firstNameInput = findViewById<CustomEditView?>(R.id.firstNameInput)
        lastNameInput = findViewById<CustomEditView?>(R.id.lastNameInput)
        titleView = findViewById<CustomTextView?>(R.id.title)
        submitButton = findViewById<CustomButton?>(R.id.submitButton)

        AppUtils.setViewBackground(R.drawable.efef, firstNameInput, mContext)
        AppUtils.setViewBackground(R.drawable.efef, lastNameInput, mContext)

        firstNameInput!!.addTextChangedListener(FieldTextWatcher(firstNameInput!!, 3, this))
        lastNameInput!!.addTextChangedListener(FieldTextWatcher(lastNameInput!!, 3, this))

        submitButton!!.setOnClickListener(this)
        // The button starts in the inactive colour. Colour alone does not block taps, so onClick
        // checks areNamesFilled itself.
        mContext.changeButtonColor(submitButton, false)

        presenter = StudentUpdatePresenter()
        presenter!!.activity = this
        // use closes the Realm instance after the loader's transaction, even if it throws.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction(StudentNameLoader(this))
        }
    }

    /**
     * When this is the task's only activity, back opens login instead of leaving the app.
     */
    override fun onBackPressed() {
        if (this.isTaskRoot) {
            goToLogin()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The trim predicate drops every character up to and including space at both ends. Example: "
     * " becomes "", so the result is false; " Ali " becomes "Ali", which counts as filled.
     */
    fun areNamesFilled(): Boolean {
        return !TextUtils.isEmpty(
            firstNameInput!!.getText().toString().trim { it <= ' ' }) && !TextUtils.isEmpty(
            lastNameInput!!.getText().toString().trim { it <= ' ' })
    }

    override fun onClick(v: View?) {
        when (v!!.getId()) {
            R.id.submitButton -> {
                if (areNamesFilled()) {
                    // The same trim as areNamesFilled, so the values sent are exactly the ones
                    // that passed the check.
                    val firstName = firstNameInput!!.getText().toString().trim { it <= ' ' }
                    val lastName = lastNameInput!!.getText().toString().trim { it <= ' ' }

                    // Without a stored student record the tap does nothing and no loading dialog
                    // appears.
                    if (getIraStudentInfoDB() != null) {
                        this.showLoadingDialog()
                        val token: String? = this.getStudentToken()
                        val params = HashMap<String?, String?>()
                        params.put("first_name", firstName)
                        params.put("last_name", lastName)
                        // The signature is computed before the put, so it covers only first_name
                        // and last_name.
                        params.put("signature", SignatureUtils.computeSignature(params as Map<String, String>))

                        val urlParameter: MutableMap<String?, String?> = HashMap()
                        val apiUri: String = ApiUtils.buildApiUrl(
                            "Student",
                            "updateStudentName",
                            urlParameter,
                            ApiUtils.getAuthToken(presenter!!.activity!!.mContext)
                        )
                        // This activity fills both listener slots, so onResponse and
                        // onErrorResponse below receive the outcome.
                        val apiRequest = ApiRequest(
                            Request.Method.POST,
                            apiUri,
                            Student::class.java,
                            params,
                            ApiUtils.getSessionToken(presenter!!.activity!!.mContext),
                            presenter!!.activity,
                            presenter!!.activity
                        )

                        apiRequest.applyRetryPolicy()
                        // The simple class name tag links this request to the cancellation in
                        // onDestroy.
                        MyApplication.getInstance().addToRequestQueue(
                            apiRequest, presenter!!.activity!!.javaClass.getSimpleName()
                        )
                    }
                }
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        // Drops pending requests with this activity's tag, so no reply is delivered after
        // destruction.
        MyApplication.getInstance().cancelPendingRequests(presenter!!.activity!!.javaClass.getSimpleName())
        super.onDestroy()
    }

    override fun onErrorResponse(error: VolleyError) {
        // Closes the dialog opened on submit before the base class handles the error.
        hideLoadingDialog()
        super.onErrorResponse(error)
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so success events are handled only while the
        // activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // The isRegistered guard skips unregister when no registration happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Only a non-null SUCCESS event leads to re-login; other types are ignored.
     */
    @Subscribe
    fun subscribeSuccessEventBus(successEventBus: SuccessEventBus?) {
        if (successEventBus != null) {
            if (successEventBus.messageTypeEnum == MessageType.SUCCESS) {
                reLoginAfterSuccess()
            }
        }
    }

    /**
     * Every reply to the name update arrives here, and the preference flag is cleared before
     * success is checked.
     */
    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)
        hideLoadingDialog()
        mContext.appPreferences.saveBoolean("STATUS_UPDATE_STUDENT_NAME", false)
        if (!response!!.isSuccess()) {
            // On failure, the server's error message is shown, read through a non-null assertion
            // on getErrorObj.
            mContext.showGeneralMessage(
                SuccessEventBus(
                    MessageType.ERROR
                ),
                response.getErrorObj()!!.message, MessageType.ERROR, this.getString(
                    R.string.ok
                ), MessageStyle.DEFAULT
            )
        } else {
            mContext.showGeneralMessage(
                SuccessEventBus(
                    MessageType.SUCCESS
                ),
                this.getString(R.string.updateNameSubmitted), MessageType.SUCCESS, this.getString(
                    R.string.ok
                ), MessageStyle.DEFAULT
            )
        }
    }

    companion object {

        const val DEFAULT_STATE = 0
    }
}

package app.avatar

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomEditView
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.utilities.AppPreferences
import air.ltm.Ireadarabic.utilities.AppUtils
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import api.ApiUtils
import app.callbacks.ClickHandler
import com.android.volley.Request
import com.android.volley.VolleyError
import io.sentry.config.ValueEncoder
import app.network.ApiRequest
import java.util.UUID

open class RegistrationFragment : BaseFragment(), View.OnClickListener, TextWatcher {
    val TAG = RegistrationFragment::class.java.simpleName
    lateinit var submitButton: Button
    lateinit var loginNameInput: CustomEditView
    lateinit var emailInput: CustomEditView
    lateinit var passwordInput: CustomEditView
    lateinit var confirmPasswordInput: CustomEditView

    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_registration, container, false)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.loadLoadingGifIfNeeded(view)
        // Registers this screen as the activity's current fragment before the toolbar is
        // configured.
        mContext.mCurrentFragment = this
        // Tablets hide the toolbar and rely on the cancel button; phones show the toolbar with a
        // back button instead.
        if (AppUtils.isTablet(mContext)) {
            // The cancel button is looked up in the activity, not in this fragment's view, so it
            // needs an attached activity.
            if (activity != null) {
                (activity!!.findViewById<ImageView>(R.id.registration_tablet_base_cancel_hint_btn)).setOnClickListener(
                        ClickHandler(
                                20,
                                this
                        )
                )
            }
            mContext.setToolbarVisibility(false)
            mContext.setHasOptionsMenu(false)
            mContext.setToolbarBackBtnFragment(false)
            mContext.removeAppBarCorner()
            mContext.setToolbarTitle("")
            mContext.setToolbarColor(R.color.transparent)
        } else {
            mContext.setToolbarVisibility(true)
            mContext.setHasOptionsMenu(false)
            mContext.setToolbarBackBtnFragment(true)
            mContext.removeAppBarCorner()
            mContext.setToolbarTitle(resources.getString(R.string.login_register_btn_top))
            mContext.setToolbarColor(R.color.colorPrimary)
        }

        val prefs = mContext.appPreferences
        loginNameInput = view.findViewById(R.id.new_login_name_edit)
        emailInput = view.findViewById(R.id.new_email_edit)
        passwordInput = view.findViewById(R.id.new_password_edit)
        confirmPasswordInput = view.findViewById(R.id.new_confirm_password_edit)
        // All four fields share this watcher, so an edit to any one re-evaluates the submit
        // button.
        loginNameInput.addTextChangedListener(this)
        emailInput.addTextChangedListener(this)
        passwordInput.addTextChangedListener(this)
        confirmPasswordInput.addTextChangedListener(this)
        submitButton = view.findViewById(R.id.submit_button)
        submitButton.setOnClickListener(this)

        //prefill with values saved in the preferences
        emailInput.setText(
                if (prefs.getString("new_email") != null) prefs.getString(
                        "new_email"
                ) else ""
        )
        loginNameInput.setText(
                if (prefs.getString("new_login_name") != null) prefs.getString(
                        "new_login_name"
                ) else ""
        )
    }


    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    final override fun onClick(v: View) {
        when (v.id) {
            R.id.registration_tablet_base_cancel_hint_btn -> mContext.onBackPressed()
            R.id.submit_button -> {
                // A mismatch only shows a dialog; no request is sent.
                if (passwordInput.text.toString() == confirmPasswordInput.text.toString()) {
                    mContext.showLoadingDialog()
                    val newUserInfo: HashMap<String, String?> = HashMap()
                    // The request carries the ValueEncoder.encode results rather than the raw field text.
                    newUserInfo["login_name"] = ValueEncoder.encode(
                            loginNameInput.text.toString().trim()
                    )
                    newUserInfo["password"] = ValueEncoder.encode(
                            passwordInput.text.toString()
                    )
                    newUserInfo["email"] = ValueEncoder.encode(
                            emailInput.text.toString().trim()
                    )
                    newUserInfo["os"] = "android"
                    newUserInfo["api_version"] = "2"
                    // The signature is built from the map as it stands here, so any field added
                    // after this line is not part of its input.
                    newUserInfo["signature"] = ApiUtils.computeSignature(
                            newUserInfo as Map<String, String>
                    )

                    // The same map is used for the URL and as the POST parameters.
                    val appRequest = ApiRequest(
                            Request.Method.POST,
                            ApiUtils.buildApiUrl(
                                    "Registration",
                                    "validateRegistrationUserInfo",
                                    newUserInfo,
                                    getCurrentLanguage()
                            ), AppResponse::class.java, newUserInfo, this, this
                    )
                    // The retry policy must be applied before queuing for the request to use it.
                    appRequest.applyRetryPolicy()
                    MyApplication.getInstance().addToRequestQueue(appRequest, TAG)
                } else {
                    mContext.showMessageDialog(getString(R.string.new_password_mismatch))
                }
            }
        }
    }

    /**
     * Callback method called when the response data is successfully parsed and ready to be used.
     *
     * @param response The parsed server response.
     */
    final override fun onResponse(response: AppResponse?) {
        // A response can arrive after the fragment is detached; returning early avoids touching
        // its views.
        if (!isAdded || mContext == null) {
            return
        }
        mContext.hideLoadingDialog()
        var message = StringBuilder()
        if (!response!!.isSuccess()) {
            // Server-side field errors take precedence and are shown one per line; the general
            // message is used only when that list is null or empty.
            if (response.getAdditionalErrors() != null && response.getAdditionalErrors()!!.size > 0) {
                for (error: String in response.getAdditionalErrors()!!) {
                    message.append(error).append("\n")
                }
            } else {
                message = StringBuilder((response.getMessage())!!)
            }
            mContext.showMessageDialog(message.toString())
            return
        } else {
            val registrationInfo: MutableMap<String, String?> = HashMap()
            // The next step receives the raw, trimmed field text, not the ValueEncoder.encode results sent for
            // validation.
            registrationInfo["login_name"] = loginNameInput.text.toString().trim()
            registrationInfo["password"] = passwordInput.text.toString()
            registrationInfo["email"] = emailInput.text.toString().trim()
            registrationInfo["os"] = "android"
            registrationInfo["uuid"] = AppUtils.getOrCreateRegistrationId(mContext)
            registrationInfo["log"] = mContext.appPreferences.getString("log")
            registrationInfo["payload"] = mContext.appPreferences.getString(
                    "payload"
            )
            registrationInfo["reg_session_id"] = mContext.appPreferences.getString(
                    "reg_session_id"
            )
            // The registration id is created once and persisted, so repeated attempts reuse the
            // same value.
            var uuid = AppPreferences.getInstance(mContext).getString(
                    "reg_uuid"
            )
            val uuidNew = UUID.randomUUID().toString()
            // An empty stored value counts as missing, just like null.
            if (uuid.isNullOrEmpty()) {
                AppPreferences.getInstance(mContext)
                        .putString("reg_uuid", uuidNew)
                uuid = uuidNew
            }
            registrationInfo["reg_uuid"] = uuid
            registrationInfo["pps_flyer_object"] = mContext.appPreferences.getString("object")
            registrationInfo["mode"] = AppUtils.getServerEnvironment(mContext)
            registrationInfo["api_version"] = "2"
            registrationInfo["country_of_residence"] = "250"

            // The HashMap is passed as a Serializable argument; the next fragment reads it under
            // "params".
            mContext.replaceFragment(
                    RegistrationFragment2().apply { arguments = Bundle().apply { putSerializable("params", registrationInfo as java.io.Serializable) } },
                    "SelectAvatarFragment",
                    false
            )
        }
    }


    /**
     * Callback method that is called when the request encounters an error.
     *
     * @param error The error object containing information about the error.
     */
    final override fun onErrorResponse(error: VolleyError?) {
        // The loading dialog is hidden before the base class handles the error.
        mContext.hideLoadingDialog()
        super.onErrorResponse(error)
    }


    /**
     * Invoked before the text changes in a TextView.
     *
     * @param s     The text before the changes would take effect.
     * @param start The starting position of the changed text in the overall text.
     * @param count The length of the text before the changes would take effect.
     * @param after The length of the text after the changes would take effect.
     */
    final override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * This method is called to notify you that, within s, the text has changed.
     *
     * @param s      The text that has changed.
     * @param start  The starting position of the removed text in the old text.
     * @param before The number of characters that were removed.
     * @param count  The number of characters added.
     */
    final override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The button is enabled only when all four fields are non-empty; password equality is
        // checked on submit, not here.
        val isLoginNameFilled = loginNameInput.text.isNotEmpty()
        val isEmailFilled = emailInput.text.isNotEmpty()
        val isPasswordFilled = passwordInput.text.isNotEmpty()
        val isConfirmPasswordFilled = confirmPasswordInput.text.isNotEmpty()

        if (isLoginNameFilled && isEmailFilled && isPasswordFilled && isConfirmPasswordFilled) {
            submitButton.isEnabled = true
            submitButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellowish_green))
        } else {
            submitButton.isEnabled = false
            submitButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey))
        }
    }

    /**
     * This method is called to notify you that, somewhere within s, the text has been changed.
     * Note: Be careful when modifying the text within this method.
     * Because it's triggered after the text has already been modified, careless modification
     * could potentially lead to a recursive call.
     * @param s The Editable object whose text has changed.
     */
    final override fun afterTextChanged(s: Editable?) {

    }
}

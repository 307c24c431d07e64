/*
 * Sets a new password for the account named by the TeacherId and UserName arguments. onCreate
 * reads those arguments. onCreateView inflates the form and builds EditFormBinding, and it throws
 * if a required view is absent. onViewCreated registers with EventBus and wires the click
 * listeners, text watchers and password toggles. Tapping save validates the two fields and POSTs
 * them through ApiRequest with this fragment as the listener pair. onResponse and onErrorResponse
 * then show the outcome. A SUCCESS SuccessEventBus received while registered sends the user to
 * LoginFragment, and onDestroy ends the registration.
 */
package app.forgotpassword

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomEditView
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import air.ltm.Ireadarabic.utilities.AppPreferences
import air.ltm.Ireadarabic.utilities.AppUtils
import air.ltm.Ireadarabic.utilities.MaskedPasswordTransformation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.viewbinding.ViewBindings
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.VolleyError
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonParseException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.network.ApiRequest
import api.ApiUtils

import messages.MessageStyle
import messages.MessageType

import app.auth.LoginFragment


import language.AbstractFlow

import io.sentry.config.ValueEncoder

import app.dispatch.ClickActionListener

import app.layout.EditFormBinding

class SetPasswordFragment : BaseFragment(), View.OnClickListener {
    var binding: EditFormBinding? = null
    /**
     * Taken from the TeacherId argument and sent as student_id. Saving throws a
     * NullPointerException at the !! if the argument was absent.
     */
    var teacherId: String? = null
    /**
     * Taken from the UserName argument and sent, after ValueEncoder.encode, as login_name. The !!
     * on save throws if it is null.
     */
    var userName: String? = null
    /**
     * Records the last type passed to showErrorIcon. Every call from showError sets it to 1.
     */
    var errorIconType = 0
    var canSubmit = true
    var isFirstLaunch = true
    var passwordMasked = true
    var confirmPasswordMasked = true


    /**
     * Called when the fragment is attached to its context.
     * Sets the toolbar title in the host activity.
     * @param context The context in which the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Update toolbar title
        mContext.setToolbarTitle("")
    }


    /**
     * Handles the two views registered in onViewCreated: nameLabel opens an email chooser, and
     * saveButton validates the form and submits it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.text_name_label -> {
                // The label's current text becomes the mailto recipient. The subject is the
                // student's first name, which is null when mContext.userInfo is null.
                val emailId: String = binding!!.nameLabel.text.toString()
                val studentInfo: IRAStudentInfoDB? = mContext.userInfo
                val studentName = studentInfo?.student_fname

                // Create a mailto intent for the email apps
                val mailtoUri = Uri.fromParts("mailto", emailId, null)

                val mEmailIntent = Intent(Intent.ACTION_SENDTO, mailtoUri)
                mEmailIntent.putExtra(Intent.EXTRA_SUBJECT, studentName)
                mEmailIntent.putExtra(
                    Intent.EXTRA_TEXT, ""
                )
                startActivity(Intent.createChooser(mEmailIntent, "Send email"))
            }

            R.id.button_save -> {
                // The checks run in a fixed order: emailInput empty, then nameInput empty, then
                // mismatch. The first failure shows its message and returns, so one tap reports
                // one problem. Errors for emailInput appear under phoneLabel, and errors for
                // nameInput under emailLabel.
                if (TextUtils.isEmpty(binding!!.emailInput.text.toString())) {
                    showError(
                        binding!!.phoneLabel,
                        binding!!.emailInput,
                        getString(R.string.required_field)
                    )
                    return
                }
                if (TextUtils.isEmpty(binding!!.nameInput.text.toString())) {
                    showError(
                        binding!!.emailLabel,
                        binding!!.nameInput,
                        getString(R.string.required_field)
                    )
                    return
                }
                // The comparison is exact and case-sensitive. For example, "Abc1" against "abc1"
                // fails and puts the not-matching message on nameInput.
                val password = binding!!.nameInput.text.toString()
                val confirmPwd = binding!!.emailInput.text.toString()

                if (password != confirmPwd) {
                    showError(
                        binding!!.emailLabel,
                        binding!!.nameInput,
                        getString(R.string.save_password_not_matche)
                    )
                    return
                }

                // The loading dialog is hidden in onErrorResponse and in the successful branch of
                // onResponse.
                mContext.showLoadingDialog()
                val teacherId = teacherId
                val userName = userName
                val map = HashMap<String, String>()
                // Only student_id is sent unencoded. login_name, password and confirm_password
                // each pass through ValueEncoder.encode first.
                map["student_id"] = teacherId!!
                map["login_name"] = ValueEncoder.encode(userName!!)
                map["password"] =
                    ValueEncoder.encode(binding!!.emailInput.text.toString())
                map["confirm_password"] =
                    ValueEncoder.encode(binding!!.nameInput.text.toString())

                // The language code becomes the first path segment, so the URL has the form
                // base/<lang>/Common/addNewPasswordStudent?student_id=…&login_name=….
                val languageCode: String = AbstractFlow.getLanguage(mContext)

                // The passwords go only in the request's body (getParams), never in the URL
                val builder = Uri.parse(ApiUtils.getBaseUrl(mContext)).buildUpon()
                    .appendPath(languageCode)
                    .appendPath("Common")
                    .appendPath("addNewPasswordStudent")
                // Subtracting keys builds a new map and leaves map itself intact for ApiRequest.
                // appendQueryParameter percent-encodes each key and value it adds.
                for ((key, value) in map - "password" - "confirm_password") {
                    builder.appendQueryParameter(key, value)
                }
                val url = builder.build().toString()
                // This fragment is passed twice, as the listener pair. Its onResponse and
                // onErrorResponse overrides handle the result.
                val form = ApiRequest(
                    Request.Method.POST,
                    url,
                    AppResponse::class.java,
                    map,
                    "",
                    this,
                    this
                )

                form.applyRetryPolicy()
                //add request into queue for start execute request
                MyApplication.getInstance().addToRequestQueue(
                    form,
                    SetPasswordFragment::class.java.simpleName
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve arguments passed to this fragment.
        val args = arguments
        // Without arguments both fields stay null. The form still shows, but tapping save throws
        // at teacherId!!.
        if (args != null) {
            teacherId = args.getString("TeacherId")
            userName = args.getString("UserName")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.confirm_email_form, container, false)
        // Id of the view looked up last, reported when it is missing
        var viewId = R.id.button_save

        // Each required view is looked up in a fixed nesting order, and the binding is built only
        // when all of them are found.
        val buttonSave: CustomButton? = ViewBindings.findChildViewById<CustomButton>(view, R.id.button_save)
        if (buttonSave != null) {
            viewId = R.id.email_input
            // The view with id email_input is kept as nameInput, and name_input further down is
            // kept as emailInput. The rest of the class uses these binding names.
            val nameInput: CustomEditView? = ViewBindings.findChildViewById<CustomEditView>(view, R.id.email_input)
            if (nameInput != null) {
                viewId = R.id.email_layout
                val nameLayout: TextInputLayout? =
                    ViewBindings.findChildViewById<TextInputLayout>(view, R.id.email_layout)
                if (nameLayout != null) {
                    viewId = R.id.error_label
                    // error_label, info_text and confirm_email_hint must exist but are not kept in
                    // the binding.
                    if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.error_label) != null) {
                        viewId = R.id.info_text
                        if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.info_text) != null) {
                            viewId = R.id.confirm_email_hint
                            if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.confirm_email_hint) != null) {
                                viewId = R.id.text_name_label
                                val nameLabel: CustomTextView? =
                                    ViewBindings.findChildViewById<CustomTextView>(view, R.id.text_name_label)
                                if (nameLabel != null) {
                                    viewId = R.id.label_email
                                    val emailLabel: CustomTextView? =
                                        ViewBindings.findChildViewById<CustomTextView>(view, R.id.label_email)
                                    if (emailLabel != null) {
                                        viewId = R.id.label_phone
                                        val phoneLabel: CustomTextView? =
                                            ViewBindings.findChildViewById<CustomTextView>(view, R.id.label_phone)
                                        if (phoneLabel != null) {
                                            // The three icons and userImg are looked up without a
                                            // null check and are not passed to EditFormBinding, so
                                            // their absence does not stop inflation.
                                            val nameIcon: ImageView? =
                                                ViewBindings.findChildViewById<ImageView>(view, R.id.name_icon)
                                            val emailIcon: ImageView? =
                                                ViewBindings.findChildViewById<ImageView>(view, R.id.email_icon)
                                            val phoneIcon: ImageView? =
                                                ViewBindings.findChildViewById<ImageView>(view, R.id.phone_icon)
                                            viewId = R.id.name_input
                                            val emailInput: CustomEditView? =
                                                ViewBindings.findChildViewById<CustomEditView>(view, R.id.name_input)
                                            if (emailInput != null) {
                                                viewId = R.id.name_layout
                                                val emailLayout: TextInputLayout? =
                                                    ViewBindings.findChildViewById<TextInputLayout>(view, R.id.name_layout)
                                                if (emailLayout != null) {
                                                    val userImage: FrameLayout? =
                                                        ViewBindings.findChildViewById<FrameLayout>(view, R.id.userImg)
                                                    // The arguments must follow EditFormBinding's
                                                    // constructor order. buttonSave becomes the
                                                    // saveButton field that onViewCreated uses.
                                                    binding = EditFormBinding(
                                                        view,
                                                        buttonSave,
                                                        nameInput,
                                                        nameLayout,
                                                        nameLabel,
                                                        emailLabel,
                                                        phoneLabel,
                                                        emailInput,
                                                        emailLayout
                                                    )
                                                    return view
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any required lookup returned null. getResourceName turns viewId
        // into its full resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(viewId)
            )
        )
    }

    override fun onDestroy() {
        // The registration made in onViewCreated lasts until here, so events are still received
        // while the fragment exists without a view.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Only ServerError and AuthFailureError bodies are parsed. Other errors, JSON that fails to
     * parse and bodies without an error message all go to BaseFragment's handler.
     */
    override fun onErrorResponse(error: VolleyError?) {
        mContext.hideLoadingDialog()
        if (error is ServerError || error is AuthFailureError) {
            val response = error!!.networkResponse
            val gson = Gson()
            //Get response and convert to error object
            val errorObj = try { gson.fromJson(
                String(response.data, Charsets.UTF_8),
                AppResponse::class.java
            ) } catch (e: JsonParseException) { null }
            if (errorObj != null && errorObj.errorObj != null && errorObj.errorObj.message != null) {
                if (errorObj.errorObj.code != null) {
                    val errorCode = errorObj.errorObj.code
                    // Password-rule codes mark emailInput under phoneLabel.
                    // TEACHER_PASSWORD_NOT_MATCHE marks nameInput under emailLabel. Any other
                    // code, or no code, shows the server message in a general ERROR dialog. For
                    // example, TEACHER_PASSWORD_LENGTH marks emailInput and returns before the
                    // dialog.
                    if (errorCode == "TEACHER_PASSWORD_NOT_VALID"
                        || errorCode == "TEACHER_PASSWORD_LENGTH"
                        || errorCode == "PASSWORD_IS_REQUIRED_PARAMETER"
                    ) {
                        showError(binding!!.phoneLabel, binding!!.emailInput, errorObj.errorObj.message)
                        return
                    }
                }

                if (errorObj.errorObj.code != null) {
                    val errorCode = errorObj.errorObj.code
                    if (errorCode == "TEACHER_PASSWORD_NOT_MATCHE") {
                        showError(binding!!.emailLabel, binding!!.nameInput, errorObj.errorObj.message)
                        return
                    }
                }
                mContext.showGeneralMessage(
                    SuccessEventBus(MessageType.ERROR),
                    errorObj.errorObj.message,
                    MessageType.ERROR,
                    getString(R.string.done),
                    MessageStyle.DEFAULT
                )
            } else {
                super.onErrorResponse(error)
            }
        } else {
            super.onErrorResponse(error)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.loadLoadingGifIfNeeded(view)
        mContext.setToolbarBackBtn(true)
        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice, which could happen when the view is recreated while the fragment lives
        // on.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding!!.saveButton.setOnClickListener(this)
        binding!!.nameLabel.setOnClickListener(this)
        // Save starts disabled. Each input gets its own FieldTextWatcher, which holds this
        // fragment and the watched field.
        binding!!.saveButton.setEnabled(false)

        // Set listeners for each EditText.

        binding!!.emailInput.addTextChangedListener(
            FieldTextWatcher(
                this,
                binding!!.emailInput
            )
        )
        binding!!.nameInput.addTextChangedListener(
            FieldTextWatcher(
                this,
                binding!!.nameInput
            )
        )

        setupPasswordToggle(binding!!.emailInput, binding!!.emailLayout)
        setupPasswordToggle(binding!!.nameInput, binding!!.nameLayout)
    }

    /**
     * Masks the field from the start. It then attaches a ClickActionListener to the layout's end
     * icon, found by the id text_input_end_icon. If that id is absent, findViewById gives null and
     * no toggle is attached.
     */
    fun setupPasswordToggle(passwordField: CustomEditView, inputLayout: TextInputLayout) {
        passwordField.setTransformationMethod(MaskedPasswordTransformation())
        val toggleIcon = inputLayout.findViewById<View>(R.id.text_input_end_icon)
        toggleIcon?.setOnClickListener(ClickActionListener(passwordField, 4, this))
    }


    /**
     * Displays an error on the UI with a given message.
     * Also sets the corresponding error icon.
     * @param label The label where the error message will be displayed.
     * @param view The view on which the error icon will be set.
     * @param message The error message.
     */
    fun showError(label: CustomTextView, view: View, message: String) {
        // The label is shown before its text is set. The field's background always becomes type 1,
        // the show_password drawable.
        label.setVisibility(View.VISIBLE)
        showErrorIcon(view, 1)
        label.setText(message)
    }

    /**
     * Sets the icon for the provided view based on the specified type.
     * @param v The view on which the icon will be set.
     * @param type An integer value indicating the type of icon.
     */
    fun showErrorIcon(v: View, type: Int) {
        // The type is stored before drawing. Values other than 1, 2 and 3 are stored but leave the
        // background unchanged.
        errorIconType = type
        when (type) {
            1 -> AppUtils.setViewBackground(
                R.drawable.show_password,
                v,
                mContext
            )

            2 -> AppUtils.setViewBackground(
                R.drawable.hide_password,
                v,
                mContext
            )

            3 -> AppUtils.setViewBackground(
                R.drawable.error_icon,
                v,
                mContext
            )
        }
    }

    /**
     * Subscribes to SuccessEventBus events.
     * If an event with a SUCCESS message type is received,
     * the login screen replaces this fragment.
     * @param event Nullable instance of SuccessEventBus containing event details.
     */
    @Subscribe
    fun subscribeSuccessEventBus(event: SuccessEventBus?) {
        // Any SUCCESS SuccessEventBus posted to the default bus while this fragment is registered
        // triggers the switch, not only the one shown after saving.
        if (event != null) {
            if (event.messageTypeEnum.equals(MessageType.SUCCESS)) {
                mContext.replaceFragment(
                    LoginFragment.newInstance(
                        Bundle.EMPTY
                    )
                )
            }
        }
    }

    override fun onResponse(response: AppResponse) {
        // The base handler runs first. Everything after it runs only when the fragment is added,
        // mContext is non-null and the response reports success.
        super.onResponse(response)
        if (isAdded && mContext != null) if (response.isSuccess) {
            mContext.hideLoadingDialog()
            if (!response.isSuccess) {
                mContext.showGeneralMessage(
                    SuccessEventBus(MessageType.ERROR),
                    response.errorObj.message, MessageType.ERROR,
                    mContext.getString(R.string.done),
                    MessageStyle.DEFAULT
                )
            } else {

                val appPref = AppPreferences.getInstance(mContext)
                // Stores emailInput's text under the key "password" via putString2. The message
                // that follows carries SUCCESS, the type subscribeSuccessEventBus reacts to.
                appPref.putString2("password", binding!!.emailInput.text.toString())
                mContext.showGeneralMessage(
                    SuccessEventBus(MessageType.SUCCESS),
                    getString(R.string.PASSWORD_HAS_CHANGED),
                    MessageType.SUCCESS,
                    getString(R.string.done),
                    MessageStyle.DEFAULT
                )
            }
        }
    }

    companion object {
        /** Opens the screen for [teacherId] (the student_id) and [userName], under the keys onCreate reads. */
        fun newInstance(teacherId: String, userName: String): SetPasswordFragment {
            val fragment = SetPasswordFragment()
            val args = Bundle()
            args.putString("TeacherId", teacherId)
            args.putString("UserName", userName)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Starts the password-reset flow by asking for a login name and requesting a one-time code for it.
 * The action button is recolored as the user types, and a click with an empty trimmed name shows
 * an error instead of sending. Otherwise the name is encoded and POSTed to
 * sendOTPforForgetPasswordStudent, and onResponse takes the returned student_id and opens
 * EnterOtpFragment. It passes that id as "teacherId" and the field's text as "login_name". Tapping
 * the title opens an email chooser addressed to the title text.
 */
package app.forgotpassword

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomEditView
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.userinfo.SendOtpForgetPasswordResp
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.layout.TextEditBinding
import io.sentry.config.ValueEncoder
import language.AbstractFlow
import app.network.ApiRequest
import api.ApiUtils

class ForgotPasswordFragment : BaseFragment(), View.OnClickListener, TextWatcher {

    //============================================================ Fields ======================================================================
    private var _binding: TextEditBinding? = null
    /**
     * Non-null access to _binding; valid only after onCreateView has set it.
     */
    private val binding: TextEditBinding get() = _binding!!

    override fun afterTextChanged(p0: Editable?) {
        // Whitespace alone counts as empty, so "   " leaves the button in its invalid color.
        val isValid = !TextUtils.isEmpty(binding.inputField.text.toString().trim())
        mContext.changeButtonColor(binding.actionButton, isValid)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onClick(v: View?) {
        if (v === binding.actionButton) {
            val loginName: String  = binding.inputField.text.toString().trim()
            // This holds the same trimmed text as loginName, so the null test never matches and
            // only the emptiness check decides.
            var reEnterLoginName = binding.inputField.text.toString().trim()
            if (reEnterLoginName == null || TextUtils.isEmpty(reEnterLoginName)) {
                // An empty name sets the field error and returns before any loading dialog or
                // request.
                binding.inputField.error =resources.getString(R.string.loginNameMandatory)
                return
            }
            mContext.showLoadingDialog()
            val url: String
            val params = HashMap<String, String>()
            // The login name is passed through ValueEncoder.encode before it is sent.
            params["login_name"] = ValueEncoder.encode(loginName)
            val language = AbstractFlow.getLanguage(mContext)
            // Builds base URL, then language, "Common", endpoint, then the params as query values,
            // like EnterOtpFragment.buildApiUrl.
            val uriBuilder = Uri.parse(ApiUtils.getBaseUrl(mContext)).buildUpon()
                .appendPath(language)
                .appendPath("Common")
                .appendPath("sendOTPforForgetPasswordStudent")

            for ((key, value) in params) {
                uriBuilder.appendQueryParameter(key, value)
            }
            url = uriBuilder.build().toString()

            val request = ApiRequest(
                1, url, SendOtpForgetPasswordResp::class.java, params, "", this, this
            )
            request.applyRetryPolicy()
            // The tag is the class's simple name; the reply is delivered to onResponse below.
            MyApplication.getInstance().addToRequestQueue(request, ForgotPasswordFragment::class.java.simpleName)
        } else if (v === binding.titleText) {
            val textString = binding.titleText.text.toString()
            val subject: String?  =mContext.userInfo?.student_fname
            val emailIntent = Intent(
                Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", textString, null
                )
            )
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            // The recipient is the title text and the subject is the student's first name, which
            // may be null.
            startActivity(Intent.createChooser(emailIntent, "Send email"))
        }
    }

    //============================================================ Method Area =================================================================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view: View = inflater.inflate(R.layout.text_edit, container, false)
        val labelText: CustomTextView?  = view.findViewById(R.id.label_text)
        val lineColor: CustomTextView?  = view.findViewById(R.id.line_color)
        val infoText: CustomTextView?  = view.findViewById(R.id.info_text)
        val noteText: CustomTextView?  = view.findViewById(R.id.note_text)
        val titleText: CustomTextView?  = view.findViewById(R.id.title_text)
        val leftIcon: ImageView?  = view.findViewById(R.id.left_icon)
        val rightIcon: ImageView?  = view.findViewById(R.id.right_icon)
        val extraRightIcon: ImageView?  = view.findViewById(R.id.extra_right_icon)
        val actionButton: CustomButton?  = view.findViewById(R.id.action_button)
        val container: FrameLayout?  = view.findViewById(R.id.container)
        val inputField: CustomEditView?  = view.findViewById(R.id.input_field)

        // The first missing required view is reported; icons and the frame are optional
        val missingId: Int? = when {
            labelText == null -> R.id.label_text
            lineColor == null -> R.id.line_color
            infoText == null -> R.id.info_text
            noteText == null -> R.id.note_text
            titleText == null -> R.id.title_text
            actionButton == null -> R.id.action_button
            inputField == null -> R.id.input_field
            else -> null
        }
        if (missingId != null) {
            val resourceEntryName: String = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceEntryName")
        }
        _binding = TextEditBinding(
            view,
            titleText!!,
            actionButton!!,
            inputField!!
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        // On tablets the toolbar and its back button are hidden; on other devices both are shown.
        val showToolbar = !mContext.isTablet
        mContext.apply {
            setToolbarTitle( "")
            setToolbarBackBtn(showToolbar)

            setToolbarColor(R.color.day_title_bg_color)
            setToolbarVisibility(showToolbar)
        }
        // The fragment is its own watcher, so afterTextChanged above runs on every edit.
        binding.inputField.addTextChangedListener(this@ForgotPasswordFragment)
        binding.actionButton.setOnClickListener(this@ForgotPasswordFragment)
        binding.titleText.setOnClickListener(this@ForgotPasswordFragment)
    }


    override fun onResponse(response: AppResponse) {
        super.onResponse(response)

        if (isAdded && mContext != null) {
            //Handle api response here
            if (response.isSuccess) {
                val data: SendOtpForgetPasswordResp.TeacherInfo?  =
                    (response as SendOtpForgetPasswordResp).data
                if (data != null) {
                    val teacherId: String?  = data.student_id
                    // Navigation happens only when both data and student_id are present; otherwise
                    // the user stays here.
                    if (teacherId != null) {
                        // This is the field text, trimmed the same way as before sending.
                        val loginName: String? = binding.inputField.text.toString().trim()
                        val bundle = Bundle()
                        bundle.putString("login_name", loginName)
                        // These keys are the ones EnterOtpFragment reads in onViewCreated.
                        bundle.putString("teacherId", teacherId)
                        val fragment = EnterOtpFragment()
                        fragment.arguments = bundle
                        mContext.replaceFragment(fragment, "EnterOtpFragment")
                    }
                }
                // Hidden for any successful response, whether or not navigation happened.
                mContext.hideLoadingDialog()
            }
        }
    }
}

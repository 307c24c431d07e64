/*
 * Runs the one-time-code step of a password reset. It reads the login name and student id from its
 * arguments, starts a resend countdown, and enables the submit button only when exactly four
 * characters are entered. Submit sends the code to checkOTPforForgetPasswordStudent; the prefix
 * view clears the entry and asks sendOTPforForgetPasswordStudent for a new code. Both requests go
 * on the app queue with this fragment as listener, and onResponse restarts the countdown after a
 * resend or moves to SetPasswordFragment after a successful check. Everything here uses binding,
 * so the view must have been created first.
 */
package app.forgotpassword

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.userinfo.CheckOtpForgetPasswordResp
import air.ltm.Ireadarabic.entities.models.userinfo.SendOtpForgetPasswordResp
import air.ltm.Ireadarabic.utilities.AppUtils
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.layout.FormBinding
import com.android.volley.Request
import io.sentry.config.ValueEncoder
import language.AbstractFlow
import app.network.ApiRequest
import api.ApiUtils

class EnterOtpFragment : BaseFragment(), View.OnClickListener, TextWatcher {

    //============================================================ Fields ======================================================================
    private var _binding: FormBinding? = null
    /**
     * Non-null access to _binding; it throws if read before onCreateView assigns it.
     */
    val binding: FormBinding get() = _binding!!
    /**
     * Assigned in onViewCreated; onPause and the container click listener both depend on that
     * having run.
     */
    lateinit var imm: InputMethodManager
    /**
     * Set in onViewCreated from the "teacherId" argument, sent as student_id, and forced non-null
     * on submit and when navigating.
     */
    private var studentId: String? = ""
    /**
     * Set from the "login_name" argument; a resend request is built only when it is non-null.
     */
    private var loginName: String? = ""

    /**
     * These three overrides do nothing; the input field gets its own anonymous watcher in
     * onViewCreated instead.
     */
    override fun afterTextChanged(p0: Editable?) {

    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onClick(v: View?) {
        // Click targets are matched by reference against the bound views, so only submitButton,
        // prefix and titleText are handled.
        if (v === binding.submitButton) {
            if (binding.submitButton.isEnabled) {
                // Surrounding spaces are trimmed, so " 1234 " is sent as "1234".
                val otpCode =
                    binding.input.text.toString().trim()
                mContext.showLoadingDialog()
                val url: String
                val params = HashMap<String, String>()
                params["student_id"] = studentId!!
                params["otp"] = otpCode
                val language = AbstractFlow.getLanguage(mContext)
                // The same params map goes into the URL query and is also handed to ApiRequest.
                url = buildApiUrl("checkOTPforForgetPasswordStudent", params, language)
                val request = ApiRequest(
                    Request.Method.POST, url, CheckOtpForgetPasswordResp::class.java, params, "", this, this
                )
                request.applyRetryPolicy()
                // The tag is the class's simple name; the reply comes back through onResponse
                // because this fragment is passed as both listeners.
                MyApplication.getInstance().addToRequestQueue(request, EnterOtpFragment::class.java.simpleName)
            }
        } else if (v === binding.prefix) {
            if (binding.prefix.isEnabled) {
                // A resend wipes the displayed text and any entered code first, and the submit
                // button is recolored for the now-empty input.
                binding.hint.text = ""
                binding.label.text = ""
                binding.error.text = ""
                binding.counter.text = ""
                clearOtpFields()
                updateSubmitButton()
                mContext.showLoadingDialog()
                if (loginName != null) {
                    val url: String
                    val params = HashMap<String, String>()

                    // The login name is encoded the same way as in the first send request.
                    params["login_name"] = ValueEncoder.encode(loginName!!)

                    val language = AbstractFlow.getLanguage(mContext)
                    url = buildApiUrl("sendOTPforForgetPasswordStudent", params, language)
                    val request = ApiRequest(
                        Request.Method.POST, url, SendOtpForgetPasswordResp::class.java, params, "", this, this
                    )
                    request.applyRetryPolicy()
                    MyApplication.getInstance().addToRequestQueue(request, EnterOtpFragment::class.java.simpleName)
                }
            }
        } else if (v === binding.titleText) {
            // The title text becomes the mailto recipient, and the subject is the student's first
            // name, which may be null.
            val textString = binding.titleText.text.toString()
            val subject: String?  =mContext.userInfo?.student_fname
            val emailIntent = Intent(
                Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", textString, null
                )
            )
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            startActivity(Intent.createChooser(emailIntent, "Send email"))
        }
    }

    //============================================================ Method Area =================================================================
    fun buildApiUrl(endpoint: String, params: HashMap<String, String>, language: String): String {
        // Builds base URL, then language, "Common" and the endpoint as path segments; with
        // language L and params student_id and otp this gives
        // base/L/Common/checkOTPforForgetPasswordStudent?student_id=…&otp=….
        val uriBuilder = Uri.parse(ApiUtils.getBaseUrl(mContext)).buildUpon()
            .appendPath(language)
            .appendPath("Common")
            .appendPath(endpoint)

        // Append parameters
        for ((key, value) in params) {
            // Parameter order follows HashMap iteration, which is not insertion order. Uri.Builder
            // encodes each value.
            uriBuilder.appendQueryParameter(key, value)
        }

        return uriBuilder.build().toString()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view: View = inflater.inflate(R.layout.form, container, false)
        val labelText: CustomTextView?  = view.findViewById(R.id.label_text)
        val lineColor: CustomTextView?  = view.findViewById(R.id.line_color)
        val infoText: CustomTextView?  = view.findViewById(R.id.info_text)
        val input: EditText?  = view.findViewById(R.id.input)
        val titleText: CustomTextView?  = view.findViewById(R.id.title_text)
        val leftIcon: ImageView?  = view.findViewById(R.id.left_icon)
        val imageviewCircle1: TextView?  = view.findViewById(R.id.imageview_circle1)
        val imageviewCircle2: TextView?  = view.findViewById(R.id.imageview_circle2)
        val imageviewCircle3: TextView?  = view.findViewById(R.id.imageview_circle3)
        val imageviewCircle4: TextView?  = view.findViewById(R.id.imageview_circle4)
        val rightIcon: ImageView?  = view.findViewById(R.id.right_icon)
        val extraRightIcon: ImageView?  = view.findViewById(R.id.extra_right_icon)
        val inputLayout: LinearLayout?  = view.findViewById(R.id.input_layout)
        val prefix: CustomTextView?  = view.findViewById(R.id.prefix)
        val hint: CustomTextView?  = view.findViewById(R.id.hint)
        val container: FrameLayout?  = view.findViewById(R.id.container)
        val submitButton: CustomButton?  = view.findViewById(R.id.submit_button)

        // The first missing required view is reported; icons and the frame are optional
        val missingId: Int? = when {
            labelText == null -> R.id.label_text
            lineColor == null -> R.id.line_color
            infoText == null -> R.id.info_text
            input == null -> R.id.input
            titleText == null -> R.id.title_text
            imageviewCircle1 == null -> R.id.imageview_circle1
            imageviewCircle2 == null -> R.id.imageview_circle2
            imageviewCircle3 == null -> R.id.imageview_circle3
            imageviewCircle4 == null -> R.id.imageview_circle4
            inputLayout == null -> R.id.input_layout
            prefix == null -> R.id.prefix
            hint == null -> R.id.hint
            submitButton == null -> R.id.submit_button
            else -> null
        }
        if (missingId != null) {
            val resourceEntryName: String = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceEntryName")
        }
        // Every required view was checked non-null above, so these assertions cannot fail.
        _binding = FormBinding(
            view,
            input!!,
            titleText!!,
            imageviewCircle1!!,
            imageviewCircle2!!,
            imageviewCircle3!!,
            imageviewCircle4!!,
            inputLayout!!,
            prefix!!,
            hint!!,
            submitButton!!
        )
        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.apply {
            setToolbarBackBtn(true)
            setToolbarTitle("")
        }
        // Both keys must match what ForgotPasswordFragment puts in the bundle; requireArguments
        // throws if no arguments were set.
        loginName = requireArguments().getString("login_name")
        studentId = requireArguments().getString("teacherId")
        binding.submitButton.setOnClickListener(this@EnterOtpFragment)
        binding.prefix.setOnClickListener(this@EnterOtpFragment)
        binding.titleText.setOnClickListener(this@EnterOtpFragment)
        imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Tapping anywhere on the container focuses the input and toggles the soft keyboard.
        binding.container.setOnClickListener {
            binding.input.requestFocus()
            imm.toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        }

        binding.input.requestFocus()
        // Restricts the keyboard to digits for the numeric code.
        binding.input.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.input.setFocusableInTouchMode(true)
        binding.hint.text = ""
        binding.label.text = ""
        binding.error.text = ""
        binding.counter.text = ""
        // The first countdown starts as soon as the view exists; another starts after each
        // successful resend.
        val timer = ResendCountdownTimer(this)
        timer.start()
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Recomputes validity on every change, so the button color tracks the length as
                // each digit is typed or removed.
                updateSubmitButton()
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard using the current window token; view may already be null here, giving
        // a null token.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        // Any partly typed code is discarded each time the fragment resumes.
        clearOtpFields()
    }

    /**
     * Type 2 gives the accent circle and 3 the disabled circle; any other value leaves the
     * background unchanged.
     */
    fun setCircleIndicator(view: View, type: Int) {
        when (type) {
            2 -> AppUtils.setViewBackground(R.drawable.circle_accent_solid, view, mContext)
            3 -> AppUtils.setViewBackground(R.drawable.circle_disabled_solid, view, mContext)
        }
    }

    fun updateSubmitButton() {
        // Valid only at exactly four characters: "123" and "12345" give false, "1234" gives true.
        val isValid: Boolean  = binding.input.length() == 4
        mContext.changeButtonColor(binding.submitButton, isValid)
    }

    fun clearOtpFields() {
        setCircleIndicator(binding.counter, 3)
        binding.counter.text = ""
        setCircleIndicator(binding.error, 3)
        binding.error.text = ""
        setCircleIndicator(binding.label, 3)
        binding.label.text = ""
        setCircleIndicator(binding.hint, 3)
        binding.hint.text = ""
        // Clearing the text fires the input watcher, which recolors the submit button.
        binding.input.setText("")
        binding.input.requestFocus()
    }

    override fun onResponse(response: AppResponse) {
        super.onResponse(response)

        // Responses that arrive after the fragment is detached are ignored.
        if (isAdded && mContext != null) {
            //Handle api response here
            if (response.isSuccess) {
                // The loading dialog is hidden here only for successful responses.
                mContext.hideLoadingDialog()
                // The response class tells which request this is: a resend only restarts the
                // countdown.
                if (response is SendOtpForgetPasswordResp) {
                    val timer = ResendCountdownTimer(this)
                    timer.start()
                }
                // A successful code check replaces this screen, passing the stored id and login
                // name on.
                if (response is CheckOtpForgetPasswordResp) {
                    mContext.replaceFragment(
                       SetPasswordFragment.newInstance(studentId!!, loginName!!))
                }
            }
        }
    }
}

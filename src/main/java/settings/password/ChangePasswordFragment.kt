/*
 * Lets the user change their password. Three fields collect the old, new and confirmation values,
 * and the fragment watches all three to enable the submit button. A click validates them and posts
 * a changePassword request whose reply is handled in onResponse. On success the new password goes
 * to appPreferences and a success message is shown, and a SUCCESS event delivered through the
 * default EventBus backs out of the screen.
 */
package settings.password

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomEditView
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.GeneralResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import analytics.AnalyticsEvents
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import api.ApiUtils
import com.android.volley.Request
import com.android.volley.VolleyError
import messages.MessageStyle
import messages.MessageType
import app.network.ApiRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Serves as its own click listener and as the text watcher for all three fields. It is passed
 * twice to ApiRequest and overrides onResponse and onErrorResponse to handle the reply.
 */
class ChangePasswordFragment:BaseFragment(), View.OnClickListener, TextWatcher {

    //components
    lateinit var oldPasswordField: CustomEditView
    lateinit var newPasswordField: CustomEditView
    lateinit var confirmPasswordField: CustomEditView
    lateinit var submitButton: CustomButton

    //presenters
    lateinit var presenter: ChangePasswordPresenter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)

        mContext.mCurrentFragment = this
        presenter = ChangePasswordPresenter()
        presenter.view = this

        mContext.setHasOptionsMenu(false)
        mContext.setToolbarBackBtnFragment(true)
        // arguments must carry a "title" string, and the !! throws if there are none;
        // PinClickListener builds this fragment with one.
        mContext.setToolbarTitle(arguments!!.getString("title"))

        // The isRegistered check stops a repeated onViewCreated, with the fragment still alive,
        // from registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        oldPasswordField = view.findViewById(R.id.oldPassword)
        newPasswordField = view.findViewById(R.id.newPassword)
        confirmPasswordField = view.findViewById(R.id.confirmPassword)
        submitButton = view.findViewById(R.id.submitButton)

        submitButton.setOnClickListener(this)

        // Starts disabled; onTextChanged turns it on only once all three fields hold text.
        submitButton.setEnabled(false)

        // One watcher serves all three fields, so an edit in any of them re-checks all three.
        oldPasswordField.addTextChangedListener(this)
        newPasswordField.addTextChangedListener(this)
        confirmPasswordField.addTextChangedListener(this)
    }

    override fun onClick(v: View) {
        when (v?.id) {
            R.id.submitButton -> {

                // The emptiness checks run again here even though the button needs three non-empty
                // fields to be enabled; each failing check shows the same password_empty error and
                // stops.
                if (TextUtils.isEmpty(newPasswordField.text.toString())) {
                    mContext.showGeneralMessage(SuccessEventBus(MessageType.ERROR), getString(R.string.password_empty), MessageType.ERROR, getString(R.string.ok), MessageStyle.DEFAULT)
                    return
                }

                if (TextUtils.isEmpty(oldPasswordField.text.toString())) {
                    mContext.showGeneralMessage(SuccessEventBus(MessageType.ERROR), getString(R.string.password_empty), MessageType.ERROR, getString(R.string.ok), MessageStyle.DEFAULT)
                    return
                }

                if (TextUtils.isEmpty(confirmPasswordField.text.toString())) {
                    mContext.showGeneralMessage(SuccessEventBus(MessageType.ERROR), getString(R.string.password_empty), MessageType.ERROR, getString(R.string.ok), MessageStyle.DEFAULT)
                    return
                }

                // Only exact equality passes: "abc1" against "abc1 " counts as different and shows
                // different_passwords.
                if (!confirmPasswordField.text.toString().equals(newPasswordField.text.toString())) {
                    mContext.showGeneralMessage(SuccessEventBus(MessageType.ERROR), getString(R.string.different_passwords), MessageType.ERROR, getString(R.string.ok), MessageStyle.DEFAULT)
                    return
                }

                mContext.showLoadingDialog()

                // The request is built only when a student token is present.
                if (!TextUtils.isEmpty(mContext.getStudentToken())) {
                    val params = HashMap<String, String>()

                    // Each value is passed through ValueEncoder.encode, and the same params map
                    // goes to both buildUrl and the ApiRequest.
                    params.put("old_password", io.sentry.config.ValueEncoder.encode(oldPasswordField.text.toString()))
                    params.put("new_password", io.sentry.config.ValueEncoder.encode(newPasswordField.text.toString()))
                    params.put("confirm_password", io.sentry.config.ValueEncoder.encode(confirmPasswordField.text.toString()))

                    val url = ApiUtils.buildUrl("Student", "changePassword", params, ApiUtils.getLanguage(mContext))
                    val request = ApiRequest(Request.Method.POST, url, GeneralResponse::class.java, params, ApiUtils.getToken(mContext), this, this)
                    request.applyRetryPolicy()
                    MyApplication.getInstance().addToRequestQueue(request, this.javaClass.simpleName)
                }
            }
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Checks the lengths of all three fields on every edit. With old "a", new "b" and confirm
     * empty, the button stays disabled in btnOut; one character typed into confirm enables it in
     * submitRegisterBtn. Whether new and confirm match is left to onClick.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (oldPasswordField.getText().length > 0 && newPasswordField.getText().length > 0 && confirmPasswordField.getText().length > 0) {
            submitButton.setEnabled(true)
            submitButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.submitRegisterBtn))
        } else {
            submitButton.setEnabled(false)
            submitButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.btnOut))
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * Any SUCCESS event delivered while registered pops this screen; null and other types are
     * ignored.
     */
    @Subscribe
    fun subscribeSuccessEventBus(successEvent: SuccessEventBus?) {
        if (successEvent != null && successEvent.messageTypeEnum.equals(MessageType.SUCCESS)) {
            mContext.onBackPressed()
        }
    }

    override fun onResponse(response: AppResponse) {
        super.onResponse(response)

        // The reply can arrive after the fragment is detached, and getString would throw then, so
        // nothing more is done.
        if (!isAdded)
            return

        if (mContext== null)
            return

        mContext.hideLoadingDialog()

        // A failed reply shows the server's errorObj message and leaves the stored password
        // unchanged.
        if (!response.isSuccess()) {
            mContext.showGeneralMessage(SuccessEventBus(MessageType.ERROR), response.errorObj.message, MessageType.ERROR, getString(R.string.ok), MessageStyle.DEFAULT)
            return
        }

        // The field is read when the reply arrives, so whatever it holds at that moment is stored.
        mContext.appPreferences.putString("password", newPasswordField.text.toString())

        // analytics event for the changed password
        AnalyticsEvents.trackEvent(AnalyticsEvents.eventPrefix + "Settings_Password_Changed")

        // This message carries a SUCCESS event, the type subscribeSuccessEventBus answers by going
        // back.
        mContext.showGeneralMessage(SuccessEventBus(MessageType.SUCCESS), getString(R.string.password_changed), MessageType.SUCCESS, getString(R.string.ok), MessageStyle.DEFAULT)
    }

    /**
     * Beyond what super does, a failed request only closes the loading dialog.
     */
    override fun onErrorResponse(error: VolleyError?) {
        super.onErrorResponse(error)

        mContext.hideLoadingDialog()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Keeps the soft keyboard hidden whenever the screen returns to the foreground.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

}

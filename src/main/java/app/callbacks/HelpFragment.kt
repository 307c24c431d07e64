/*
 * Shows the help form, where the user picks a topic from a spinner and types a message. The submit
 * button's color reflects whether both are filled in. Tapping the topic label opens the spinner
 * through ClickHandler kind 0. Submitting shows a loading dialog, records an analytics event and
 * sends the form through HelpPresenter. The response ends with a success message, and that
 * message's SuccessEventBus comes back through the EventBus subscription and closes the screen.
 * The fragment registers on EventBus in onViewCreated and unregisters in onDestroy.
 */
package app.callbacks

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomEditView
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import analytics.AnalyticsEvents
import app.dispatch.CallbackDispatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import messages.MessageStyle
import messages.MessageType
import logging.DebugLog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.android.volley.VolleyError
import com.rey.material.widget.Spinner
import io.realm.Realm

class HelpFragment : BaseFragment(), View.OnClickListener {

    lateinit var helpText: CustomEditView
    lateinit var topicLabel: CustomTextView
    lateinit var topicSpinner: Spinner
    lateinit var presenter: HelpPresenter
    lateinit var submitButton: CustomButton
    /**
     * -1 means no topic has been chosen yet; updateSubmitState needs a value above -1.
     */
    var selectedTopic = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_help, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this
        mContext.setToolbarTitle(mContext.getResources().getString(R.string.help_text))
        mContext.setToolbarBackBtnFragment(true)
        mContext.setHasOptionsMenu(false)

        // The check is needed because registering the same subscriber twice makes EventBus throw
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The presenter has to get this fragment as its view before any click can call sendHelp.
        presenter = HelpPresenter()
        presenter.view = this
        helpText = view.findViewById(R.id.help_text)
        topicLabel = view.findViewById(R.id.help_topic_label)
        submitButton = view.findViewById(R.id.send_form)
        submitButton.setOnClickListener(this)

        topicSpinner = view.findViewById(R.id.help_topic_spinner)
        // This runs before the text watcher is attached, so the button starts in its empty-form
        // color.
        updateSubmitState()

        val topics = mContext.getResources().getStringArray(R.array.help_topic_array)

        topicLabel.setOnClickListener(ClickHandler(0, this))

        topicSpinner.setOnItemClickListener(DispatchingCallback(this, 0, topics))
        helpText.addTextChangedListener(HelpTextWatcher(this))

        val adapter = ArrayAdapter<String>(mContext, R.layout.spinner_item_row, ArrayList(listOf(*mContext.getResources().getStringArray(R.array.help_topic_array))))
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item_row)
        topicSpinner.setAdapter(adapter)

        // use closes the Realm instance once the transaction built from CallbackDispatcher kind 1
        // has run.
        Realm.getDefaultInstance().use { it.executeTransaction(CallbackDispatcher(1, this)) }
    }

    /**
     * The button is marked active only when the message is not empty and a topic is chosen. For
     * example, the text "hi" with selectedTopic -1 gives false, and the same text with
     * selectedTopic 0 gives true.
     */
    fun updateSubmitState() {
        DebugLog.trace()
        helpText.getText()!!.toString().length
        DebugLog.trace()
        mContext.changeButtonColor(submitButton, !helpText.getText()!!.toString().isEmpty() && selectedTopic > -1)
    }

    /**
     * The loading dialog is hidden on pause, stop and destroy, so it does not stay up after the
     * user leaves the screen mid-request.
     */
    override fun onPause() {
        super.onPause()
        mContext.hideLoadingDialog()
    }

    override fun onStop() {
        super.onStop()
        mContext.hideLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        mContext.hideLoadingDialog()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun subscribeSuccessEventBus(event: SuccessEventBus?) {
        // Null events and events of any other type are ignored; only SUCCESS goes back.
        if (event != null && event.messageTypeEnum.equals(MessageType.SUCCESS)) {
            mContext.onBackPressed()
        }
    }

    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        // The isAdded check keeps getString from being called on a detached fragment, where it
        // would throw.
        if (isAdded() && mContext != null) {
            mContext.hideLoadingDialog()
            if (response.isSuccess()) {
                mContext.showGeneralMessage(SuccessEventBus(MessageType.SUCCESS),
                    getString(R.string.sent_successfully), MessageType.SUCCESS,
                    getString(R.string.ok), MessageStyle.DEFAULT)
            } else if (response.getErrorObj().getCode().equals("401")) {
                mContext.logout()
            }
        }
    }

    override fun onErrorResponse(error: VolleyError) {
        DebugLog.traceError()
        // The dialog is hidden before the base class handles the error.
        mContext.hideLoadingDialog()
        super.onErrorResponse(error)
    }

    override fun onClick(v: View) {
        // Only the send button is handled here; clicks from any other view return at once.
        if (v.getId() != R.id.send_form) return
        mContext.showLoadingDialog()
        val mixpanel = AnalyticsEvents.mixpanel
        val sb = java.lang.StringBuilder()
        AnalyticsEvents.trackEvent(AnalyticsEvents.eventPrefix + "Help_Message_Submitted")
        // Topic index 0 is sent as technical_inquiry, and every other index as content_inquiry.
        presenter.sendHelp(mContext.getStudentToken(), helpText.getText().toString(), if (selectedTopic == 0) "technical_inquiry" else "content_inquiry")
    }


}

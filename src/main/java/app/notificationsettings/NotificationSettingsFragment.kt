/*
 * Shows and saves three notification toggles. onCreateView binds the layout by hand into a
 * SwitchScrollBinding. onViewCreated creates the presenter, hides the content behind the loading
 * header and queues a request for the current settings. onResponse handles two kinds of reply: a
 * NotificationSettingsResponse fills the switches and the settings list, while any other
 * successful AppResponse is taken as the save result and reported to analytics with old and new
 * values. The binding field is used by every later step, so it must be set first.
 */
package app.notificationsettings

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.notification_settings.NotificationSettings
import air.ltm.Ireadarabic.entities.models.notification_settings.NotificationSettingsResponse
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import api.ApiUtils
import app.callbacks.ClickHandler
import app.layout.HeaderRowBinding
import app.layout.SwitchScrollBinding
import messages.MessageStyle
import messages.MessageType
import app.network.ApiRequest
import com.android.volley.VolleyError
import java.util.ArrayList
import org.json.JSONObject
import analytics.AnalyticsEvents

class NotificationSettingsFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated; any access before that throws because the property is lateinit.
     */
    lateinit var presenter: NotificationSettingsPresenter
    /**
     * Holds the last list loaded from the server, so the save branch can report each toggle's
     * previous value; it stays null if the load returned nothing.
     */
    var settings: ArrayList<NotificationSettings>? = null
    /**
     * Set in onCreateView and dereferenced with !! afterwards, so a callback that arrives before
     * the view exists throws.
     */
    var binding: SwitchScrollBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_notification_settings, container, false)
        // Each required child is looked up by id, and a missing one throws NullPointerException
        // naming the resource, so a layout that drops an id fails at inflation.
        val studyBuddy = ViewBindings.findChildViewById<View>(view, R.id.study_buddy_layout) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.study_buddy_layout)))
        val studyBuddyNotification = ViewBindings.findChildViewById<View>(view, R.id.study_buddy_switch) as SwitchCompat? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.study_buddy_switch)))
        val rewardNotification = ViewBindings.findChildViewById<View>(view, R.id.content_layout_main) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.content_layout_main)))
        val rewardLayout = ViewBindings.findChildViewById<View>(view, R.id.reward_layout) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.reward_layout)))
        val rewardBinding = HeaderRowBinding.bind(rewardLayout)
        val certificateNotification = ViewBindings.findChildViewById<View>(view, R.id.certificate_notification_layout) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.certificate_notification_layout)))
        val certificateNotificationSwitch = ViewBindings.findChildViewById<View>(view, R.id.certificate_notification_switch) as SwitchCompat? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.certificate_notification_switch)))
        val newFeature = ViewBindings.findChildViewById<View>(view, R.id.new_feature_layout) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.new_feature_layout)))
        val newFeatureNotification = ViewBindings.findChildViewById<View>(view, R.id.new_feature_switch) as SwitchCompat? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.new_feature_switch)))
        val button = ViewBindings.findChildViewById<View>(view, R.id.notification_save_button) as CustomButton? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.notification_save_button)))
        // The root is cast to ScrollView, so the layout's root must be one; studyBuddy,
        // certificateNotification and newFeature are only checked for presence and are not kept in
        // the binding.
        val newBinding = SwitchScrollBinding(
            view as ScrollView,
            studyBuddyNotification,
            rewardNotification,
            rewardBinding,
            certificateNotificationSwitch,
            newFeatureNotification,
            button,
        )
        binding = newBinding
        return newBinding.root
    }

    override fun onErrorResponse(error: VolleyError) {
        super.onErrorResponse(error)
        mContext.hideLoadingDialog()
        // After a failed load or save the switches are shown again in their current state and the
        // loading header is hidden.
        binding!!.container.visibility = View.VISIBLE
        binding!!.header.contentLayout.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.setToolbarTitle(getString(R.string.notification_settings_title))
        mContext.setToolbarBackBtnFragment(true)
        val newPresenter = NotificationSettingsPresenter()
        newPresenter.view = this
        presenter = newPresenter
        // The save click is handled by ClickHandler with kind 19 and this fragment.
        binding!!.actionButton.setOnClickListener(ClickHandler(19, this))
        // The content stays hidden behind the loading header until the first reply arrives.
        binding!!.container.visibility = View.GONE
        binding!!.header.contentLayout.visibility = View.VISIBLE
        val activePresenter = presenter
        // The same map serves as the URL's query parameters and as the request body, and it asks
        // for the three types the switches represent.
        val body = hashMapOf("notification_type" to "new_awards,classmate_stories,new_certificates")
        val baseUrl = ApiUtils.baseUrl(activePresenter.view.mContext)
        val url = ApiUtils.buildUrl("StudentNotificationSetting", "getStudentNotificationSetting", body, baseUrl)
        val hostContext = activePresenter.view.mContext
        val header = ApiUtils.authHeader(hostContext)
        // Method 0 is a Volley GET, and the fragment is both listener and error listener, so
        // replies land in onResponse and onErrorResponse below.
        val mRequest = ApiRequest(0, url, NotificationSettingsResponse::class.java, body, header, activePresenter.view, activePresenter.view)
        mRequest.applyRetryPolicy()
        val instance = MyApplication.getInstance()
        instance.addToRequestQueue(mRequest, NotificationSettingsFragment::class.java.simpleName)
    }

    override fun onResponse(baseResponse: AppResponse) {
        super.onResponse(baseResponse)
        // A reply that arrives after the fragment is detached is dropped without touching the
        // view.
        if (isAdded && this.mContext != null) {
            this.mContext.hideLoadingDialog()
            if (baseResponse is NotificationSettingsResponse) {
                val response = baseResponse as NotificationSettingsResponse
                // A null or empty list leaves the switches at their defaults, but the content is
                // still revealed below.
                if (response.data != null && !response.data.isEmpty()) {
                    settings = response.data
                    val enabledIterator = response.data.iterator()
                    while (true) {
                        if (!enabledIterator.hasNext()) {
                            break
                        }
                        val notification = enabledIterator.next() as NotificationSettings
                        // switchOne holds classmate stories, switchTwo awards and switchThree
                        // certificates. Other types are ignored, and a switch is checked only when
                        // enabled equals "on", so any other value, null included, unchecks it.
                        when (notification.notification_type) {
                            "classmate_stories" -> {
                                binding!!.switchOne.isChecked =
                                    notification.enabled == "on"
                            }
                            "new_awards" -> {
                                binding!!.switchTwo.isChecked =
                                    notification.enabled == "on"
                            }
                            "new_certificates" -> {
                                binding!!.switchThree.isChecked =
                                    notification.enabled == "on"
                            }
                        }
                    }
                }
                binding!!.container.visibility = View.VISIBLE
                binding!!.header.contentLayout.visibility = View.GONE
            } else if (baseResponse.isSuccess()) {
                this.mContext.showGeneralMessage(
                    null,
                    getString(R.string.notification_settings_saved),
                    MessageType.SUCCESS,
                    getString(R.string.button_ok),
                    MessageStyle.DEFAULT,
                )
                val enabledIterator = settings
                val props = JSONObject()
                props.put("Notification_Settings_Certificate_Control_new", if (binding!!.switchThree.isChecked) "on" else "off")
                props.put("Notification_Settings_Rewards_Control_new", if (binding!!.switchTwo.isChecked) "on" else "off")
                props.put("Notification_Settings_Classmates_Story_Control_new", if (binding!!.switchOne.isChecked) "on" else "off")
                // Old values start as "on" and are replaced below by the last loaded ones, so a
                // type absent from settings is reported as "on"; if new_awards loaded as "off",
                // the rewards old value becomes "off".
                props.put("Notification_Settings_Certificate_Control_old", "on")
                props.put("Notification_Settings_Rewards_Control_old", "on")
                props.put("Notification_Settings_Classmates_Story_Control_old", "on")
                if (enabledIterator != null) {
                    val notificationIterator = enabledIterator.iterator()
                    while (notificationIterator.hasNext()) {
                        val notification = notificationIterator.next() as NotificationSettings
                        when (notification.notification_type) {
                            "classmate_stories" -> {
                                // If enabled is null, org.json's put removes the key, so that old
                                // value is left out of the event entirely.
                                props.remove("Notification_Settings_Classmates_Story_Control_old")
                                props.put("Notification_Settings_Classmates_Story_Control_old", notification.enabled)
                            }
                            "new_awards" -> {
                                props.remove("Notification_Settings_Rewards_Control_old")
                                props.put("Notification_Settings_Rewards_Control_old", notification.enabled)
                            }
                            "new_certificates" -> {
                                props.remove("Notification_Settings_Certificate_Control_old")
                                props.put("Notification_Settings_Certificate_Control_old", notification.enabled)
                            }
                        }
                    }
                }
                // The analytics event name is the shared prefix followed by a fixed string, and
                // its properties carry the three new and three old toggle values.
                AnalyticsEvents.trackEventWithProperties(AnalyticsEvents.eventPrefix + "Notification_Settings_Changed ", props)
            }
        }
    }
}

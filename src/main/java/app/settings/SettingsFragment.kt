/*
 * Builds the settings menu. Once the view exists, init looks up each row, points it at this
 * fragment's onClick and hides rows according to the avatar flag, the CLASSERA and DeleteAccount
 * preferences, the reminder status and the school type. onClick routes by view id: most rows
 * replace the current fragment and set a toolbar title, parent access opens a PIN dialog, and the
 * avatar row starts a separate activity. Instances should come from newInstance, because init
 * requires a "title" argument.
 */
package app.settings

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.avatar.AvatarWebViewActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import analytics.AnalyticsEvents
import app.filter.ReminderFragment2
import app.notificationsettings.NotificationSettingsFragment
import app.profile.StudentProfileFragment
import app.replay.BundleUtil
import app.settings2.DeleteAccountFragment
import com.android.volley.VolleyError
import logging.DebugLog
import org.json.JSONObject
import settings.password.PinFragment

/**
 * Acts as the click listener for every row itself, so a single onClick dispatches on the tapped
 * view's id.
 */
open class SettingsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Rows are kept as fields so their visibility can be changed after lookup. The language row
     * stays local because it is never hidden.
     */
    var profileLayout: RelativeLayout? = null
    var parentAccessLayout: RelativeLayout? = null
    var reminderLayout: RelativeLayout? = null
    var deleteAccountLayout: RelativeLayout? = null
    var notificationsLayout: RelativeLayout? = null

    var avatarLayout: RelativeLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    /**
     * Needs both the view and the arguments; each is dereferenced with !!, so calling this before
     * the view exists or on an instance without arguments throws.
     */
    private fun init() {
        loadLoadingGifIfNeeded(view!!)
        mContext.mCurrentFragment = this
        mContext.setToolbarTitle(arguments!!.getString("title"))
        mContext.setToolbarBackBtnFragment(false)
        mContext.setHasOptionsMenu(false)
        mContext.addAppBarCorner()
        profileLayout = requireView().findViewById(R.id.profileLayout)
        profileLayout!!.setOnClickListener(this)

        parentAccessLayout = requireView().findViewById(R.id.parentAccessLayout)
        parentAccessLayout!!.setOnClickListener(this)

        val languageLayout = requireView().findViewById<RelativeLayout>(R.id.languageLayout)
        languageLayout.setOnClickListener(this)

        reminderLayout = requireView().findViewById(R.id.reminderLayout)
        reminderLayout!!.setOnClickListener(this)

        deleteAccountLayout = requireView().findViewById(R.id.deleteAccountLayout)
        deleteAccountLayout!!.setOnClickListener(this)

        notificationsLayout = requireView().findViewById(R.id.notificationsLayout)
        notificationsLayout!!.setOnClickListener(this)

        avatarLayout = requireView().findViewById(R.id.avatarLayout)
        avatarLayout!!.setOnClickListener(this)

        // There is no else branch, so an enabled avatar row keeps the visibility set in the
        // layout.
        if (!mContext.isAvatarEnabled()) {
            avatarLayout!!.visibility = View.GONE
        }

        // The delete row is made visible only when DeleteAccount is true and CLASSERA is false; in
        // every other case it keeps its layout visibility. For example, with DeleteAccount true
        // and CLASSERA true it is left untouched, while profile and parent access are hidden.
        val isClassera = mContext.appPreferences.getBoolean("CLASSERA")
        if ((mContext.appPreferences.getBoolean("DeleteAccount"))) {
            if (!isClassera) {
                deleteAccountLayout!!.visibility = View.VISIBLE
            }
        }

        if (isClassera) {
            profileLayout!!.visibility = View.GONE
            parentAccessLayout!!.visibility = View.GONE
        }

        mContext.userInfo.reminder_school_status
        DebugLog.log()
        // Compared as a string: only exactly "1" shows the reminder row, and any other value,
        // including null, hides it.
        if (mContext.userInfo.reminder_school_status == "1") {
            reminderLayout!!.visibility = View.VISIBLE
        } else {
            reminderLayout!!.visibility = View.GONE
        }

        // Notifications are hidden only when both the student record and its school are present
        // and the school is not B2B. If either is null, the row keeps its layout visibility.
        if (mContext.iraStudentInfoDB != null && mContext.iraStudentInfoDB!!.school != null) {
            if (!mContext.iraStudentInfoDB!!.school!!.isB2B()) {
                notificationsLayout!!.visibility = View.GONE
            }
        }

        val txtVersion: CustomTextView = requireView().findViewById(R.id.txtVersion)
        txtVersion.text = getString(R.string.version_name) + " " + "9.12"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init()
    }

    override fun onResponse(`object`: AppResponse?) {

    }

    override fun onErrorResponse(error: VolleyError) {

    }

    /**
     * Fragment rows set the toolbar title after the replacement. Several tags differ from the
     * class names, for example "UpdateProfileFragment" for StudentProfileFragment, so anything
     * looking fragments up by tag must use these strings.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.notificationsLayout -> {
                mContext.replaceFragment(NotificationSettingsFragment(), "ManageNotificationsFragment", false)
                mContext.setToolbarTitle(resources.getString(R.string.NotificationSettings))
            }
            R.id.deleteAccountLayout -> {
                mContext.replaceFragment(DeleteAccountFragment(), "DeleteAccountFragment", false)
                mContext.setToolbarTitle(resources.getString(R.string.DeleteAccount))
            }
            R.id.languageLayout -> {
                mContext.replaceFragment(ChangeLanguageFragment(), "ChangeLanguageFragment", false)
                mContext.setToolbarTitle(resources.getString(R.string.Language))
            }
            R.id.profileLayout -> {
                // Sends an event named eventPrefix + "Profile_Clicked" with Module=Menu before
                // navigating.
                val properties = JSONObject()
                properties.put("Module", "Menu")
                AnalyticsEvents.trackEventWithProperties(AnalyticsEvents.eventPrefix + "Profile_Clicked", properties)
                mContext.replaceFragment(StudentProfileFragment(), "UpdateProfileFragment", false)
                mContext.setToolbarTitle(resources.getString(R.string.Profile))
            }
            R.id.parentAccessLayout -> {
                // Parent access is shown as a dialog over this screen rather than replacing it, so
                // the toolbar title is left unchanged.
                val pinFragment = PinFragment(mContext)
                pinFragment.show(mContext.getSupportFragmentManager(), "ParentAccessFragment")
            }
            R.id.reminderLayout -> {
                mContext.replaceFragment(ReminderFragment2(), "ReminderSettingFragment", false)
                mContext.setToolbarTitle(resources.getString(R.string.reminder))
            }
            // Avatar editing runs in its own activity, so no fragment is replaced and no title is
            // set.
            R.id.avatarLayout -> {
                AnalyticsEvents.trackEditAvatarProfile()
                startActivity(
                    Intent(
                        requireContext(), AvatarWebViewActivity::class.java
                    )
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String): SettingsFragment {
            // Stores the title under the "title" key that init reads back with arguments!!.
            val bundle = BundleUtil.createBundle("title", title)
            val settings = SettingsFragment()
            settings.arguments = bundle
            return settings
        }

    }
}

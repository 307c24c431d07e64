/*
 * Shows a reminder on/off switch and, while reminders are on, a child ReminderFragment in
 * R.id.frameLayout for the details. The switch starts from the stored student status, and a later
 * user flip opens a confirmation dialog instead of acting at once. Each dialog button posts a
 * SuccessEventBus that comes back to subscribeMessage on this same fragment, which then saves
 * "off" and removes the child, rechecks the switch, or adds the child. The enabled and disabled
 * flags tell the change listener that the next switch change is made by code, so they must be set
 * before isChecked is written. The fragment stays registered with EventBus from onViewCreated
 * until onDestroyView.
 */
package app.filter

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.layout.SwitchBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import messages.MessageType

class ReminderFragment2 : BaseFragment() {
    /**
     * Set true only by the off-dialog's update button; it tells the listener that the next check
     * is made by code, so the listener adds the settings child, if one is not already added,
     * instead of showing the on-dialog, and then clears the flag.
     */
    var enabled = false
    /**
     * When true, the listener swallows the next uncheck and resets the flag, so no off-dialog is
     * shown for it.
     */
    var disabled: Boolean = false
    /**
     * Holds the last child made by showSettingFragment; removeSettingFragment does not reset it to
     * null.
     */
    var settingFragment: ReminderFragment? = null
    var reminderStatus = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.activity_reminder2, container, false)
        // onViewCreated, the listener and subscribeMessage all dereference binding with !!, so
        // they must run after this assignment.
        binding = SwitchBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register in onViewCreated, so dialog events stop reaching the
        // fragment once its view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.setToolbarTitle(getString(R.string.reminder))
        mContext.setToolbarBackBtnFragment(true)


        // The guard keeps the same subscriber from being registered twice when the view is
        // recreated while it is still registered.
        if (!EventBus.getDefault().isRegistered(this)) // If not registered, then register do
            EventBus.getDefault().register(this)

        reminderStatus = mContext.iraStudentInfoDB.reminder_student_status
        // Only the exact string "on" counts as on; any other value, the empty string included, is
        // treated as off.
        val isReminderON = reminderStatus == "on"


        this.view.also {
            // With no logged-in user, the switch keeps its layout default and no child is added.
            if (mContext.userInfo != null) { // If user has already logged in
                if (isReminderON) { // If reminder already ON
                    // isChecked is set here before the listener is attached below, so restoring
                    // the saved state opens no dialog.
                    binding!!.toggle.isChecked = true
                    showSettingFragment()
                } else { // If reminder already OFF
                    binding!!.toggle.isChecked = false
                }
            }
        }


        // The cases are checked in order: a flagged uncheck is swallowed, a flagged check adds the
        // child, an unflagged check asks through the ERROR on-dialog, and an unflagged uncheck
        // asks through the WARNING off-dialog.
        binding!!.toggle.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked && disabled) {
                disabled = false
            } else if (isChecked && enabled) {
                // isAdded != true also covers a null settingFragment, so a child is added when
                // none exists yet.
                if (settingFragment?.isAdded != true) showSettingFragment()
                enabled = false
            } else if (isChecked) {
                showErrorMessage(
                    R.string.reminder_warning, R.layout.layout_dialog_reminder_on,
                    R.drawable.error, R.drawable.green_outline_round_button
                )
            } else {
                showWarningMessage(
                    R.string.alert, R.layout.layout_dialog_reminder_off,
                    R.drawable.alert, R.drawable.red_outline_round_button
                )
            }
        }
    }

    fun showErrorMessage(message: Int, layout: Int, icon: Int, buttonBackground: Int) =
        showReminderDialog(MessageType.ERROR, message, layout, icon, buttonBackground)

    fun showWarningMessage(message: Int, layout: Int, icon: Int, buttonBackground: Int) =
        showReminderDialog(MessageType.WARNING, message, layout, icon, buttonBackground)

    /**
     * Shows [layout] as a dialog with [message]; each of its buttons (okBtn, updateButton) closes it
     * and posts a SuccessEventBus of [type] carrying the button's id, which subscribeMessage reads.
     */
    private fun showReminderDialog(type: MessageType, message: Int, layout: Int, icon: Int, buttonBackground: Int) {
        val view = layoutInflater.inflate(layout, null)
        val dialog = AlertDialog.Builder(requireContext()).setIcon(icon).setView(view).create()
        view.findViewById<TextView>(R.id.message)?.setText(message)
        for (id in intArrayOf(R.id.okBtn, R.id.updateButton)) {
            // A layout without one of the two ids simply skips that id, so the dialog may end up
            // with one button or none.
            val button = view.findViewById<View>(id) ?: continue
            button.setBackgroundResource(buttonBackground)
            button.setOnClickListener {
                // Each click dismisses the dialog first and then posts; subscribeMessage tells the
                // two dialogs apart by type and the buttons by viewId.
                dialog.dismiss()
                EventBus.getDefault().post(SuccessEventBus(type).also { it.viewId = id })
            }
        }
        dialog.show()
    }

    fun removeSettingFragment() {
        val manager = childFragmentManager
        val trans = manager.beginTransaction()
        // With no child recorded, the method returns before committing and skips the popBackStack
        // call as well.
        trans.remove(settingFragment ?: return)
        trans.commit()
        childFragmentManager.popBackStack()
    }

    fun showSettingFragment() {
        // A fresh child is made on every call and stored, replacing any earlier reference.
        val settingsFragment: Fragment = ReminderFragment().also { settingFragment = it }
        val args = Bundle()
        args.putString("param1", "reminder settings")
        args.putString("param2", "")
        settingsFragment.arguments = args

        val manager = childFragmentManager
        val trans = manager.beginTransaction()
        // The child is added under the tag "ReminderSettingFragment" without addToBackStack.
        trans.add(
            R.id.frameLayout, settingsFragment, "ReminderSettingFragment"
        )
        trans.commit()
    }

    /**
     * EventBus's default thread mode delivers the event on the posting thread, and the dialog
     * click listeners post from the main thread, so the view changes here run there.
     */
    @Subscribe
    fun subscribeMessage(successEventBus: SuccessEventBus) {
        when {
            // Confirming the off-dialog: before the child is removed, it is marked as saving, its
            // presenter.saveReminders is called with the student token and "off", and its status
            // is set to "off".
            successEventBus.messageTypeEnum == MessageType.WARNING && successEventBus.viewId == R.id.okBtn -> {
                if (settingFragment != null) {
                    settingFragment!!.isSaving = true
                    val studentToken = settingFragment!!.mContext.studentToken

                    settingFragment!!.presenter.saveReminders(studentToken, "off", "")
                    settingFragment!!.setReminderStatus("off")
                }
                removeSettingFragment()
                // This must be set before the toggle changes, and only when it will change. The
                // listener consumes the flag and resets it, so the dialog is not shown again.
                disabled = binding!!.toggle.isChecked
                binding!!.toggle.isChecked = false
                enabled = false
            }

            // Cancelling the off-dialog: enabled is raised before rechecking, so the listener adds
            // the child instead of showing the on-dialog, and disabled is cleared afterwards.
            successEventBus.messageTypeEnum == MessageType.WARNING && successEventBus.viewId == R.id.updateButton -> {
                enabled = true
                binding!!.toggle.isChecked = true
                disabled = false
            }

            // The on-dialog's button: the switch is on already, so the days-and-time part opens here.
            successEventBus.messageTypeEnum == MessageType.ERROR && successEventBus.viewId == R.id.okBtn -> showSettingFragment()
        }
    }


    /**
     * Stays null until onCreateView binds the inflated layout.
     */
    var binding: SwitchBinding? = null
}

/*
 * Handles the reminder on/off switch, turning each check change into showing, keeping or removing
 * the reminder settings screen. Only type 0 does anything, and it works on a ReminderFragment2. It
 * reads and clears that fragment's one-shot flags enabled and disabled, so that check changes the
 * code makes itself are absorbed instead of acted on.
 */
package app.filter

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import android.widget.CompoundButton
import messages.MessageStyle
import messages.MessageType

/**
 * Type 0 expects target to be a ReminderFragment2 (a mismatch throws ClassCastException); other
 * types do nothing.
 */
class ReminderCheckedListener(
    val type: Int,
    val target: Any
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        when(type){
            0->{
                val reminderFragment = (target as ReminderFragment2)
                // Checking either opens the settings screen or, when enabled was set by an earlier
                // uncheck, only consumes that flag.
                if(isChecked) {
                    // show the fragment
                    if (!reminderFragment.enabled) {
                        reminderFragment.showSettingFragment()
                    } else {
                        reminderFragment.enabled = false
                    }
                }else{
                    // The disabled flag works the same way for uncheck events: one uncheck is
                    // skipped and the flag is reset.
                    if (!reminderFragment.disabled) {
                        // Assumes the first child fragment is the settings screen; an empty child
                        // list or a different type throws here.
                        val fragment = (reminderFragment.childFragmentManager.fragments[0] as ReminderFragment)
                        reminderFragment.settingFragment = fragment
                        // A screen with at least one chosen day or an hour is kept, and the user
                        // is warned, instead of being removed at once.
                        if (fragment.selectedDays.isNotEmpty()
                            || !fragment.selectedHour.isNullOrEmpty()
                        ) {
                            // Set before toggle() is called, so the next checked event only
                            // clears the flag.
                            reminderFragment.enabled = true
                            reminderFragment.binding!!.toggle.toggle()
                            val messageType: MessageType =
                                MessageType.WARNING
                            reminderFragment.mContext.showGeneralMessage(
                                SuccessEventBus(
                                    messageType
                                ),
                                reminderFragment.getString(R.string.remove_reminder_message),
                                messageType,
                                reminderFragment.getString(R.string.remind_message_delete),MessageStyle.DEFAULT
                            )
                        } else {
                            // With nothing chosen, the screen is removed directly and no warning
                            // is shown.
                            reminderFragment.removeSettingFragment()
                        }
                    } else {
                        reminderFragment.disabled = false
                    }
                }
            }
        }
    }
}

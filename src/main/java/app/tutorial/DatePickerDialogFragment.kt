package app.tutorial

import androidx.fragment.app.DialogFragment

/**
 * A date dialog whose positive and neutral buttons are handled by [listener]; ClickHandler(6)
 * routes the button clicks and closes the dialog on the negative button.
 */
open class DatePickerDialogFragment : DialogFragment() {
    /** Told when the positive or the neutral button is clicked. */
    interface Listener {
        fun onPositiveClick(dialog: DatePickerDialogFragment)

        fun onNeutralClick(dialog: DatePickerDialogFragment)
    }

    var listener: Listener? = null

    /** Closes the dialog; with [allowStateLoss] also after the host's state was saved. */
    fun dismissDialog(allowStateLoss: Boolean, immediate: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
        if (immediate) parentFragmentManager.executePendingTransactions()
    }
}

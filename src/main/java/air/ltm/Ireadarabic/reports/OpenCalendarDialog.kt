package air.ltm.Ireadarabic.reports

import com.rey.material.app.Dialog
import android.content.Context
import app.reports.ReportsFragment
import com.rey.material.app.DatePickerDialog
import com.rey.material.app.DialogFragment

/**
 * The date picker of the reports screen, for the start or the end of the reported period. The
 * date chosen becomes the report's start (or end) date.
 */
class OpenCalendarDialog(
    private val fragment: ReportsFragment,
    private val isStartCalendar: Boolean
) : DatePickerDialog.Builder() {

    /** The picker while it is built and shown, so the screen opens no second one. */
    var mDateRangePickerDialog: Dialog? = null

    override fun build(context: Context): Dialog {
        val dialog = super.build(context)
        mDateRangePickerDialog = dialog
        return dialog
    }

    override fun onPositiveActionClicked(dialogFragment: DialogFragment) {
        val picker = dialogFragment.dialog as DatePickerDialog
        fragment.updateDateText(picker.date, isStartCalendar)
        super.onPositiveActionClicked(dialogFragment)
    }
}

package app.filter

import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton

/**
 * ReminderFragment's hour spinner and all-days box: a chosen hour becomes the reminder's hour; the
 * box selects every day, and unchecking it clears the days only while all of them are selected.
 */
class ReminderSelectionListener(val fragment: ReminderFragment) :
    AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.selectHour(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            fragment.selectedDays = ArrayList(fragment.dayOptions.map { it.key })
        } else if (fragment.selectedDays.size == fragment.dayOptions.size) {
            fragment.selectedDays = ArrayList()
        } else return
        fragment.dayAdapter?.updateCheckedItems(fragment.selectedDays)
        fragment.updateSaveButton()
    }
}

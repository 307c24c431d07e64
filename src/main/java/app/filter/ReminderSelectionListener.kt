package app.filter

import android.view.View
import android.widget.CompoundButton
import com.rey.material.widget.Spinner

/**
 * ReminderFragment's hour spinner and all-days box: a chosen hour becomes the reminder's hour (and
 * the spinner's selection); the box selects every day, and unchecking it clears the days only
 * while all of them are selected.
 */
class ReminderSelectionListener(val fragment: ReminderFragment) :
    Spinner.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    override fun onItemClick(parent: Spinner?, view: View?, position: Int, id: Long): Boolean {
        fragment.selectHour(position)
        return true
    }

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

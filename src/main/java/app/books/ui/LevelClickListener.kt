/*
 * Handles taps for two adapters; the mode is fixed by which constructor is used. In mode 0 it
 * moves the LevelAdapter selection, redraws the old and new tiles and reports the level to the
 * adapter's callback. In mode 1 it toggles the item's key in ReminderFragment.selectedDays, syncs
 * the check-all box and refreshes the save button.
 */
package app.books.ui

import air.ltm.Ireadarabic.entities.models.searchModels.ByLevel
import air.ltm.Ireadarabic.R
import android.view.View
import android.widget.CheckBox
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import app.filter.CheckItem
import app.filter.MultiCheckAdapter
import app.filter.ReminderFragment

/**
 * Click listener for a level item (mode 0) or a multi-check item (mode 1).
 */
class LevelClickListener : View.OnClickListener {
    private val mode: Int
    private val adapter: LoadMoreAdapter
    private val holder: BindingViewHolder
    private val data: Any

    constructor(adapter: MultiCheckAdapter, data: CheckItem, holder: BindingViewHolder) {
        mode = 1
        this.adapter = adapter
        this.data = data
        this.holder = holder
    }

    constructor(adapter: LevelAdapter, holder: BindingViewHolder, data: ByLevel) {
        mode = 0
        this.adapter = adapter
        this.holder = holder
        this.data = data
    }

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val levelAdapter = adapter as LevelAdapter
                // Both tiles are redrawn, so moving from 2 to 5 rebinds 2 with its plain image and
                // 5 with its selected image.
                val previousPos: Int = levelAdapter.selectedPosition
                levelAdapter.selectedPosition = holder.absoluteAdapterPosition
                levelAdapter.notifyItemChanged(previousPos)
                levelAdapter.notifyItemChanged(levelAdapter.selectedPosition)
                val level = data as ByLevel
                val pos: Int = holder.absoluteAdapterPosition
                levelAdapter.callback.setLevelSelection(level, pos)
            }
            else -> {
                val multiCheckAdapter = adapter as MultiCheckAdapter
                // Uses itemPosition, which onBindViewHolder stores on the holder.
                val position: Int = holder.itemPosition
                // The multi-check adapter's listener must be a ReminderFragment, or this cast
                // throws.
                val fragment = multiCheckAdapter.listener as ReminderFragment
                val item = data as CheckItem
                if (fragment.selectedDays.contains(item.key)) {
                    fragment.selectedDays.remove(item.key)
                } else {
                    fragment.selectedDays.add(item.key)
                }
                multiCheckAdapter.notifyItemChanged(position)
                // Check-all is ticked only when every item is selected, e.g. 7 of 7 keys.
                fragment.requireView().findViewById<CheckBox>(R.id.check_all).setChecked(fragment.selectedDays.size == multiCheckAdapter.items?.size)
                fragment.updateSaveButton()
            }
        }
    }
}

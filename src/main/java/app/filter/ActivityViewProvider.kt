/*
 * Looks up one view in the fragment's host activity each time the supplier is invoked, with the
 * view chosen by the index fixed at construction.
 */
package app.filter

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.contract.ValueSupplier
import carbon.widget.CheckBox
import com.rey.material.widget.Spinner

class ActivityViewProvider(val fragment: ReminderFragment, val index: Int) :
    ValueSupplier {
    override fun invoke(): Any? {
        // Indexes 0 to 4 each pick a fixed view, and any other index, negative ones included,
        // falls back to the title layout. requireActivity throws when the fragment is not
        // attached.
        return when (index) {
            0 -> fragment.requireActivity().findViewById<RecyclerView>(R.id.recyclerView)
            1 -> fragment.requireActivity().findViewById<CustomButton>(R.id.tvSearch)
            2 -> fragment.requireActivity().findViewById<CheckBox>(R.id.check_box)
            3 -> fragment.requireActivity().findViewById<CustomTextView>(R.id.txtWeek)
            4 -> fragment.requireActivity().findViewById<Spinner>(R.id.sp_weeks)
            else -> fragment.requireActivity().findViewById<ConstraintLayout>(R.id.titleView)
        }
    }
}

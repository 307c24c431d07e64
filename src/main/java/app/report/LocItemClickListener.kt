/*
 * Forwards each tap on a report row to LocReportAdapter.selectItem, using the holder's position
 * read at tap time; mode 0 and every other mode make the same call.
 */
package app.report

import app.assignment.BindingViewHolder
import air.ltm.Ireadarabic.entities.models.parent_corner.StudentLocItem
import android.view.View

/**
 * للتعامل مع الضغطات على عنصر القائمة
 */
class LocItemClickListener(
    private val adapter: LocReportAdapter,
    private val holder: BindingViewHolder,
    private val item: StudentLocItem,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> adapter.selectItem(holder.position, item)
            else -> adapter.selectItem(holder.position, item)
        }
    }
}

/*
 * Runs when an expand or collapse animation ends, showing or hiding a row's nested content and
 * rotating its arrow icon to match the adapter's current choice. onAnimationStart and
 * onAnimationRepeat do nothing. onAnimationEnd compares the position stored on the holder with the
 * adapter's expanded or selected position.
 */
package app.filter.level

import android.view.View
import android.view.animation.Animation
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import app.layout.ListItemFilterParentBinding
import air.ltm.Ireadarabic.databinding.ListItemReportLocBinding
import app.report.LocReportAdapter

class ExpandToggleListener(
    private val adapter: LoadMoreAdapter,
    private val holder: BindingViewHolder,
    private val variant: Int,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        // Variant 0 needs a FilterAdapter with a ListItemFilterParentBinding. Any other value
        // needs a LocReportAdapter with a ListItemReportLocBinding, or the casts throw.
        when (variant) {
            0 -> {
                var vis: Int
                var icon: Float
                // holder.position is the value stored by the adapter's onBindViewHolder. A match
                // opens the row, with the content visible and the icon at 180 degrees. Any other
                // row closes with the icon back at 0, including every row while expandedPosition
                // is -1.
                if ((adapter as FilterAdapter).expandedPosition == holder.position) {
                    vis = View.VISIBLE
                    icon = 180f
                } else {
                    vis = View.GONE
                    icon = 0f
                }
                (holder.binding as ListItemFilterParentBinding).scrollView.visibility = vis
                (holder.binding as ListItemFilterParentBinding).icon.animate().rotation(icon)
                    .setDuration(500).start()
            }

            else -> {
                var vis: Int
                var icon: Float
                // Same rule as above, keyed on the report adapter's selectedPosition and its
                // innerLayout.
                if ((adapter as LocReportAdapter).selectedPosition == holder.position) {
                    vis = View.VISIBLE
                    icon = 180f
                } else {
                    vis = View.GONE
                    icon = 0f
                }
                (holder.binding as ListItemReportLocBinding).innerLayout.visibility = vis
                (holder.binding as ListItemReportLocBinding).icon.animate().rotation(icon)
                    .setDuration(500).start()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}

/*
 * A horizontal LinearLayoutManager that first lets the superclass lay out and recycle children. It
 * then repositions every attached child into a single overlapping row that starts at the leading
 * edge and is aligned to the top padding.
 */
package air.ltm.Ireadarabic.avatar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StackedCircleLayoutManager(context: Context, spacingDp: Int) :
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
    /**
     * Converts dp to px and truncates. For example, 8 dp at density 2.0 gives 16 px.
     */
    private val itemSpacingPx: Int = (spacingDp * context.resources.displayMetrics.density).toInt()

    // Places the children in a row, each one overlapping the previous by itemSpacingPx
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)

        if (itemCount == 0) return

        var offsetX = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val params = child.layoutParams as RecyclerView.LayoutParams

            val left: Int
            val right: Int

            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                // In RTL the row starts at the right edge of the manager's width and grows
                // leftward.
                right = width - offsetX
                left = right - child.measuredWidth
            } else {
                left = offsetX
                right = offsetX + child.measuredWidth
            }

            val top = paddingTop
            val bottom = top + child.measuredHeight

            child.layout(left, top, right, bottom)
            // Each child starts itemSpacingPx before the previous one ends. With 100 px children
            // and 16 px spacing, the lefts are 0, 84, 168.
            offsetX += child.measuredWidth - itemSpacingPx
        }
        requestLayout()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

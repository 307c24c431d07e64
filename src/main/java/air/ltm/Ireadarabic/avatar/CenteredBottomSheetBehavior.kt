/*
 * A BottomSheetBehavior that centers the sheet on each layout pass. It sets the sheet's bottom
 * margin to half the parent's spare height, runs the standard layout, and then always returns
 * true.
 */
package air.ltm.Ireadarabic.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CenteredBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {
    // Centers the sheet vertically by setting its bottom margin before the normal layout
    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: V,
        layoutDirection: Int
    ): Boolean {
        val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
        val childHeight = child.height
        // A 1000 px parent with a 400 px child gives a margin of 300. Before the child's first
        // layout its height can be 0, which gives half the parent height.
        layoutParams.bottomMargin = (parent.height - childHeight) / 2
        child.layoutParams = layoutParams
        super.onLayoutChild( parent, child, layoutDirection)
        return true
    }
}

/*
 * A CoordinatorLayout that also acts as a nested-scrolling child: scrolls and flings started by
 * its descendants go first to its own behaviors and then on to an outer nested-scrolling parent.
 * Each onNested callback runs the CoordinatorLayout handling and then the matching dispatch
 * method. Those dispatch methods delegate to a NestedScrollingChildHelper, which tracks the outer
 * parent. Pre-scroll amounts consumed by both sides are added into the caller's array. Forwarding
 * reaches a parent only after startNestedScroll has found one.
 */
package air.ltm.Ireadarabic.utilities

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

open class NestedCoordinatorLayout(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout(context, attrs, 0),
    NestedScrollingChild {

    /**
     * Holds this view's child-side nested-scroll state, and every child-side method delegates to
     * it.
     */
    private val nestedScrollHelper = NestedScrollingChildHelper(this)

    init {
        // This runs after nestedScrollHelper is initialized, which it must, because the overridden
        // setter writes to the helper. While disabled, the helper's dispatch calls forward
        // nothing.
        isNestedScrollingEnabled = true
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean = nestedScrollHelper.isNestedScrollingEnabled

    /**
     * Always passes type 0 (touch), so the outer parent sees every forwarded scroll as touch
     * input, whatever type the descendant reported.
     */
    override fun startNestedScroll(axes: Int): Boolean =
        nestedScrollHelper.startNestedScroll(axes, 0)

    override fun stopNestedScroll() = nestedScrollHelper.stopNestedScroll(0)

    override fun hasNestedScrollingParent(): Boolean = nestedScrollHelper.hasNestedScrollingParent(0)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?
    ): Boolean = nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
        nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY)

    /**
     * it[0] collects what the behaviors consumed and it[1] what the outer parent consumed. Both
     * are offered the full dx and dy. For example, if the behaviors take 10 of dy 30 and the
     * parent takes 5, consumed[1] becomes 15.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        Array(2) { IntArray(2) }.also {
            super.onNestedPreScroll(target, dx, dy, it[0], 0)
            dispatchNestedPreScroll(dx, dy, it[1], null)
            consumed[0] = it[0][0] + it[1][0]
            consumed[1] = it[0][1] + it[1][1]
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0)
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // The behaviors' result is dropped, and only the outer parent's answer is returned.
        super.onNestedFling(target, velocityX, velocityY, consumed)
        return dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // The parent is asked even if the behaviors handled the pre-fling, and a true from either
        // side claims it.
        val handled = super.onNestedPreFling(target, velocityX, velocityY)
        return dispatchNestedPreFling(velocityX, velocityY) || handled
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        // This calls the four-argument overload below, which already starts the outer scroll. So
        // the second startNestedScroll returns true at once if a parent was found.
        val accepted = onStartNestedScroll(child, target, axes, 0)
        return startNestedScroll(axes) || accepted
    }

    override fun onStopNestedScroll(target: View) {
        // The overload below already stops the outer scroll, so this second stop does nothing once
        // the parent is cleared.
        onStopNestedScroll(target, 0)
        stopNestedScroll()
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val accepted = super.onStartNestedScroll(child, target, axes, type)
        // Accepting when only the outer parent wants the scroll keeps events flowing from the
        // descendant so they can be forwarded.
        return startNestedScroll(axes) || accepted
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        stopNestedScroll()
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Sum of what this layout's behaviors and the outer parent consumed
        Array(2) { IntArray(2) }.also {
            super.onNestedPreScroll(target, dx, dy, it[0], type)
            dispatchNestedPreScroll(dx, dy, it[1], null)
            consumed[0] = it[0][0] + it[1][0]
            consumed[1] = it[0][1] + it[1][1]
        }
    }

    /**
     * The helper returns false when nested scrolling is disabled or no outer parent was found.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed)
}

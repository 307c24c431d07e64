package air.ltm.Ireadarabic.utilities

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.credential.r_2
import app.credential.s_2

/**
 * Takes nested scrolls from its children like any CoordinatorLayout, and also relays them upward
 * through its own nested-scrolling dispatch methods, so an enclosing scrolling parent moves too.
 */
open class NestedCoordinatorLayout(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout(context, attrs, 0),
    r_2 {

    private val nestedScrollHelper = s_2(this)

    init {
        // Property initializers and init blocks run in source order, so nestedScrollHelper must
        // stay declared above this block or the override below would run before it exists.
        isNestedScrollingEnabled = true
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollHelper.g(enabled)
    }

    override fun isNestedScrollingEnabled(): Boolean = nestedScrollHelper.d

    override fun startNestedScroll(axes: Int): Boolean =
        nestedScrollHelper.h(axes, 0)

    override fun stopNestedScroll() = nestedScrollHelper.i(0)

    override fun hasNestedScrollingParent(): Boolean = nestedScrollHelper.f(0)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?
    ): Boolean = nestedScrollHelper.d(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0, null)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
        nestedScrollHelper.c(dx, dy, 0, consumed, offsetInWindow)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        nestedScrollHelper.b(velocityX, velocityY)

    /**
     * it[0] gets what i consumed and it[1] what the outer parent consumed; for example, 10 and 5
     * of dy give consumed[1] = 15.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        Array(2) { IntArray(2) }.also {
            i(target, dx, dy, it[0], 0)
            dispatchNestedPreScroll(dx, dy, it[1], null)
            consumed[0] = it[0][0] + it[1][0]
            consumed[1] = it[0][1] + it[1][1]
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        e(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0)
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        super.onNestedFling(target, velocityX, velocityY, consumed)
        return dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val handled = super.onNestedPreFling(target, velocityX, velocityY)
        // The dispatch comes first so the outer parent always hears the pre-fling; with the
        // operands swapped, || would skip it whenever the behaviors handled it.
        return dispatchNestedPreFling(velocityX, velocityY) || handled
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        val accepted = f(child, target, axes, 0)
        // startNestedScroll is evaluated first for the same reason: the parent chain is started
        // even when this layout already accepted.
        return startNestedScroll(axes) || accepted
    }

    override fun onStopNestedScroll(target: View) {
        h(target, 0)
        stopNestedScroll()
    }

    override fun e(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.e(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun f(child: View, target: View, axes: Int, type: Int): Boolean {
        val accepted = super.f(child, target, axes, type)
        return startNestedScroll(axes) || accepted
    }

    override fun h(target: View, type: Int) {
        super.h(target, type)
        stopNestedScroll()
    }

    override fun i(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Sum of what this layout's behaviors and the outer parent consumed
        Array(2) { IntArray(2) }.also {
            super.i(target, dx, dy, it[0], type)
            dispatchNestedPreScroll(dx, dy, it[1], null)
            consumed[0] = it[0][0] + it[1][0]
            consumed[1] = it[0][1] + it[1][1]
        }
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        nestedScrollHelper.a(velocityX, velocityY, consumed)
}

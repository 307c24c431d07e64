/*
 * A ViewPager subclass that pages vertically by swapping each touch point's axes before the
 * horizontal base class sees it. Pages are drawn through a DepthPageTransformer, overscroll glow
 * is off, and the base class's private scroller is replaced by reflection with a
 * FixedSpeedScroller. setCurrentItem also uses reflection, so the base class's field and method
 * names must match the ViewPager version linked in.
 */
package air.ltm.Ireadarabic.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import app.transform.DepthPageTransformer
import app.transform.FixedSpeedScroller

class VerticalViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    // Maps the touch point onto swapped axes so the horizontal pager reacts to vertical swipes
    private fun swapTouchAxes(ev: MotionEvent) {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        // Each coordinate is scaled by the ratio of the other axis. On a 1000x2000 view, a touch
        // at (250, 1500) becomes (1500/2000*1000, 250/1000*2000) = (750, 500). Applying the swap
        // twice gives back the original point.
        ev.setLocation(ev.y / viewHeight * viewWidth, ev.x / viewWidth * viewHeight)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        swapTouchAxes(ev)
        val intercepted = super.onInterceptTouchEvent(ev)
        // The swap undoes itself, so calling it again restores the event before the caller's other
        // handlers see it.
        swapTouchAxes(ev)
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        swapTouchAxes(ev)
        return super.onTouchEvent(ev)
    }

    // Clears mPopulatePending and calls ViewPager's internal setter through reflection
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        try {
            var field = ViewPager::class.java.getDeclaredField("mPopulatePending")
            field.isAccessible = true
            field.set(this, false)
            var method = ViewPager::class.java.getDeclaredMethod(
                "setCurrentItemInternal",
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
            method.isAccessible = true
            // The arguments are the target item, the smoothScroll flag, false for the "always"
            // flag and a velocity of 1.
            method.invoke(this, item, smoothScroll, false, 1)
        } catch (e: Exception) {
            // If reflection fails, the error is only logged and the current page does not change.
            e.printStackTrace()
        }
    }

    init {
        // Passing true draws the pages in reverse order.
        setPageTransformer(true, DepthPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
        try {
            // Replaces ViewPager's scroller with a fixed-speed one
            var field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            var fixedSpeedScroller = FixedSpeedScroller(context, DecelerateInterpolator())
            field.set(this, fixedSpeedScroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Keeps four pages on each side of the current one attached.
        offscreenPageLimit = 4
    }

}

package app.transform

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * The scroller VerticalViewPager puts in place of ViewPager's own: every page change takes
 * [scrollDuration] milliseconds, whatever duration the pager asks for.
 */
class FixedSpeedScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {
    var scrollDuration = 600

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }
}

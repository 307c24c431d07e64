package app.progress

import air.ltm.Ireadarabic.stories.ui.MiStoryHorizontalProgressView
import android.animation.ValueAnimator

class BarAnimationUpdater(private val progressView: MiStoryHorizontalProgressView,private val index: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        with(progressView) {
            // Skip drawing once the view is detached or the run was cancelled.
            if (!isAttachedToWindow || wasCancelled) return
            val value = valueAnimator.animatedValue as Int
            // right edge of this bar = bars before it + gaps up to it + animated progress
            val space = (index + 1) * gapBetweenProgressBars
            // With index 2, width 100 and gap 4: space is 12, so the right edge is 212 + value.
            progressBarRightEdge[index] = (index *  progressBarWidth) + space + value
            invalidate()
        }
    }
}

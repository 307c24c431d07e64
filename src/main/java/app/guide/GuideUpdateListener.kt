package app.guide

import android.animation.ValueAnimator

/** Feeds an animator's value to a [GuideView]: [mode] 0 grows the ring around the target, 1 slides the text box. */
class GuideUpdateListener(val guideView: GuideView, val animator: ValueAnimator, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animator.animatedValue as Float
        if (mode == 0) {
            guideView.ringRadius = value
        } else {
            guideView.sliding = true
            guideView.boxY = value
        }
        guideView.placeBox()
        guideView.invalidate()
    }
}

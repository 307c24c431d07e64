/*
 * Chains story bars: when bar index ends uncancelled, the view moves on to index + 1. Android
 * calls onAnimationEnd after onAnimationCancel, so a cancel sets the shared wasCancelled flag
 * first and this stops the advance.
 */
package app.progress

import air.ltm.Ireadarabic.stories.ui.MiStoryHorizontalProgressView
import android.animation.Animator

class BarAnimationListener( private val progressView: MiStoryHorizontalProgressView, private val index: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) { }

    override fun onAnimationEnd(animation: Animator) {
        if (!progressView.wasCancelled) progressView.showStoryAt(index + 1)
    }

    override fun onAnimationCancel(animation: Animator) { progressView.wasCancelled = true }

    override fun onAnimationRepeat(animation: Animator) { }
}

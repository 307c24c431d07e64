package app.animation

import air.ltm.Ireadarabic.stories.ui.MiStoryHorizontalProgressView
import android.animation.Animator
import app.animator.AnimatorHolder

/**
 * One listener serves several animations; kind decides how target is cast, so target must match: 2
 * an AnimatorHolder, anything else a MiStoryHorizontalProgressView (0 and 1, the carousel's and the
 * expandable text's own end listeners, are left to those libraries).
 */
class AnimatorDispatcher(
    val kind: Int,
    val target: Any?
) : Animator.AnimatorListener {

    private fun skipAnimationEventOne(animation: Animator) {}

    private fun skipAnimationEventNine(animation: Animator) {}

    private fun skipAnimationEventTwo(animation: Animator) {}

    private fun skipAnimationEventFour(animation: Animator) {}

    private fun skipAnimationEventThree(animation: Animator) {}

    private fun skipAnimationEventSeven(animation: Animator) {}

    private fun skipAnimationEventSix(animation: Animator) {}

    private fun skipAnimationEventEight(animation: Animator) {}

    private fun skipAnimationEventFive(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            // Only kinds above 2 react to cancellation, by flagging the progress view.
            0, 1, 2 -> {}
            else -> (target as MiStoryHorizontalProgressView).cancelled = true
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            2 -> {
                val animatorHolder = target as AnimatorHolder
                // The holder is cleared only if it still points at this animation, so a newer
                // animator started meanwhile is kept.
                if (animatorHolder.runningAnimator === animation) animatorHolder.runningAnimator = null
            }
            else -> {}
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}

/*
 * Animator listener whose callbacks branch on kind. Kind 0 keeps a fragment's currentAnimators
 * list in step with running animators: it adds on start, and on end it removes from that list and
 * from the target AnimatorCollection. Kind 2 forwards start, end and cancel to a
 * LifecycleCallback. Any other kind acts only on end, finishing the target's controller and
 * notifying ViewHelper.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View


import app.credential.AnimationState
import app.credential.LifecycleCallback
import app.credential.ViewHelper

import collection.AnimatorCollection

// kind selects which listener behaviour this instance provides
class AnimatorCallbackAdapter(val target: Any?, val kind: Int, val argument: Any?) : AnimatorListenerAdapter() {
    /**
     * Maps to kind 0, with the collection as target and the fragment as argument, which is the
     * pairing the kind 0 branches cast to.
     */
    constructor(fragment: BooksListFragment, animators: AnimatorCollection) : this(animators, 0, fragment) {
    }
    override fun onAnimationCancel(animator: Animator) {
        when (this.kind) {
            2 -> (this.target as LifecycleCallback).onCancel()
            else -> super.onAnimationCancel(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (this.kind) {
            0 -> {
                (this.target as AnimatorCollection).remove(animator)
                (argument as BooksListFragment).currentAnimators.remove(animator)
            }
            2 -> (this.target as LifecycleCallback).onEnd()
            else -> {
                val animationState = target as AnimationState
                // The fraction is pinned at its final value of 1.0 before the end is dispatched,
                // so the View is notified after the controller shows completion.
                animationState.controller.setFraction(1.0f)
                ViewHelper.dispatchAnimationEnd(argument as View, animationState)
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (this.kind) {
            0 -> {
                (argument as BooksListFragment).currentAnimators.add(animator)
            }
            2 -> (this.target as LifecycleCallback).onStart()
            else -> super.onAnimationStart(animator)
        }
    }
}

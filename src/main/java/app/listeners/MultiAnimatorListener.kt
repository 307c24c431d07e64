/*
 * Routes animator callbacks by kind to one of several targets, and target must have the type that
 * kind casts it to or the cast throws. Kinds 7 and 10 are handled alike on cancel and on end: the
 * listener detaches itself and clears the target's animator field. End also notifies hosts,
 * drawables, states, menus, tasks and panels. Start notifies drawable callbacks or, for kind 4,
 * cancels clashing animators. Kinds a callback doesn't list fall through to the adapter's empty
 * default.
 */
package app.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import animation.AnimatorHost
import animators.AnimationState
import animators.RunningAnimators
import app.popup2.DropdownMenu
import components.AnimatedComponent
import components.AnimatedPanel
import components.AnimationEndTask
import drawables.AnimatedDrawable
import widgets.AnimatedWidget

class MultiAnimatorListener(
    val kind: Int,
    val target: Any
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            7 -> {
                animation.removeListener(this)
                (target as AnimatedWidget).animator = null
            }
            10 -> {
                animation.removeListener(this)
                (target as AnimatedComponent).animator = null
            }
            else -> super.onAnimationCancel(animation)
        }
    }
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            1 -> {
                (target as AnimatorHost).onAnimatorEnd()
                animation.removeListener(this)
            }
            2 -> {
                // The loop runs over a copy of the callbacks, so a callback that adds or removes
                // entries during the loop doesn't change what is visited.
                val listeners = ArrayList((target as AnimatedDrawable).callbacks)
                val n = listeners.size
                for (i in 0..<n) listeners[i].onEnd(target)
            }
            5 -> {
                (target as AnimationState).ended = true
            }
            6 -> {
                DropdownMenu.handleAnimationEnd(target as DropdownMenu)
            }
            7 -> {
                animation.removeListener(this)
                (target as AnimatedWidget).animator = null
            }
            10 -> {
                animation.removeListener(this)
                (target as AnimatedComponent).animator = null
            }
            11 -> {
                (target as AnimationEndTask).run()
            }
            16 -> {
                AnimatedPanel.onAnimationEnded(target as AnimatedPanel)
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            2 -> {
                val listeners = ArrayList((target as AnimatedDrawable).callbacks)
                val n = listeners.size
                for (i in 0..<n) listeners[i].onStart(target)
            }
            4 -> {
                // Cancel any running animator on the same target that animates the same properties
                RunningAnimators.list.forEach {
                    // Entries whose get() returns null are skipped.
                    val anim = it.get() ?: return@forEach
                    val values1 = anim.values
                    val objectAnimator = target as ObjectAnimator
                    val values2 = objectAnimator.values
                    // A running animator is cancelled only if it has the same target object and
                    // its property names match this one's in the same order. For example,
                    // alpha,translationX against alpha,translationX cancels it. Alpha against
                    // alpha,translationX, or translationX,alpha against alpha,translationX, leaves
                    // it running.
                    if (anim.target === objectAnimator.target && values2.size == values1.size) {
                        for (j in values2.indices) {
                            val holder1 = values2[j]
                            val holder2 = values1[j]
                            if (holder1.propertyName == null ||
                                holder1.propertyName != holder2.propertyName
                            ) {
                                // Returning from the lambda moves on to the next entry and leaves
                                // this one running; a null property name never counts as a match.
                                return@forEach
                            }
                        }
                        anim.cancel()
                    }
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }
}

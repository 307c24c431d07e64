package app.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import androidx.appcompat.widget.ActionBarOverlayLayout
import animation.AnimatorHost
import animators.AnimationState
import animators.RunningAnimators
import app.popup2.DropdownMenu
import carbon.beta.AppBarLayout
import carbon.widget.Button
import carbon.widget.ConstraintLayout
import carbon.widget.FlowLayout
import carbon.widget.FrameLayout
import carbon.widget.ImageView
import carbon.widget.LinearLayout
import carbon.widget.RecyclerView
import carbon.widget.RelativeLayout
import carbon.widget.TextView
import components.AnimatedComponent
import components.AnimatedPanel
import components.AnimationEndTask
import drawables.AnimatedDrawable
import widgets.AnimatedWidget

/**
 * kind picks the target type, and the same number means the same target in cancel, end and start.
 * Kinds that no method handles fall through to the empty adapter methods.
 */
class MultiAnimatorListener(
    val kind: Int,
    val target: Any
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            // kind 0 never removes itself, so it stays attached to the animator.
            0 -> {
                val layout = target as ActionBarOverlayLayout
                layout.Q = null
                layout.y = false
            }
            // These kinds clear the same field on cancel as on end, so the cleanup happens
            // whichever callback arrives.
            3 -> {
                animation.removeListener(this)
                (target as AppBarLayout).o0 = null
            }
            7 -> {
                animation.removeListener(this)
                (target as AnimatedWidget).animator = null
            }
            8 -> {
                animation.removeListener(this)
                (target as Button).J = null
            }
            9 -> {
                animation.removeListener(this)
                (target as ConstraintLayout).g0 = null
            }
            10 -> {
                animation.removeListener(this)
                (target as AnimatedComponent).animator = null
            }
            12 -> {
                animation.removeListener(this)
                (target as FlowLayout).O = null
            }
            13 -> {
                animation.removeListener(this)
                (target as FrameLayout).L = null
            }
            14 -> {
                animation.removeListener(this)
                (target as ImageView).J = null
            }
            15 -> {
                animation.removeListener(this)
                (target as LinearLayout).L = null
            }
            17 -> {
                animation.removeListener(this)
                (target as RecyclerView).E1 = null
            }
            18 -> {
                animation.removeListener(this)
                (target as RelativeLayout).L = null
            }
            19 -> {
                animation.removeListener(this)
                (target as TextView).K = null
            }
            else -> super.onAnimationCancel(animation)
        }
    }
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val layout = target as ActionBarOverlayLayout
                layout.Q = null
                layout.y = false
            }
            1 -> {
                (target as AnimatorHost).onAnimatorEnd()
                // The host is notified before this listener detaches.
                animation.removeListener(this)
            }
            2 -> {
                // The callbacks are copied first, so a callback that adds or removes callbacks
                // does not disturb the loop.
                val listeners = ArrayList((target as AnimatedDrawable).callbacks)
                val n = listeners.size
                for (i in 0..<n) listeners[i].onEnd(target)
            }
            3 -> {
                animation.removeListener(this)
                (target as AppBarLayout).o0 = null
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
            8 -> {
                animation.removeListener(this)
                (target as Button).J = null
            }
            9 -> {
                animation.removeListener(this)
                (target as ConstraintLayout).g0 = null
            }
            10 -> {
                animation.removeListener(this)
                (target as AnimatedComponent).animator = null
            }
            11 -> {
                (target as AnimationEndTask).run()
            }
            12 -> {
                animation.removeListener(this)
                (target as FlowLayout).O = null
            }
            13 -> {
                animation.removeListener(this)
                (target as FrameLayout).L = null
            }
            14 -> {
                animation.removeListener(this)
                (target as ImageView).J = null
            }
            15 -> {
                animation.removeListener(this)
                (target as LinearLayout).L = null
            }
            16 -> {
                AnimatedPanel.onAnimationEnded(target as AnimatedPanel)
            }
            17 -> {
                animation.removeListener(this)
                (target as RecyclerView).E1 = null
            }
            18 -> {
                animation.removeListener(this)
                (target as RelativeLayout).L = null
            }
            19 -> {
                animation.removeListener(this)
                (target as TextView).K = null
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
            // For kind 4, target is the ObjectAnimator that is starting, not the animation
            // argument.
            4 -> {
                // Cancel any running animator on the same target that animates the same properties
                RunningAnimators.list.forEach {
                    // Entries are held weakly, and cleared ones are skipped.
                    val anim = it.get() ?: return@forEach
                    val values1 = anim.values
                    val objectAnimator = target as ObjectAnimator
                    val values2 = objectAnimator.values
                    // An entry is cancelled only if it animates the same object, has the same
                    // number of holders, and has matching non-null property names in the same
                    // order. For example, alpha then translationX does not match translationX then
                    // alpha, so that entry keeps running.
                    if (anim.target === objectAnimator.target && values2.size == values1.size) {
                        for (j in values2.indices) {
                            val holder1 = values2[j]
                            val holder2 = values1[j]
                            if (holder1.propertyName == null ||
                                holder1.propertyName != holder2.propertyName
                            ) {
                                // This goes on to the next entry; it does not leave the method.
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

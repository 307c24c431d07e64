package app.animator

import android.animation.Animator

/** Holds the animation that is running now (AnimatorDispatcher kind 2 clears it at its end). */
interface AnimatorHolder {
    var runningAnimator: Animator?
}

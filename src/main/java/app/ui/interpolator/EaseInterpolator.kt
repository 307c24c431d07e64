package app.ui.interpolator

import androidx.core.view.animation.PathInterpolatorCompat

/**
 * The easing curves of the progress animations: kind 1 is the fast-out-slow-in curve
 * (cubic Bézier 0.4, 0, 0.2, 1).
 */
class EaseInterpolator(val kind: Int) : Easing {
    private val curve = when (kind) {
        1 -> PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f)
        else -> throw IllegalArgumentException("No easing curve of kind $kind")
    }

    override fun getInterpolation(input: Float): Float = curve.getInterpolation(input)
}

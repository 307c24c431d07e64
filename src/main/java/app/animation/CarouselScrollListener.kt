/*
 * Drives a carousel layout from a value animator. On each frame it rounds the animated Float to an
 * Int, stores it in the manager's N, and then calls Y0 with scrollDirection, S and T.
 */
package app.animation

import android.animation.ValueAnimator
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager
import kotlin.math.roundToInt

class CarouselScrollListener(
    val layoutManager: CarouselLayoutManager,
    val scrollDirection: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val offset = (animation.animatedValue as Float).roundToInt()
        layoutManager.N = offset
        layoutManager.Y0(scrollDirection, layoutManager.S, layoutManager.T)
    }
}

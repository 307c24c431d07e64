/*
 * Reacts to layout passes of a view according to index. Index 0 treats target as a
 * LandingPageFragment and starts its postponed enter transition on each layout change. Any other
 * index treats target as a CarouselLayoutManager and posts a DispatchRunnable for it when the
 * view's bounds changed.
 */
package app.landing

import air.ltm.Ireadarabic.landingpage.LandingPageFragment
import app.tasks.DispatchRunnable
import android.view.View
import com.google.android.material.carousel.CarouselLayoutManager

class LandingLayoutChangeListener(
    val index: Int,
    val target: Any
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (index) {
            0 -> {
                val fragment = target as LandingPageFragment
                fragment.startPostponedEnterTransition()
            }
            else -> {
                val layoutManager = target as CarouselLayoutManager
                // Posting defers the work until after the current layout pass. A target of the
                // wrong type throws ClassCastException.
                val sizeChanged = left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom
                if (sizeChanged) {
                    view.post(DispatchRunnable(13, layoutManager))
                }
            }
        }
    }
}

/*
 * Animates ViewPager pages by position. A page leaving to the left moves upward while a page
 * coming in from the right stays in place and fades, and pages farther than one width away get
 * fixed alpha.
 */
package app.transform

import android.view.View
import androidx.viewpager.widget.ViewPager

class DepthPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        when {
            position < -1 -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0f
            }
            position <= 0 -> { // [-1,0]

                view.alpha = 1f
                // Cancels the pager's own sideways scroll. For example, at -0.5 on a page 1000 px
                // wide, translationX is 500 and the page rises half its height.
                view.translationX = view.width * -position
                view.translationY = position * view.height
                view.scaleX = 1f
                view.scaleY = 1f
            }
            position <= 1 -> { // (0,1]

                // At 0.25 the page stays fixed and its alpha is 0.75.
                view.translationX = view.width * -position
                view.alpha = 1 - Math.abs(position)
                view.scaleX = 1f
                view.scaleY = 1f
            }

            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 1f

            }
        }
    }

}

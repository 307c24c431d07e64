/*
 * Pads a view so its content clears system bars and display cutouts. Each padded side gets its
 * stored initial padding plus the inset for that side. Every dispatch recomputes from the initial
 * values, so repeated inset passes don't add up. Modes fall into four groups: left and right only;
 * left, top and right from status bars; left, right and bottom from system bars; and mode 6, which
 * pads only top and bottom. Each branch returns the insets unconsumed, so child views still
 * receive them.
 */
package app.web

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

// Adds window insets to the view's initial padding; mode picks which sides receive insets.
class PaddingInsetsListener(
    val initialLeft: Int,
    val initialTop: Int,
    val initialRight: Int,
    val initialBottom: Int,
    val mode: Int
) : OnApplyWindowInsetsListener {

    /**
     * Each side that takes an inset uses the larger of the bar inset and the cutout inset, not
     * their sum. With initialLeft 16, a system-bar left inset of 0 and a cutout left of 48, left
     * padding becomes 16 + 48 = 64. Sides outside a mode's group keep their initial padding.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            // Modes 0, 3, 7, 12, 13 and 16 pad only left and right, so the view's top and bottom
            // extend under the status and navigation bars.
            0 -> {
                // systemBars covers the status, navigation and caption bars together.
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop,
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom
                )
                // Returning the insets unchanged leaves them available to descendant views.
                return windowInsets
            }

            // Modes 1, 4, 8, 10, 14 and 17 read only status-bar insets. They add top padding but
            // no bottom padding, so a bottom navigation bar is not cleared.
            1 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                // Example: initialTop 8, status-bar top 24 and cutout top 80 give top padding 88,
                // so a cutout taller than the status bar is still cleared.
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop + maxOf(insets.top, cutout.top),
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom
                )
                return windowInsets
            }

            // Modes 2, 5, 9, 11, 15 and the fallback pad left, right and bottom, leaving the top
            // under the status bar.
            2 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                // Example: initialBottom 0, navigation-bar bottom 48 and no bottom cutout give
                // bottom padding 48.
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop,
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom + maxOf(insets.bottom, cutout.bottom)
                )
                return windowInsets
            }

            3 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop,
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom
                )
                return windowInsets
            }

            4 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop + maxOf(insets.top, cutout.top),
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom
                )
                return windowInsets
            }

            5 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop,
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom + maxOf(insets.bottom, cutout.bottom)
                )
                return windowInsets
            }

            // Only mode 6 reads insets ignoring visibility, so its padding doesn't shrink when the
            // status or navigation bar is hidden. It adds no left or right padding and takes no
            // account of cutouts.
            6 -> {
                // Combining the two types with or yields one Insets holding, for each side, the
                // larger of the two bars' values.
                val insets = windowInsets.getInsetsIgnoringVisibility(
                    WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
                )
                // Example: initialTop 0, status-bar top 24, initialBottom 0 and navigation bottom
                // 48 give padding top 24 and bottom 48, even while both bars are hidden.
                view.setPadding(
                    initialLeft,
                    initialTop + insets.top,
                    initialRight,
                    initialBottom + insets.bottom
                )
                return windowInsets
            }

            // Same left-and-right rule as mode 0.
            7 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop,
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom
                )
                return windowInsets
            }

            // Same status-bar rule as mode 1. A change to one group has to be repeated in every
            // mode of that group.
            8 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop + maxOf(insets.top, cutout.top),
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom
                )
                return windowInsets
            }

            // Same left, right and bottom rule as mode 2.
            9 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop,
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom + maxOf(insets.bottom, cutout.bottom)
                )
                return windowInsets
            }

            10 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop + maxOf(insets.top, cutout.top),
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom
                )
                return windowInsets
            }

            11 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop,
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom + maxOf(insets.bottom, cutout.bottom)
                )
                return windowInsets
            }

            12 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop,
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom
                )
                return windowInsets
            }

            13 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop,
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom
                )
                return windowInsets
            }

            14 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop + maxOf(insets.top, cutout.top),
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom
                )
                return windowInsets
            }

            15 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop,
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom + maxOf(insets.bottom, cutout.bottom)
                )
                return windowInsets
            }

            // Same left-and-right rule as mode 0.
            16 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop,
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom
                )
                return windowInsets
            }

            17 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop + maxOf(insets.top, cutout.top),
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom
                )
                return windowInsets
            }

            else -> {
                // Fallback for any mode not listed, negative values included; it behaves like
                // modes 2, 5, 9, 11 and 15.
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                view.setPadding(
                    initialLeft + maxOf(insets.left, cutout.left),
                    initialTop,
                    initialRight + maxOf(insets.right, cutout.right),
                    initialBottom + maxOf(insets.bottom, cutout.bottom)
                )
                // Returned unconsumed, like every other branch.
                return windowInsets
            }
        }
    }
}

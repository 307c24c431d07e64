package accessibility

import android.view.View

/**
 * Performs an action when a view is activated (a click, or the accessibility action standing for
 * one); returns whether the action was handled.
 */
interface ResultCallback {
    fun onViewClicked(tutorialOverlayView: View?): Boolean
}

package app.guide

import android.content.Context
import android.view.View
import callbacks.GuideListener

/**
 * Sets up a tutorial overlay ([GuideView]) that points at [targetView] with a [title] and a
 * [description]. [radius] rounds the hole around the target (dp); [gravity] 2 puts the text box
 * in the middle of the screen, any other value next to the target; [offsetX] aligns the box with
 * the target instead of centring it, [style] and [offsetY] shift it by that many pixels.
 */
class GuideBuilder(val context: Context) {
    var targetView: View? = null
    var title: String? = null
    var description: String? = null
    var dismissOnTouch: Boolean = false
    var radius: Int = 8
    var offsetX: Boolean = false
    var offsetY: Int = 0
    var style: Int = 0
    var gravity: Int = 1
    var listener: GuideListener? = null

    fun setDismissListener(listener: GuideListener?) {
        this.listener = listener
    }

    /** A new overlay with the current settings; it shows only on [GuideView.show]. */
    fun build(): GuideView = GuideView(context, this)
}

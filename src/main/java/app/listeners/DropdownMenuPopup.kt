package app.listeners

import android.graphics.Rect
import android.view.View

/**
 * A drop-down menu attached to an owner view. GlobalLayoutDispatcher(3) places it again and shows
 * it while the owner is visible, and dismisses it otherwise.
 */
interface DropdownMenuPopup {
    val ownerView: View

    /** Filled with the owner's visible area on screen. */
    val visibleRect: Rect

    fun reposition()

    fun show()

    fun dismiss()
}

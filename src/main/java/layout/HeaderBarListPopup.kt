package layout

import android.view.View

/**
 * A popup of a single window next to an anchor view. GlobalLayoutDispatcher(1) refreshes the
 * window after a layout pass, or dismisses the popup once the anchor is gone.
 */
interface HeaderBarListPopup {
    val isShowing: Boolean
    val window: ListPopup.Window
    val anchorView: View?

    fun dismiss()
}

package layout

import android.view.View

/**
 * A popup showing a cascade of windows next to an anchor view. GlobalLayoutDispatcher(0) refreshes
 * each window after a layout pass, or dismisses the popup once the anchor is gone.
 */
interface ListPopup {
    val isShowing: Boolean
    val entries: List<Entry>
    val anchorView: View?

    fun dismiss()

    /** One window of the cascade. */
    interface Entry {
        val popup: Window
    }

    /** A window that can be placed again after its anchor moved. */
    interface Window {
        val isDismissed: Boolean

        fun refresh()
    }
}

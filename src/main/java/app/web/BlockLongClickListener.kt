package app.web

import android.view.View

/**
 * Swallows long presses on a web view, so no text selection or context menu opens on its pages.
 * kind names the screen it was set on.
 */
class BlockLongClickListener(val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}

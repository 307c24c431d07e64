/*
 * Creates a MenuStripViewHolder for each list row. Kind 0 passes 3 as the holder's second argument
 * and every other kind passes 1. The companion holds one shared factory for each of kinds 0 and 1.
 */
package app.ui.util

import android.view.ViewGroup
import app.task.SpanLayoutHelper
import app.ui.list.BitmapListener

class ViewHolderFactory(val kind: Int) : BitmapListener {
    override fun createViewHolder(parent: ViewGroup): SpanLayoutHelper {
        return when (kind) {
            0 -> MenuStripViewHolder(parent, 3)
            1 -> MenuStripViewHolder(parent, 1)
            else -> MenuStripViewHolder(parent, 1)
        }
    }

    companion object {
        val SPAN_THREE: ViewHolderFactory = ViewHolderFactory(0)
        val SPAN_ONE: ViewHolderFactory = ViewHolderFactory(1)
    }
}

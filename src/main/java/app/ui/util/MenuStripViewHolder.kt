package app.ui.util

import android.content.IntentFilter
import android.view.ViewGroup
import app.task.SpanLayoutHelper

/**
 * Lays out the rows of a menu strip (parent) in spanCount columns, one span per item. It listens
 * for no broadcasts and holds no bound value of its own.
 */
class MenuStripViewHolder(val parent: ViewGroup, private val spanCount: Int) : SpanLayoutHelper() {

    override fun getSpanCount(): Int = spanCount

    override fun getItemSpan(position: Int): Int = 1

    override fun bind(value: Any?) {
    }

    override fun reset() {
        clearCache()
    }

    override fun buildIntentFilter(): IntentFilter = IntentFilter()
}

package app.ui.util

import android.content.IntentFilter
import android.view.ViewGroup
import app.task.SpanLayoutHelper

/**
 * The row holder of a menu strip in [parent]: a row [spans] columns wide where each item takes one
 * column. It binds no value and listens for no broadcast.
 */
class MenuStripViewHolder(val parent: ViewGroup, private val spans: Int) : SpanLayoutHelper() {
    override fun getSpanCount(): Int = spans

    override fun getItemSpan(position: Int): Int = 1

    override fun bind(value: Any?) {}

    override fun reset() = clearCache()

    override fun buildIntentFilter(): IntentFilter = IntentFilter()
}

package app.ui.list

import android.view.ViewGroup
import app.task.SpanLayoutHelper

/** Makes the view holder of a list row inside parent. */
interface BitmapListener {
    fun createViewHolder(parent: ViewGroup): SpanLayoutHelper
}

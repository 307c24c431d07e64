package app.assignment

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Keeps the view binding for subclasses. itemPosition is 0 until assigned; position and
 * boundPosition are other names of it.
 */
open class BindingViewHolder(val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var itemPosition = 0

    @get:JvmName("getItemPositionValue")
    @set:JvmName("setItemPositionValue")
    var position: Int
        get() = itemPosition
        set(value) { itemPosition = value }

    var boundPosition: Int
        get() = itemPosition
        set(value) { itemPosition = value }

}

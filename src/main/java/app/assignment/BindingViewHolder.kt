package app.assignment

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Keeps the view binding for subclasses. itemPosition is 0 until assigned.
 */
abstract class BindingViewHolder(val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var itemPosition = 0

}

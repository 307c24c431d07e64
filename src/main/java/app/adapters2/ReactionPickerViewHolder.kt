package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.layout.CircleAvatarBinding

/** One reaction icon of ReactionPickerAdapter. */
class ReactionPickerViewHolder(val binding: CircleAvatarBinding) : RecyclerView.ViewHolder(binding.root)

package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.layout.AvatarPairBinding

/** One row of ReactionListAdapter: who reacted, and with which reaction. */
class ReactionListViewHolder(val binding: AvatarPairBinding) : RecyclerView.ViewHolder(binding.root)
